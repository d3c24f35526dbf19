/*
 * A no-argument callback that first posts false to the navigation view model's checkingInLiveData.
 * It then launches NavigationCheckInContinuation in the view model's scope on the main dispatcher
 * to run the stored action.
 */
package app.navigation2;

import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import location.LocationActionLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;

public final class ResetFlagAction extends Lambda implements Function0 {
    public final LocationActionLambda mAction;
    public final NavigationViewModel this$0;

    public ResetFlagAction(NavigationViewModel navigationViewModel, LocationActionLambda action) {
        super(0);
        this.this$0 = navigationViewModel;
        this.mAction = action;
    }

    @Override
    public final Object invoke() {
        // The flag is cleared before the launch, so it is reset even if the action later throws.
        this.this$0.checkingInLiveData.postValue(Boolean.FALSE);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this.this$0);
        // launch returns at once, and the action runs later on the main thread.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new NavigationCheckInContinuation(this.mAction, null));
        return Unit.INSTANCE;
    }
}
