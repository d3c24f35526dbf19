/*
 * Supplies a shared one-argument callback that casts its argument to List, throws if it is null,
 * then discards it and returns Unit.
 */
package app.beacon;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// No-op callback for list results.
public final class IgnoreListResult extends Lambda implements Function1 {

    public static final IgnoreListResult INSTANCE = new IgnoreListResult();
    
    public IgnoreListResult() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((List) obj, "it");
        return Unit.INSTANCE;
    }
}
