/*
 * Default onStatusChanged for BeaconScanner: it receives a BLEStatusEnum and rejects null via
 * Kotlin's parameter check. Any other status is ignored, so changes are dropped until a handler is
 * assigned.
 */
package app.beacon;

import com.zalsarex.vhmnavigationsdk.data.entity.ble.BLEStatusEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreStatusCallback extends Lambda implements Function1 {

    public IgnoreStatusCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit;
        BLEStatusEnum bLEStatusEnum = (BLEStatusEnum) p1;
        Intrinsics.checkNotNullParameter(bLEStatusEnum, "<anonymous parameter 0>");
        unit = Unit.INSTANCE;
        return unit;
    }

    /**
     * Shared instance used as the field default; it holds no state.
     */
    public static final IgnoreStatusCallback instance = new IgnoreStatusCallback();
}
