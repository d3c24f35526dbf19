/*
 * Supplies one shared callback that casts its argument to a BLE status value, throws if it is
 * null, and otherwise does nothing but return Unit; callers reuse the INSTANCE singleton.
 */
package app.beacon;

import com.zalsarex.vhmnavigationsdk.data.entity.ble.BLEStatusEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// No-op callback for BLE status updates.
public final class BleStatusIgnorer extends Lambda implements Function1 {
    public static final BleStatusIgnorer INSTANCE = new BleStatusIgnorer();

    public BleStatusIgnorer() {
        super(1);
    }

    @Override
    public final Object invoke(Object result) {
        Intrinsics.checkNotNullParameter((BLEStatusEnum) result, "it");
        return Unit.INSTANCE;
    }

}
