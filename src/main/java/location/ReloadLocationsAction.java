/*
 * Requests the saved check-in locations again for the shopping mall held by the fragment's
 * NavigationViewModel. LocationDeleteAction passes it, inside a FetchStoreListAction, to the
 * delete coroutine.
 */
package location;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.navigation2.NavigationViewModel;
import app.navigation2.UserCheckinViewModel;

public final class ReloadLocationsAction extends Lambda implements Function0 {
    public final LocationManagerFragment fragment;

    @Override
    public final Object invoke() {
        UserCheckinViewModel userCheckinViewModel = this.fragment.locationViewModel;
        if (userCheckinViewModel != null) {
            NavigationViewModel navigationViewModel = this.fragment.navigationViewModel;
            if (navigationViewModel != null) {
                // Both view models are read when invoke runs, not at construction, so it works as
                // long as onAttach has run before it fires.
                userCheckinViewModel.checkInUserLocation(navigationViewModel.shoppingMallId);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("locationVM");
        throw null;
    }

    public ReloadLocationsAction(LocationManagerFragment locationManagerFragment) {
        super(0);
        this.fragment = locationManagerFragment;
    }
}
