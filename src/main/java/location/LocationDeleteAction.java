/*
 * Runs one of two coroutine launches, chosen by kind, with target and data typed per branch. Kind
 * 0 takes a LocationManagerFragment and the UserCheckinLocationData to drop. It starts a coroutine
 * on the SDK's map data manager that removes that check-in by id, handing it a
 * FetchStoreListAction that wraps a ReloadLocationsAction. Any other kind takes a
 * UserCheckinViewModel and a Function0 and launches UpdateUserCheckinInnerCoroutine with that
 * function in the view model's scope. showDeleteDialog builds kind 0; RenameLocationAction builds
 * kind 1.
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

import kotlinx.coroutines.BuildersKt;

import app.mapdata.MapDataManager;
import app.mapdata.RemoveCheckInLocationCoroutine;

import app.navigation2.FetchStoreListAction;
import app.navigation2.UpdateUserCheckinInnerCoroutine;
import app.navigation2.UserCheckinViewModel;

import kotlinx.coroutines.scheduling.DefaultScheduler;

import kotlin.LazyKt;

public final class LocationDeleteAction extends Lambda implements Function0 {
    /**
     * 0 selects the delete branch; any other value selects the view-model launch. target and data
     * are cast differently in each branch, so they must be passed in the matching types.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LocationManagerFragment locationManagerFragment = (LocationManagerFragment) this.target;
                UserCheckinViewModel userCheckinViewModel = locationManagerFragment.locationViewModel;
                // The check-in view model comes from the fragment's onAttach. If it is still null,
                // throw null ends the call.
                if (userCheckinViewModel == null) {
                    Intrinsics.v("locationVM");
                    throw null;
                }
                UserCheckinLocationData userCheckinLocationData = (UserCheckinLocationData) this.data;
                ReloadLocationsAction reloadLocationsAction = new ReloadLocationsAction(locationManagerFragment);
                Intrinsics.m(userCheckinLocationData, "data");
                // The map data manager comes from the SDK wrapper that the view model holds
                // lazily. When it is null, the branch ends without launching anything and the
                // record stays in the list.
                MapDataManager mapDataManager = ((VHMNavigationSDKWrapper) userCheckinViewModel.sdkWrapper.getValue()).getMapDataManager$vhmnavigationsdk_release();
                if (mapDataManager != null) {
                    // The manager itself serves as the coroutine scope. Only the record's id is
                    // sent for removal, and the reload action travels inside FetchStoreListAction.
                    BuildersKt.launch(mapDataManager, null, new RemoveCheckInLocationCoroutine(mapDataManager, userCheckinLocationData.getId(), new FetchStoreListAction(userCheckinViewModel, reloadLocationsAction), null), 3);
                    break;
                }
                break;
            default:
                CoroutineScope scope = LazyKt.viewModelScope((UserCheckinViewModel) this.target);
                DefaultScheduler scheduler = Dispatchers.scheduler;
                // viewModelScope ties this launch to the view model's lifetime, and the coroutine
                // starts on the main dispatcher. The Function0 passed in data goes to the
                // coroutine unchanged.
                BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, new UpdateUserCheckinInnerCoroutine((Function0) this.data, null), 2);
                break;
        }
        // Both branches return Unit, whether or not a coroutine was started.
        return Unit.INSTANCE;
    }

    public LocationDeleteAction(Object obj, Object obj2, int i) {
        super(0);
        this.kind = i;
        this.target = obj;
        this.data = obj2;
    }
}
