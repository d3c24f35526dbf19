package app.navigation2;

import app.sensor.SensorAccuracy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Pushes each SensorAccuracy into routeStateLiveData. The state must not be null, or the check throws.
 */
public final class StateForwardAction extends Lambda<Unit> implements Function1<SensorAccuracy, Unit> {
    public final NavigationViewModel this$0;

    public StateForwardAction(NavigationViewModel viewModel) {
        super(1);
        this.this$0 = viewModel;
    }

    @Override
    public final Unit invoke(SensorAccuracy value) {
        SensorAccuracy state = value;
        Intrinsics.checkNotNullParameter(state, "it");
        this.this$0.routeStateLiveData.postValue(state);
        return Unit.INSTANCE;
    }
}
