/*
 * Default onBeaconsFound for BeaconScanner: it accepts a list and fails with Kotlin's
 * null-parameter error on null. Any other list is dropped and Unit returned.
 */
package app.beacon;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreBeaconListCallback extends Lambda implements Function1 {

    public IgnoreBeaconListCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit;
        List list = (List) p1;
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 0>");
        unit = Unit.INSTANCE;
        return unit;
    }

    /**
     * Shared instance used as the field initializer, so every scanner starts with this same
     * object.
     */
    public static final IgnoreBeaconListCallback instance = new IgnoreBeaconListCallback();
}
