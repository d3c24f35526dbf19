package app.navigation2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.zalsarex.vhmnavigationsdk.data.entity.general.ToastSimpleData;
import com.zalsarex.vhmnavigationsdk.data.entity.router.MapRouterData;

import app.log.Logger;

public final class MapStateViewModel extends ViewModel {
    public final MutableLiveData<Object> normalMapScreen = new MutableLiveData<>();
    public final MutableLiveData<Object> roadViewScreen = new MutableLiveData<>();
    public final MutableLiveData<Boolean> roadViewFlag = new MutableLiveData<>();
    public final MutableLiveData<MapRouterData> currentRoad = new MutableLiveData<>();
    public final MutableLiveData<Integer> mapZoom = new MutableLiveData<>();
    public final MutableLiveData<Object> normalMapEvent = new MutableLiveData<>();
    public final MutableLiveData<ToastSimpleData> toastMessage = new MutableLiveData<>();
    public final MutableLiveData<ToastSimpleData> errorToast = new MutableLiveData<>();
    public final MutableLiveData<Object> dismissEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingFlag = new MutableLiveData<>();
    public final MutableLiveData<Integer> zoomLevel = new MutableLiveData<>(Integer.valueOf(0));
    public final MutableLiveData<Boolean> mapVisible = new MutableLiveData<>(Boolean.TRUE);
    private Boolean requestedMapVisible = Boolean.TRUE;
    /** Page of the map screen's pager that MainFragment shows: 0 the map, 1 the parking location. */
    public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>();
    /** Whether MainFragment shows its tabs; they are hidden while the route sheet is up. */
    public final MutableLiveData<Boolean> tabsVisible = new MutableLiveData<>(Boolean.TRUE);

    /** A route has started: the pager goes back to the map page. */
    public final void onRouteStarted() {
        this.selectedTab.setValue(0);
    }

    /** The route sheet is shown over the map, so the pager's tabs are hidden. */
    public final void onRouteSheetShown() {
        this.tabsVisible.setValue(Boolean.FALSE);
    }

    /**
     * Posts only on a real change, so observers are not re-notified with the same visibility; the
     * check compares against the last requested value, so a post still pending is counted.
     */
    public final synchronized void setMapVisible(boolean visible) {
        if (!Intrinsics.areEqual(this.requestedMapVisible, Boolean.valueOf(visible))) {
            this.requestedMapVisible = Boolean.valueOf(visible);
            this.mapVisible.postValue(Boolean.valueOf(visible));
        }
    }

    public final void showToast(String title, String content) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        this.toastMessage.postValue(new ToastSimpleData(title, content));
    }

    public final void hideRoadView() {
        Logger.instance.debug("hideRoadView");
        // setValue must run on the main thread, unlike the postValue calls elsewhere here.
        this.currentRoad.setValue(null);
    }

    /**
     * Re-emits the current road only when a road exists and no road-view screen is showing, so
     * observers redraw it.
     */
    public final void refreshCurrentRoad() {
        boolean shouldDisplayCurrentRoad;
        if (this.currentRoad.getValue() != null && this.roadViewScreen.getValue() == null) {
            shouldDisplayCurrentRoad = true;
        } else {
            shouldDisplayCurrentRoad = false;
        }
        Logger logger = Logger.instance;
        logger.debug("shouldDisplayCurrentRoad " + shouldDisplayCurrentRoad);
        if (shouldDisplayCurrentRoad) {
            // Setting the same value again still notifies observers; that is the point of this
            // call.
            this.currentRoad.setValue(this.currentRoad.getValue());
        }
    }

    public final void showNormalMapScreen() {
        Logger.instance.debug("showNormalMapScreen");
        // The road-view screen is cleared before the normal screen is flagged, so
        // refreshCurrentRoad sees no road view afterwards.
        this.roadViewScreen.setValue(null);
        this.normalMapScreen.setValue(Boolean.TRUE);
        this.tabsVisible.setValue(Boolean.TRUE);
    }
}
