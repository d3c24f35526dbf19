/*
 * No-op callback for a BLEStatusEnum argument: it casts the argument, verifies it is non-null
 * through Kotlin's parameter check, then returns Unit.
 */
package app.beacon;

import com.zalsarex.vhmnavigationsdk.data.entity.ble.BLEStatusEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatusParamIgnore extends Lambda implements Function1 {

    public StatusParamIgnore() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit;
        BLEStatusEnum bLEStatusEnum = (BLEStatusEnum) p1;
        // A null status throws here; every non-null status is accepted and discarded.
        Intrinsics.checkNotNullParameter(bLEStatusEnum, "<anonymous parameter 0>");
        unit = Unit.INSTANCE;
        return unit;
    }

    public static final StatusParamIgnore instance = new StatusParamIgnore();
}
