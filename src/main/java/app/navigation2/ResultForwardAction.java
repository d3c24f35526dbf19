/*
 * Relays sensor accuracy levels from a one-argument callback into the navigation view model.
 */
package app.navigation2;

import app.sensor.AccuracyLevel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Pushes each AccuracyLevel into sensorAccuracyLiveData. A null result fails the non-null check.
 */
public final class ResultForwardAction extends Lambda<Unit> implements Function1<AccuracyLevel, Unit> {
    /**
     * View model whose sensorAccuracyLiveData receives each value.
     */
    public final NavigationViewModel this$0;

    public ResultForwardAction(NavigationViewModel viewModel) {
        super(1);
        this.this$0 = viewModel;
    }

    @Override
    public final Unit invoke(AccuracyLevel value) {
        AccuracyLevel result = value;
        Intrinsics.checkNotNullParameter(result, "it");
        // postValue lets the callback fire on any thread. If several values arrive before the main
        // thread runs, observers see only the last one.
        this.this$0.sensorAccuracyLiveData.postValue(result);
        return Unit.INSTANCE;
    }
}
