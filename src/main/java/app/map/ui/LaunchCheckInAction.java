package app.map.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LaunchCheckInAction extends Lambda<Unit> implements Function0<Unit> {
    public final VHMMapFragment fragment;

    public LaunchCheckInAction(VHMMapFragment vHMMapFragment) {
        super(0);
        this.fragment = vHMMapFragment;
    }

    @Override
    public final Unit invoke() {
        // Because the job uses the map-state view model's scope, clearing that view model cancels
        // the job.
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this.fragment.getUiVM());
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new HaveFunSuspendLambda(this.fragment, null));
        return Unit.INSTANCE;
    }

}
