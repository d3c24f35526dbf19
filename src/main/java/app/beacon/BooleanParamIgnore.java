/*
 * Callback for a Boolean argument: unboxing throws NullPointerException on null, and otherwise the
 * value is ignored and Unit is returned.
 */
package app.beacon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanParamIgnore extends Lambda implements Function1 {

    public BooleanParamIgnore() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit;
        ((Boolean) p1).booleanValue();
        unit = Unit.INSTANCE;
        return unit;
    }

    /**
     * Single shared instance, as there is no state.
     */
    public static final BooleanParamIgnore instance = new BooleanParamIgnore();
}
