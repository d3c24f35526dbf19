/*
 * One-argument function that accepts a List, rejects null through Kotlin's parameter check, and
 * otherwise drops the value and returns Unit.
 */
package app.beacon;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BeaconListParamSkip extends Lambda implements Function1 {

    public BeaconListParamSkip() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit;
        List list = (List) p1;
        // The error message calls the parameter anonymous because the list is never used beyond
        // this null check.
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 0>");
        unit = Unit.INSTANCE;
        return unit;
    }

    public static final BeaconListParamSkip instance = new BeaconListParamSkip();
}
