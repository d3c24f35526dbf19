/*
 * Runs the SDK's Room database under Robolectric and checks what its DAOs write, read and delete.
 * One test stores a mall with two floors, areas, a column grid, POIs and a beacon. It reads each
 * kind back, including nested lists, maps and nullable fields, then deletes floor-1's rows and the
 * mall and checks that only floor-2's rows remain. The other test follows the statistic counters:
 * a row is read, incremented and saved again, then removed by mall and type. Every DAO call runs
 * on a worker thread through off(), and close() runs after each test to close the database and
 * clear the holder's field.
 */
package com.zalsarex.vhmnavigationsdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.zalsarex.vhmnavigationsdk.data.api.request.StatisticLocationRequest;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.AreaFeature;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.AreaGeometry;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.ColumnData;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MapColumn;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MidPointMap;
import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconFeature;
import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconGeometry;
import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconMapData;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloor;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorInfo;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorLastUpdate;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.MapPOI;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.POIAreaType;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.POIFeature;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.POIGeometry;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.Properties;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallData;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallFeature;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallGeometry;
import com.zalsarex.vhmnavigationsdk.data.entity.statistic.StatisticInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.navigation.NavigationDatabaseHolder;

/** The SDK's Room database as NavigationDatabaseHolder builds it, used through the DAOs the SDK calls. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDatabaseTest {
    /**
     * Every row below gets this mall id, so each per-mall query in both tests selects these rows.
     */
    private static final String MALL = "mall-1";

    /**
     * The holder is asked on each call; each test calls this once and keeps the result in a local
     * that its lambdas capture, while close() calls it again to reach the holder's current
     * instance.
     */
    private NavigationDatabase db() {
        return NavigationDatabaseHolder.INSTANCE.getDatabase(ApplicationProvider.<Application>getApplicationContext());
    }

    // Room refuses the main thread, as on a device; the SDK calls its DAOs from coroutines.
    private static <T> T off(Callable<T> work) throws Exception {
        // Each call gets a new single-thread executor, and get() blocks until the work finishes,
        // so calls still run one after another in test order; an exception or failed assertion
        // inside the work comes back wrapped in ExecutionException and fails the test.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @After
    public void close() {
        db().close();
        // The database is closed first and the holder's field is then set to null, so no closed
        // instance stays in the holder for the next test.
        NavigationDatabaseHolder.database = null;
    }

    @Test
    public void mallMapDataIsWrittenAndReadBack() throws Exception {
        NavigationDatabase db = db();
        // These floor references are embedded in the areas, POIs and beacon; getByFloor and
        // deleteByFloor match on their ids, so rows on f1 go and rows on f2 stay when floor-1 is
        // cleared.
        MapFloorInfo f1 = new MapFloorInfo("floor-1", 1);
        MapFloorInfo f2 = new MapFloorInfo("floor-2", 2);
        off(() -> {
            db.shoppingMallDao().insertAll(new ShoppingMallData[]{new ShoppingMallData(MALL, 7, "mall-one", 1, new ShoppingMallFeature(new ShoppingMallGeometry(Arrays.asList(Arrays.asList(105.8, 21.0)))), "Mall One")});
            // floor-2 is inserted first with every optional field set, while floor-1 leaves
            // centre, sizes and picture URL null; the read below expects levels [1, 2], not the
            // insertion order.
            db.floorDao().insertAll(new MapFloor[]{
                    new MapFloor("floor-2", new MapFloorLastUpdate(1, 2, 3, 4), 10.0, 800, 600, new Coordinate(21.0, 105.8), 2, 50.0, 40.0, "https://127.0.0.1/f2.png", MALL),
                    new MapFloor("floor-1", new MapFloorLastUpdate(1, 2, 3, 4), 10.0, 800, 600, null, 1, null, null, null, MALL)});
            // One polygon is shared by both areas; its coordinates are a list of coordinate pairs,
            // and the first pair is checked after the round trip.
            AreaFeature shape = new AreaFeature(new AreaGeometry(Arrays.asList(Arrays.asList(105.8, 21.0))), "Polygon");
            // shop-1 fills most fields while wc-1 passes nulls and zeros; wc-1 is on floor-2, so
            // it is the one area left after floor-1 is cleared.
            db.areaDao().insertAll(new MapArea[]{
                    new MapArea("shop-1", "v1", shape, f1, null, "Coffee", "coffee", null, "Brand", "SHOP", 12.5, "#ffffff", null, null, MALL, "mall-one", 4.5, 10),
                    new MapArea("wc-1", null, shape, f2, null, "Toilet", null, null, null, "TOILET", 4.0, null, null, null, MALL, null, 0, 0)});
            // The column grid maps a key to a list of doubles; it must come back through
            // getData().getHorizontal() with the list for "A" unchanged.
            HashMap<String, List<Double>> grid = new HashMap<>();
            grid.put("A", Arrays.asList(1.0, 2.0));
            db.columnDao().insertAll(new MapColumn[]{new MapColumn("col-1", MALL, "floor-1", 10.0, new ColumnData(grid, null), new MidPointMap(21.0, 105.8))});
            // poi-1 sits on floor-1 and points at area shop-1; poi-2 on floor-2 has no area and no
            // properties, so null nested objects must be stored too, and it is the POI that
            // survives the floor-1 delete.
            db.poiDao().insertAll(new MapPOI[]{
                    new MapPOI("poi-1", f1, new POIAreaType("shop-1", "SHOP"), new POIFeature(new POIGeometry(Arrays.asList(105.8, 21.0), "Point"), new Properties("1", "poi-1", null)), null, MALL),
                    new MapPOI("poi-2", f2, null, new POIFeature(new POIGeometry(Arrays.asList(105.9, 21.1), "Point"), null), null, MALL)});
            // This is the only beacon, on floor-1, with battery level 80 as the last argument; it
            // is read back by mall and then removed with floor-1, leaving no beacons.
            db.beaconDao().insertAll(new BeaconMapData[]{new BeaconMapData("b-1", new BeaconFeature(new BeaconGeometry(Arrays.asList(105.8, 21.0))), f1, 1, 2, "741e7e36-2021-2023-ac4c-e621e1985464", MALL, null, null, 80)});
            // Callable needs a value, and the writes have none to return.
            return null;
        });

        List<?> malls = off(() -> db.shoppingMallDao().getAll());
        assertEquals(Arrays.asList(105.8, 21.0), ((ShoppingMallData) malls.get(0)).getFeature().getGeometry().getCoordinates().get(0));
        List<?> floors = off(() -> db.floorDao().getByShoppingMall(MALL));
        // The levels come back in returned order as [1, 2], though floor-2 was written first.
        assertEquals(Arrays.asList(1, 2), Arrays.asList(((MapFloor) floors.get(0)).getLevel(), ((MapFloor) floors.get(1)).getLevel()));
        // The comparison uses equals, so the centre stored with floor-2 must read back as an equal
        // Coordinate.
        assertEquals(new Coordinate(21.0, 105.8), ((MapFloor) floors.get(1)).getMapCenter());
        List<?> areas = off(() -> db.areaDao().findByShoppingMallId(MALL));
        MapArea shop = (MapArea) areas.get(0);
        assertEquals(Arrays.asList("SHOP", "Coffee", "floor-1"), Arrays.asList(shop.getType(), shop.getName(), shop.getFloor().getId()));
        assertEquals(Arrays.asList(105.8, 21.0), ((List<?>) shop.getFeature().getGeometry().getCoordinates()).get(0));
        // A null mall id matches no row and gives an empty list rather than an error.
        assertTrue(off(() -> db.areaDao().findByShoppingMallId(null)).isEmpty());
        MapColumn column = (MapColumn) off(() -> db.columnDao().getByShoppingMall(MALL)).get(0);
        assertEquals(Arrays.asList(1.0, 2.0), column.getData().getHorizontal().get("A"));
        // Both POIs belong to MALL, one per floor, so the count is 2.
        assertEquals(2, off(() -> db.poiDao().getByShoppingMall(MALL)).size());
        // Only poi-1 is on floor-1, and its embedded area type keeps the id shop-1.
        MapPOI poi = (MapPOI) off(() -> db.poiDao().getByFloor("floor-1")).get(0);
        assertEquals("shop-1", poi.getArea().getId());
        BeaconMapData beacon = (BeaconMapData) off(() -> db.beaconDao().getAll(MALL)).get(0);
        assertEquals(Integer.valueOf(80), beacon.getBatteryLevel());

        // Re-downloading a floor first clears its areas, POIs and beacons.
        off(() -> {
            // Only floor-1's rows are removed here; the floor rows themselves and floor-2's area
            // and POI remain.
            db.areaDao().deleteByFloor("floor-1");
            db.poiDao().deleteByFloor("floor-1");
            db.beaconDao().deleteByFloor("floor-1");
            // The mall table is emptied whatever the floors hold.
            db.shoppingMallDao().deleteAll();
            return null;
        });
        // Of shop-1 on floor-1 and wc-1 on floor-2, only wc-1 is left, so it is now the first
        // area.
        assertEquals("wc-1", ((MapArea) off(() -> db.areaDao().findByShoppingMallId(MALL)).get(0)).getId());
        assertEquals("poi-2", ((MapPOI) off(() -> db.poiDao().getByShoppingMall(MALL)).get(0)).getId());
        // b-1 was the only beacon, and it was on floor-1.
        assertTrue(off(() -> db.beaconDao().getAll(MALL)).isEmpty());
        assertTrue(off(() -> db.shoppingMallDao().getAll()).isEmpty());
    }

    @Test
    public void statisticsAreCountedThenClearedAfterUpload() throws Exception {
        NavigationDatabase db = db();
        // StatisticManager: read the row, add one, save it back (INSERT OR REPLACE on mall + type).
        off(() -> {
            // The OPEN_MAP counter starts at 1 with a null location list.
            db.statisticDao().insertAll(new StatisticInfo[]{new StatisticInfo(MALL, "OPEN_MAP", 1, null, 100L)});
            // This is the only row at this point, so index 0 is the one just written.
            StatisticInfo row = (StatisticInfo) db.statisticDao().getAll().get(0);
            row.setCount(row.getCount() + 1);
            // The row is saved again with count 1 + 1 = 2, taking the place of the existing
            // OPEN_MAP row.
            db.statisticDao().insertAll(new StatisticInfo[]{row});
            // A second type for the same mall, with count 0 and one location point; the list must
            // survive being stored and read back.
            db.statisticDao().insertAll(new StatisticInfo[]{new StatisticInfo(MALL, "STEP_DISTANCE", 0, Arrays.asList(new StatisticLocationRequest(21.0, 105.8, 5L)), 100L)});
            return null;
        });
        List<?> rows = off(() -> db.statisticDao().getAll());
        // There are two rows, not three, because re-saving OPEN_MAP did not add a duplicate.
        assertEquals(2, rows.size());
        // OPEN_MAP is read at index 0 and STEP_DISTANCE at index 1, so the test expects getAll to
        // return them in that order.
        StatisticInfo openMap = (StatisticInfo) rows.get(0);
        assertEquals(2, openMap.getCount());
        // The stored point is compared with equals against a new StatisticLocationRequest built
        // from the same values.
        assertEquals(new StatisticLocationRequest(21.0, 105.8, 5L), ((StatisticInfo) rows.get(1)).getStatisticLocations().get(0));

        // StatisticRepo.recordStatistic after an upload removes that mall's row of that type.
        off(() -> { db.statisticDao().insertStatistic(MALL, "OPEN_MAP"); return null; });
        // Only STEP_DISTANCE is expected afterwards, so the call must remove MALL's OPEN_MAP row
        // and leave the other type.
        rows = off(() -> db.statisticDao().getAll());
        assertEquals("STEP_DISTANCE", ((StatisticInfo) rows.get(0)).getStatisticType());
        assertEquals(1, rows.size());
    }
}
