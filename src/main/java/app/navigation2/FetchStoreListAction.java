/*
 * No-argument action that launches a DeleteCheckinContinuation carrying the given listener on the
 * main dispatcher, in the check-in view model's scope, and returns at once without waiting for it.
 */
package app.navigation2;

import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import location.ReloadLocationsAction;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;


import kotlin.jvm.functions.Function0;


import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;


public final class FetchStoreListAction extends Lambda implements Function0 {
    public final ReloadLocationsAction $listener;
    public final UserCheckinViewModel $viewModel;

    public FetchStoreListAction(UserCheckinViewModel userCheckinViewModel, ReloadLocationsAction reloadLocationsAction) {
        super(0);
        this.$viewModel = userCheckinViewModel;
        this.$listener = reloadLocationsAction;
    }

    @Override
    public final Object invoke() {
        // Tying the job to viewModelScope means clearing the view model cancels it if it has not
        // yet run.
        CoroutineScope scope = ViewModelKt.getViewModelScope(this.$viewModel);
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DeleteCheckinContinuation(this.$listener, null));
        return Unit.INSTANCE;
    }
}
