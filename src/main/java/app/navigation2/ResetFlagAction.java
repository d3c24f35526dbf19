/*
 * A no-argument function object. It first passes FALSE to k on the NavigationViewModel's
 * checkingInLiveData, then launches a NavigationCheckInContinuation carrying the stored
 * LocationActionLambda on the main dispatcher.
 */
package app.navigation2;

import app.scope.LifecycleScopes;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import location.LocationActionLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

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
        // This call happens before the launch, and invoke returns without waiting for the launched
        // action.
        this.this$0.checkingInLiveData.k(Boolean.FALSE);
        CoroutineScope scope = LifecycleScopes.viewModelScope(this.this$0);
        DefaultScheduler defaultDispatcher = Dispatchers.Default;
        BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, new NavigationCheckInContinuation(this.mAction, null), 2);
        return Unit.INSTANCE;
    }
}
