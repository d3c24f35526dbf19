/*
 * Runs one of two deferred actions with no arguments, chosen by kind. Kind 0 deletes a saved
 * check-in location: it reaches the MapDataManager through the fragment's UserCheckinViewModel and
 * SDK wrapper, then launches a RemoveCheckInLocationCoroutine with the location's id and a
 * FetchStoreListAction that carries a ReloadLocationsAction for the same fragment. Any other kind
 * launches an UpdateUserCheckinInnerCoroutine around the stored Function0 in the view model's
 * viewModelScope. The fragment's delete dialog builds kind 0, and RenameLocationAction builds kind
 * 1.
 */
package location;

import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper;
import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;

import app.mapdata.MapDataManager;
import app.mapdata.RemoveCheckInLocationCoroutine;

import app.navigation2.FetchStoreListAction;
import app.navigation2.UpdateUserCheckinInnerCoroutine;
import app.navigation2.UserCheckinViewModel;

import androidx.lifecycle.ViewModelKt;

public final class LocationDeleteAction extends Lambda implements Function0 {
    public final int kind;
    /**
     * Holds a LocationManagerFragment for kind 0 and a UserCheckinViewModel for other kinds; a
     * mismatched pair fails with ClassCastException in invoke.
     */
    public final Object target;
    /**
     * Holds the UserCheckinLocationData to delete for kind 0, and the Function0 to run inside the
     * coroutine for other kinds.
     */
    public final Object data;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LocationManagerFragment locationManagerFragment = (LocationManagerFragment) this.target;
                UserCheckinViewModel userCheckinViewModel = locationManagerFragment.locationViewModel;
                if (userCheckinViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationVM");
                    throw null;
                }
                UserCheckinLocationData userCheckinLocationData = (UserCheckinLocationData) this.data;
                ReloadLocationsAction reloadLocationsAction = new ReloadLocationsAction(locationManagerFragment);
                Intrinsics.checkNotNullParameter(userCheckinLocationData, "data");
                MapDataManager mapDataManager = ((VHMNavigationSDKWrapper) userCheckinViewModel.sdkWrapper$delegate.getValue()).getMapDataManager();
                if (mapDataManager != null) {
                    // MapDataManager serves as the CoroutineScope here, so the delete runs in that
                    // scope and invoke returns before it finishes.
                    BuildersKt.launch(mapDataManager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveCheckInLocationCoroutine(mapDataManager, userCheckinLocationData.getId(), new FetchStoreListAction(userCheckinViewModel, reloadLocationsAction), null));
                    break;
                }
                // A null MapDataManager skips the delete without any error, and no reload is
                // scheduled.
                break;
            default:
                CoroutineScope scope = ViewModelKt.getViewModelScope((UserCheckinViewModel) this.target);
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new UpdateUserCheckinInnerCoroutine((Function0) this.data, null));
                break;
        }
        return Unit.INSTANCE;
    }

    public LocationDeleteAction(Object obj, Object obj2, int i) {
        super(0);
        this.kind = i;
        this.target = obj;
        this.data = obj2;
    }
}
