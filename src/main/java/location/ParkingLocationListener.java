/*
 * Forwards delete, navigate and edit taps from the parking adapter to the same
 * LocationManagerFragment helpers that LocationItemListener uses, so parking entries get the
 * confirm dialog, routing and rename dialog like other entries. Each method throws
 * NullPointerException on null data before reaching the fragment.
 */
package location;

import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import kotlin.jvm.internal.Intrinsics;

import app.savedlocation.SavedLocationAdapter;

public final class ParkingLocationListener implements SavedLocationAdapter.LocationActionCallback {
    public final LocationManagerFragment fragment;

    @Override
    public final void onDelete(UserCheckinLocationData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        LocationManagerFragment.showDeleteDialog(this.fragment, data);
    }

    @Override
    public final void onNavigate(UserCheckinLocationData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        LocationManagerFragment.navigateToLocation(this.fragment, data);
    }

    @Override
    public final void onEdit(UserCheckinLocationData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        LocationManagerFragment.showRenameDialog(this.fragment, data);
    }

    public ParkingLocationListener(LocationManagerFragment locationManagerFragment) {
        this.fragment = locationManagerFragment;
    }
}
