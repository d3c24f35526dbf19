/*
 * Queries the mall's columns for the given floors through the manager's map service and appends
 * them to a list owned by the caller, packaged as a Callable so the query can run on another
 * thread. The list is filled in place, so callers read it once the call has finished.
 */
package app.mapdata;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class AddColumnsCallable implements Callable {
    public final MapDataManager manager;
    public final String shoppingMallId;
    public final List floors;
    public final List columns;

    public AddColumnsCallable(MapDataManager manager, String shoppingMallId, List floors, List columns) {
        this.manager = manager;
        this.shoppingMallId = shoppingMallId;
        this.floors = floors;
        this.columns = columns;
    }

    @Override
    public final Object call() {
        MapDataManager dataManager = manager;
        String id = shoppingMallId;
        List lstFloor = floors;
        List lstColumn = columns;
        // Each captured value is checked first, so a null throws before any query runs.
        Intrinsics.checkNotNullParameter(dataManager, "this$0");
        Intrinsics.checkNotNullParameter(id, "$shoppingMallId");
        Intrinsics.checkNotNullParameter(lstFloor, "$lstFloor");
        Intrinsics.checkNotNullParameter(lstColumn, "$lstColumn");
        // The manager's server-unavailable flag is passed to the query with the mall id and
        // floors; the return value is whether addAll changed the list.
        return Boolean.valueOf(lstColumn.addAll(dataManager.getMapService().getColumns(dataManager.isServerUnavailable(), id, lstFloor)));
    }
}
