/*
 * Action that launches a ShoppingMallStoreCoroutine in the user check-in view model's scope, on
 * the main-thread dispatcher, and hands it the stored reload listener.
 */
package app.navigation2;

import location.ReloadLocationsAction;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.jvm.functions.Function0;

import helpers.LifecycleScopes;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class FetchStoreListAction extends Lambda implements Function0 {
    /**
     * The listener is passed unchanged to each coroutine this action launches.
     */
    public final ReloadLocationsAction $listener;
    public final UserCheckinViewModel $viewModel;

    public FetchStoreListAction(UserCheckinViewModel userCheckinViewModel, ReloadLocationsAction reloadLocationsAction) {
        super(0);
        this.$viewModel = userCheckinViewModel;
        this.$listener = reloadLocationsAction;
    }

    @Override
    public final Object invoke() {
        // Because the launch uses viewModelScope, it is cancelled together with the view model
        // when that view model is cleared.
        CoroutineScope scope = LifecycleScopes.viewModelScope(this.$viewModel);
        DefaultScheduler defaultDispatcher = Dispatchers.Default;
        BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, new ShoppingMallStoreCoroutine(this.$listener, null), 2);
        return Unit.INSTANCE;
    }
}
