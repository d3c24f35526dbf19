/*
 * Queries the mall's points of interest for the given floors through the manager's map service and
 * appends them to a list owned by the caller, packaged as a Callable so the query can run on
 * another thread. The list is filled in place, so callers read it when the call finishes.
 */
package app.mapdata;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class AddPoisCallable implements Callable {
    public final List pois;
    public final MapDataManager manager;
    public final String shoppingMallId;
    public final List floors;

    public AddPoisCallable(List pois, MapDataManager manager, String shoppingMallId, List floors) {
        this.pois = pois;
        this.manager = manager;
        this.shoppingMallId = shoppingMallId;
        this.floors = floors;
    }

    @Override
    public final Object call() {
        List poisList = pois;
        MapDataManager dataManager = manager;
        String id = shoppingMallId;
        List lstFloors = floors;
        // Each captured value is checked first, so a null throws before any query runs.
        Intrinsics.checkNotNullParameter(poisList, "$lstPOIs");
        Intrinsics.checkNotNullParameter(dataManager, "this$0");
        Intrinsics.checkNotNullParameter(id, "$shoppingMallId");
        Intrinsics.checkNotNullParameter(lstFloors, "$lstFloor");
        // The manager's server-unavailable flag is passed to the query; the return value is
        // whether addAll changed the list.
        return Boolean.valueOf(poisList.addAll(dataManager.getMapService().queryPois(dataManager.isServerUnavailable(), id, lstFloors)));
    }
}
