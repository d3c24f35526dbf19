/*
 * A no-argument callback that launches UpdateUserCheckinCoroutine with the stored action. The
 * launch uses the UserCheckinViewModel's scope on the main dispatcher, so the work is tied to that
 * view model's lifetime.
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
        CoroutineScope scope = ViewModelKt.getViewModelScope(this.this$0);
        // launch returns at once, so the action has not run yet when invoke returns.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new UpdateUserCheckinCoroutine(this.mAction, null));
        return Unit.INSTANCE;
    }
}
