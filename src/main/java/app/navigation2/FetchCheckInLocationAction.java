/*
 * Marks the navigation view model as checking in, asks the SDK to fetch the user's check-in
 * location for the current mall, then launches the completion callback on the main dispatcher.
 */
package app.navigation2;

import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import location.LocationFeedbackAction;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;


import kotlin.jvm.functions.Function0;


import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;


public final class FetchCheckInLocationAction extends Lambda implements Function0 {
    public final NavigationViewModel $viewModel;
    public final LocationFeedbackAction $onComplete;

    @Override
    public final Object invoke() {
        // postValue lets this action run off the main thread; observers get true on a later
        // main-thread pass.
        this.$viewModel.checkingInLiveData.postValue(Boolean.TRUE);
        this.$viewModel.getSdk().fetchCheckInUserLocation(this.$viewModel.shoppingMallId);
        // The callback job lives in viewModelScope, so clearing the view model before it runs
        // cancels it.
        CoroutineScope scope = ViewModelKt.getViewModelScope(this.$viewModel);
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new CheckInUserLocationCoroutine(this.$onComplete, null));
        return Unit.INSTANCE;
    }

    public FetchCheckInLocationAction(NavigationViewModel navigationViewModel, LocationFeedbackAction onComplete) {
        super(0);
        this.$viewModel = navigationViewModel;
        this.$onComplete = onComplete;
    }
}
