/*
 * Reacts to each value of NavigationViewModel.outOfAreaLiveData, observed in
 * LocationManagerFragment.onViewCreated. When the value is TRUE, it asks UserCheckinViewModel to
 * load check-in locations for the current shoppingMallId again; FALSE and null do nothing.
 */
package location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.navigation2.NavigationViewModel;
import app.navigation2.UserCheckinViewModel;

public final class LocationPermissionHandler extends Lambda implements Function1 {
    public final LocationManagerFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // Intrinsics.areEqual treats null as unequal to TRUE, so a null value is ignored rather
        // than unboxed.
        if (Intrinsics.areEqual((Boolean) obj, Boolean.TRUE)) {
            UserCheckinViewModel userCheckinViewModel = this.fragment.locationViewModel;
            if (userCheckinViewModel != null) {
                NavigationViewModel navigationViewModel = this.fragment.navigationViewModel;
                if (navigationViewModel != null) {
                    userCheckinViewModel.checkInUserLocation(navigationViewModel.shoppingMallId);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("locationVM");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    public LocationPermissionHandler(LocationManagerFragment locationManagerFragment) {
        super(1);
        this.fragment = locationManagerFragment;
    }
}
