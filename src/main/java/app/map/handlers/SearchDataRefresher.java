/*
 * Refreshes the search view model when a new store list arrives: the list replaces allStores, and
 * the current shopping-mall clusters are read twice, once for their floors and once for their
 * columns. Columns are deduplicated by id into pendingStores. Only on the first run, guarded by
 * searchActive, is each column's grid data expanded into ColumnInfo entries, deduplicated by id
 * into matchedColumns and counted; later runs keep earlier matches and only refresh matchedCount.
 * With no clusters loaded yet, only allStores changes.
 */
package app.map.handlers;

import app.navigation2.SearchViewModel;
import com.zalsarex.vhmnavigationsdk.data.entity.column.ColumnInfo;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MapColumn;
import com.zalsarex.vhmnavigationsdk.data.entity.map.cluster.MapDataCluster;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloor;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class SearchDataRefresher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final VHMMapActivity activity;

    public SearchDataRefresher(VHMMapActivity activityArg) {
        super(1);
        this.activity = activityArg;
    }

    @Override
    public final Object invoke(Object list) {
        List it = (List) list;
        SearchViewModel searchVM = this.activity.searchVM;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        // Clear then addAll replaces the contents in place, so holders of the same list instance
        // see the new stores.
        searchVM.allStores.clear();
        searchVM.allStores.addAll(it);
        List<MapDataCluster> clusters = this.activity.navigationVM.shoppingMallDataLiveData.getValue();
        if (clusters != null) {
            // Capacity is the cluster count, or 10 when the size is unknown; every cluster adds
            // its floor, nulls included, to recentSearches.
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(clusters, 10));
            for (MapDataCluster mapDataCluster : clusters) {
                arrayList.add(mapDataCluster.getMapFloor());
            }
            SearchViewModel searchVM2 = this.activity.searchVM;
            searchVM2.recentSearches.clear();
            searchVM2.recentSearches.addAll(arrayList);
        }
        List<MapDataCluster> clusters2 = this.activity.navigationVM.shoppingMallDataLiveData.getValue();
        if (clusters2 != null) {
            ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(clusters2, 10));
            for (MapDataCluster mapDataCluster2 : clusters2) {
                arrayList2.add(mapDataCluster2.getMapColumn());
            }
            SearchViewModel searchVM3 = this.activity.searchVM;
            // Clusters without a column give null here and are dropped before deduplication.
            List<MapColumn> columns = kotlin.collections.CollectionsKt.filterNotNull(arrayList2);
            searchVM3.pendingStores.clear();
            ArrayList<MapColumn> arrayList3 = searchVM3.pendingStores;
            HashSet hashSetCollections = new HashSet();
            ArrayList arrayListDistinct = new ArrayList();
            for (Object obj : columns) {
                // HashSet.add returns false for an id already seen, so the first column per id
                // wins and order is kept: ids A, B, A give the first A, then B.
                if (hashSetCollections.add(((MapColumn) obj).getId())) {
                    arrayListDistinct.add(obj);
                }
            }
            arrayList3.addAll(arrayListDistinct);
            // The expansion runs once per view model; after searchActive is set, new clusters
            // still refresh pendingStores but leave pendingColumns and matchedColumns as they
            // were.
            if (!searchVM3.searchActive) {
                searchVM3.searchActive = true;
                searchVM3.pendingColumns.clear();
                for (MapColumn mapColumn : (ArrayList<MapColumn>) searchVM3.pendingStores) {
                    String id = mapColumn.getId();
                    Iterator floorIterator = searchVM3.recentSearches.iterator();
                    Object floorMatch;
                    // Linear search for the first floor whose id equals the column's floorId; with
                    // no match the level falls back to 0.
                    while (true) {
                        if (!floorIterator.hasNext()) {
                            floorMatch = null;
                            break;
                        }
                        floorMatch = floorIterator.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((MapFloor) floorMatch).getId(), mapColumn.getFloorId())) {
                            break;
                        }
                    }
                    MapFloor mapFloor = (MapFloor) floorMatch;
                    int levelValue = mapFloor != null ? mapFloor.getLevel() : 0;
                    HashMap<String, List<Double>> horizontal = null;
                    HashMap<String, List<Double>> vertical = (mapColumn.getData() == null || mapColumn.getData() == null) ? null : mapColumn.getData().getVertical();
                    if (!(mapColumn.getData() == null || mapColumn.getData() == null)) {
                        horizontal = mapColumn.getData().getHorizontal();
                    }
                    double bearing = mapColumn.getBearing();
                    Coordinate coordinate = mapColumn.getMidPointMap() != null ? new Coordinate(mapColumn.getMidPointMap().getLat(), mapColumn.getMidPointMap().getLng()) : null;
                    // one entry per vertical/horizontal grid line pair; the non-numeric label comes first
                    if (!(vertical == null || vertical.keySet() == null)) {
                        for (String str : vertical.keySet()) {
                            // A vertical line needs at least two values because its value at index
                            // 1 becomes the first coordinate argument; a horizontal line needs
                            // one, read at index 0.
                            if (!(vertical.get(str) == null || vertical.get(str).size() <= 1)) {
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "v");
                                if (horizontal != null && horizontal.keySet() != null) {
                                    for (String str2 : horizontal.keySet()) {
                                        if (horizontal.get(str2) != null && !((Collection) horizontal.get(str2)).isEmpty()) {
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, "k");
                                            // Vertical key A with horizontal key 3 gives label
                                            // A-3; vertical 2 with horizontal B gives B-2. The
                                            // midpoint coordinate stays null when the column has
                                            // none.
                                            searchVM3.pendingColumns.add(new ColumnInfo(id, kotlin.text.StringsKt.toIntOrNull(str) == null ? str + '-' + str2 : str2 + '-' + str, levelValue, new Coordinate(vertical.get(str).get(1).doubleValue(), horizontal.get(str2).get(0).doubleValue()), coordinate, bearing));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                searchVM3.matchedColumns.clear();
                // Deduplicates a snapshot of pendingColumns by id, which is the column id, so all
                // grid points of one column collapse into its first entry.
                Iterable pendingSnapshot = kotlin.collections.CollectionsKt.toList(searchVM3.pendingColumns);
                HashSet seenIds = new HashSet();
                ArrayList distinctColumns = new ArrayList();
                for (Object obj : pendingSnapshot) {
                    if (seenIds.add(((ColumnInfo) obj).getId())) {
                        distinctColumns.add(obj);
                    }
                }
                searchVM3.matchedColumns.addAll(distinctColumns);
                // The count mirrors the list size, so three distinct column ids give 3.
                searchVM3.matchedCount = searchVM3.matchedColumns.size();
            } else {
                searchVM3.matchedCount = searchVM3.matchedColumns.size();
            }
            kotlin.collections.CollectionsKt.toList(searchVM3.pendingColumns);
        }
        return kotlin.Unit.INSTANCE;
    }
}
