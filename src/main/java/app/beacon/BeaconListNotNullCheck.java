/*
 * One-argument function over a List: it throws Kotlin's null-parameter error, naming the argument
 * "it", when given null, and otherwise ignores the list and returns Unit.
 */
package app.beacon;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BeaconListNotNullCheck extends Lambda implements Function1 {

    public BeaconListNotNullCheck() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit;
        List list = (List) p1;
        Intrinsics.checkNotNullParameter(list, "it");
        unit = Unit.INSTANCE;
        return unit;
    }

    /**
     * Single shared instance, since the lambda holds no state.
     */
    public static final BeaconListNotNullCheck instance = new BeaconListNotNullCheck();
}
