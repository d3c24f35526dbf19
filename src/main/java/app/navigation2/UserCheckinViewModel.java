/*
 * Keeps the user's check-in locations in LiveData and refreshes them for a given center.
 * checkInUserLocation reads the map data manager from a lazily created SDK wrapper and launches a
 * UserCheckInListCoroutine in that manager's scope; its CheckInLocationCallback then posts any
 * non-null list it receives to checkinLocations.
 */
package app.navigation2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.LazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper;
import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;


import java.util.List;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;

import app.mapdata.MapDataManager;
import app.mapdata.UserCheckInListCoroutine;

public final class UserCheckinViewModel extends ViewModel {
    public final MutableLiveData<List<UserCheckinLocationData>> checkinLocations = new MutableLiveData<>();
    /**
     * The wrapper comes from SdkWrapperProvider on first access, not when the view model is built.
     */
    public final Lazy sdkWrapper$delegate = LazyKt.lazy(SdkWrapperProvider.INSTANCE);

    public final void checkInUserLocation(String centerId) {
        Intrinsics.checkNotNullParameter(centerId, "centerId");
        MapDataManager mapDataManager = ((VHMNavigationSDKWrapper) this.sdkWrapper$delegate.getValue()).getMapDataManager();
        // With no map data manager the call does nothing and checkinLocations keeps its last
        // value.
        if (mapDataManager != null) {
            CheckInLocationCallback callback = new CheckInLocationCallback();
            BuildersKt.launch(mapDataManager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserCheckInListCoroutine(mapDataManager, centerId, null, callback));
        }
    }

    public final class CheckInLocationCallback extends Lambda implements Function1 {
        public CheckInLocationCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            List list = (List) obj;
            // A null result is ignored, so observers keep the previous list instead of receiving
            // null.
            if (list != null) {
                UserCheckinViewModel.this.checkinLocations.postValue(list);
            }
            return Unit.INSTANCE;
        }
    }
}
