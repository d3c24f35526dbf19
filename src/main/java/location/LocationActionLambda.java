/*
 * Runs one of two fragment actions when invoked with no arguments, chosen by the kind fixed at
 * construction. Kind 0 asks the activity-scoped UserCheckinViewModel to reload check-in locations
 * for the NavigationViewModel's shoppingMallId, then dismisses the LocationManagerFragment's
 * save-location dialog. Any other kind writes the sdk_name_is_exist message as an error on a
 * VHMMapFragment's save-location dialog. RenameLocationAction builds kind 0 and hands it to a
 * DeferredLaunchAction.
 */
package location;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.map.ui.VHMMapFragment;

import app.navigation2.NavigationViewModel;
import app.navigation2.UserCheckinViewModel;

import vn.syrimex.welrerix.app.R;

/**
 * Zero-argument callback whose behaviour is chosen by kind: 0 expects a LocationManagerFragment
 * owner, any other value expects a VHMMapFragment; a mismatched owner fails with
 * ClassCastException.
 */
public final class LocationActionLambda extends Lambda implements Function0 {
    public final int kind;
    public final Fragment owner;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LocationManagerFragment locationManagerFragment = (LocationManagerFragment) this.owner;
                UserCheckinViewModel userCheckinViewModel = locationManagerFragment.locationViewModel;
                // Intrinsics.throwUninitializedPropertyAccessException throws for an uninitialised late-bound property, so this branch
                // never returns normally.
                if (userCheckinViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationVM");
                    throw null;
                }
                NavigationViewModel navigationViewModel = locationManagerFragment.navigationViewModel;
                if (navigationViewModel != null) {
                    // The dialog is dismissed only after the reload call returns; if either view
                    // model is unset, the branch throws before anything is dismissed.
                    userCheckinViewModel.checkInUserLocation(navigationViewModel.shoppingMallId);
                    ((LocationManagerFragment) this.owner).getDialogViewModel().dismiss();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
                throw null;
            default:
                VHMMapFragment mapFragment = (VHMMapFragment) this.owner;
                // This branch sets only the error text and leaves the dialog open, unlike kind 0.
                mapFragment.getSaveLocationDialog().setError(((VHMMapFragment) this.owner).getString(R.string.sdk_name_is_exist));
                return Unit.INSTANCE;
        }
    }

    public LocationActionLambda(Fragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.owner = fragment;
    }
}
