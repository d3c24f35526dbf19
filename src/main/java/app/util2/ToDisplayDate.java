/*
 * Formats a LocalDate as dd.M.yyyy text through a one-argument Kotlin function, reachable through
 * the single shared INSTANCE. invoke casts its argument to LocalDate, so any other type throws
 * ClassCastException.
 */
package app.util2;

import kotlin.jvm.functions.Function1;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Lambda;

public final class ToDisplayDate extends Lambda implements Function1 {
    public static final ToDisplayDate INSTANCE;

    static {
        ToDisplayDate toDisplayDate = new ToDisplayDate();
        INSTANCE = toDisplayDate;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        return ((LocalDate) obj).format(DateTimeFormatter.ofPattern("dd.M.yyyy"));
    }

    public ToDisplayDate() {
        // The arity 1 given to Lambda matches Function1.
        super(1);
    }
}
