/*
 * One-argument function over BLEStatusEnum: it only checks that the argument is non-null,
 * reporting it as "it" on failure, and returns Unit without using the value.
 */
package app.beacon;

import com.zalsarex.vhmnavigationsdk.data.entity.ble.BLEStatusEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatusNotNullCheck extends Lambda implements Function1 {

    public StatusNotNullCheck() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit;
        BLEStatusEnum bLEStatusEnum = (BLEStatusEnum) p1;
        Intrinsics.checkNotNullParameter(bLEStatusEnum, "it");
        unit = Unit.INSTANCE;
        return unit;
    }

    /**
     * Single shared instance, as there is no state.
     */
    public static final StatusNotNullCheck instance = new StatusNotNullCheck();
}
