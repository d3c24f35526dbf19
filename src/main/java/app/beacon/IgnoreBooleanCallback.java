/*
 * Default onScanEnabledChanged for BeaconScanner: it unboxes the flag, so null throws, and
 * otherwise ignores it.
 */
package app.beacon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreBooleanCallback extends Lambda implements Function1 {

    public IgnoreBooleanCallback() {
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
     * Single stateless instance reused by every scanner.
     */
    public static final IgnoreBooleanCallback instance = new IgnoreBooleanCallback();
}
