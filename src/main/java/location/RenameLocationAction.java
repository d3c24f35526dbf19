/*
 * Handles the rename dialog's result, which arrives as a Boolean and the entered name. An empty
 * name sets the sdk_location_name_empty error on the dialog and stores nothing; any other name is
 * saved through the MapDataManager by an UpdateUserCheckInLocationCoroutine. That coroutine
 * receives a DeferredLaunchAction around a kind-0 LocationActionLambda, which reloads and
 * dismisses. It also receives a kind-1 LocationDeleteAction around a kind-0
 * LocationFeedbackAction, which shows sdk_name_is_exist.
 */
package location;

import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper;
import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.mapdata.MapDataManager;
import app.mapdata.UpdateUserCheckInLocationCoroutine;

import app.navigation2.DeferredLaunchAction;
import app.navigation2.UserCheckinViewModel;

import vn.syrimex.welrerix.app.R;

public final class RenameLocationAction extends Lambda implements Function2 {
    public final LocationManagerFragment fragment;
    public final UserCheckinLocationData location;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String str = (String) obj2;
        Intrinsics.checkNotNullParameter(str, "name");
        // Only an empty string is rejected; a name made of spaces passes this check.
        if (str.length() == 0) {
            LocationManagerFragment locationManagerFragment = this.fragment;
            int i = LocationManagerFragment.unusedFlag;
            locationManagerFragment.getDialogViewModel().setError(this.fragment.getString(R.string.sdk_location_name_empty));
        } else {
            UserCheckinViewModel userCheckinViewModel = this.fragment.locationViewModel;
            if (userCheckinViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationVM");
                throw null;
            }
            // The updated record keeps the id, coordinates, floor, mall id and parking flag from
            // the original, and takes the new name and the current time in milliseconds.
            UserCheckinLocationData userCheckinLocationData = new UserCheckinLocationData(location.getId(), location.getLat(), location.getLng(), location.getFloorLevel(), location.getShoppingMallId(), System.currentTimeMillis(), str, location.isParking());
            LocationActionLambda locationActionLambda = new LocationActionLambda(this.fragment, 0);
            LocationFeedbackAction locationFeedbackAction = new LocationFeedbackAction(this.fragment, 0);
            MapDataManager mapDataManager = ((VHMNavigationSDKWrapper) userCheckinViewModel.sdkWrapper$delegate.getValue()).getMapDataManager();
            // If the SDK wrapper has no MapDataManager, the rename is dropped and the dialog stays
            // open with no error.
            if (mapDataManager != null) {
                DeferredLaunchAction deferredLaunchAction = new DeferredLaunchAction(userCheckinViewModel, locationActionLambda);
                BuildersKt.launch(mapDataManager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateUserCheckInLocationCoroutine(mapDataManager, userCheckinLocationData, deferredLaunchAction, new LocationDeleteAction(userCheckinViewModel, locationFeedbackAction, 1), null));
            }
        }
        return Unit.INSTANCE;
    }

    public RenameLocationAction(LocationManagerFragment locationManagerFragment, UserCheckinLocationData userCheckinLocationData) {
        super(2);
        this.fragment = locationManagerFragment;
        this.location = userCheckinLocationData;
    }
}
