/*
 * Wraps LocalDate.parse with the yyyy-MM-dd pattern as a one-argument Kotlin function, reachable
 * through the single shared INSTANCE. invoke casts its argument to String, so a wrong type or text
 * that does not match the pattern throws.
 */
package app.util2;

import kotlin.jvm.functions.Function1;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Lambda;

public final class ParseIsoDate extends Lambda implements Function1 {
    public static final ParseIsoDate INSTANCE;

    static {
        ParseIsoDate parseIsoDate = new ParseIsoDate();
        INSTANCE = parseIsoDate;
    }

    @Override // functions.Function1
    public final Object invoke(Object str) {
        return LocalDate.parse((String) str, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }

    public ParseIsoDate() {
        // The arity 1 given to Lambda matches Function1.
        super(1);
    }
}
