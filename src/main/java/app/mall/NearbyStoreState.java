package app.mall;

import androidx.lifecycle.MutableLiveData;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import java.util.List;

import app.image.IndoorNavigator;

/**
 * Shared nearby-store state; its fields are volatile because callbacks write them from other
 * threads.
 */
public final class NearbyStoreState {

    public volatile Coordinate userLocation;

    public volatile Integer userFloorLevel;

    /**
     * Starts empty, so the first non-empty result always differs and is published.
     */
    public volatile String currentStore = "";

    public final MutableLiveData<List<String>> arrivedStores = new MutableLiveData<>();

    public volatile long lastSearchTime;

    /**
     * Looks up the shops within about 1 m of the user's last known position and floor; the result
     * goes to StoreResultHandler. Nothing is asked while either is unknown.
     */
    public final void findNearbyStoreAbout1M() {
        Coordinate location = userLocation;
        Integer floorLevel = userFloorLevel;
        if (location == null || floorLevel == null) {
            return;
        }
        IndoorNavigator.getInstance().findNearestAreas(location, floorLevel, 1.0d, new StoreResultHandler(this), "SHOP");
    }
}
