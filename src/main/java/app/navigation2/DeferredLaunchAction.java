/*
 * A no-argument function object. When invoked, it launches an UpdateUserCheckinCoroutine carrying
 * the stored LocationActionLambda, using the scope that LifecycleScopes gives for the
 * UserCheckinViewModel and the main dispatcher.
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

public final class DeferredLaunchAction extends Lambda implements Function0 {
    public final LocationActionLambda mAction;
    public final UserCheckinViewModel this$0;

    public DeferredLaunchAction(UserCheckinViewModel userCheckinViewModel, LocationActionLambda action) {
        super(0);
        this.this$0 = userCheckinViewModel;
        this.mAction = action;
    }

    @Override
    public final Object invoke() {
        CoroutineScope scope = LifecycleScopes.viewModelScope(this.this$0);
        DefaultScheduler defaultDispatcher = Dispatchers.Default;
        // launch does not wait for the coroutine to finish, so invoke returns Unit right away and
        // the action runs afterwards on the main dispatcher.
        BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, new UpdateUserCheckinCoroutine(this.mAction, null), 2);
        return Unit.INSTANCE;
    }
}
