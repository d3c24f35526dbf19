/*
 * Action that marks the navigation view model's check-in locations state as true and asks the SDK
 * to fetch the user's check-in location for the current mall. It then launches a coroutine on the
 * main dispatcher that calls the completion callback.
 */
package app.navigation2;

import location.LocationFeedbackAction;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.jvm.functions.Function0;

import helpers.LifecycleScopes;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class FetchCheckInLocationAction extends Lambda implements Function0 {
    public final NavigationViewModel $viewModel;
    public final LocationFeedbackAction $onComplete;

    @Override
    public final Object invoke() {
        // postValue lets this run off the main thread. Observers receive TRUE only when the main
        // thread next handles the post.
        this.$viewModel.checkinLocationsLiveData.postValue(Boolean.TRUE);
        this.$viewModel.getSdk().fetchCheckInUserLocation$vhmnavigationsdk_release(this.$viewModel.shoppingMallId);
        // The launch is tied to the view model's scope, so the completion callback may be skipped
        // if the view model is cleared before the coroutine runs.
        CoroutineScope scope = LifecycleScopes.viewModelScope(this.$viewModel);
        DefaultScheduler defaultDispatcher = Dispatchers.Default;
        // Runs the completion callback through CheckInUserLocationCoroutine on the main-thread
        // dispatcher.
        BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, new CheckInUserLocationCoroutine(this.$onComplete, null), 2);
        return Unit.INSTANCE;
    }

    public FetchCheckInLocationAction(NavigationViewModel navigationViewModel, LocationFeedbackAction onComplete) {
        super(0);
        this.$viewModel = navigationViewModel;
        this.$onComplete = onComplete;
    }
}
