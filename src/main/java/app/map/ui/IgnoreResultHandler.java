/*
 * A one-argument callback that discards its argument and returns Unit, with a single shared
 * INSTANCE kept in a static field.
 */
package app.map.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreResultHandler extends Lambda implements Function1 {
    public static final IgnoreResultHandler INSTANCE = new IgnoreResultHandler();

    public IgnoreResultHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object var1) {
        return Unit.INSTANCE;
    }
}
