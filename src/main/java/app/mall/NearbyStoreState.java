/*
 * Shared state for nearby-store lookups: a coordinate and floor, the current store name, a
 * LiveData list of store names that StoreResultHandler publishes, and the time of the last result.
 */
package app.mall;

import androidx.lifecycle.MutableLiveData;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import java.util.List;

public final class NearbyStoreState {

    public volatile Coordinate coordinate;

    public volatile Integer floor;

    public volatile String currentStore = "";

    public final MutableLiveData<List<String>> storeNames = new MutableLiveData<>();

    public volatile long lastSearchTime;
}
