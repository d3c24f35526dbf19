/*
 * Exercises MapDataManager against a RetailStandInServer started fresh for each test: setUp points
 * ApiClient at that server, builds a live Robolectric activity and calls init with it, and each
 * test then checks both the manager's answers and the rows in the Room database reached through
 * NavigationDatabaseHolder. The manager answers callbacks on the main looper, so await pumps that
 * looper until a condition holds, while off moves every Room query to a worker thread. Some tests
 * stop the server partway through to show that later reads are served from rows already in Room.
 * tearDown closes and clears the shared database handle so no test inherits another's open
 * database.
 */
package app.mapdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.LocationResult;
import com.syrimex.indoorcore.VcrIndoorCore;
import com.syrimex.indoorcore.model.Beacon;
import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEData;
import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEIdentify;
import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconMapData;
import com.zalsarex.vhmnavigationsdk.data.entity.map.cluster.MapDataCluster;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallData;
import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;
import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;
import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.VcrMallData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import app.image.IndoorNavigator;
import app.mall.LocationUpdateCallback;
import app.mall.MallDetector;
import app.navigation.NavigationDatabaseHolder;
import app.network.ApiClient;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import standin.RetailStandInServer;

/** The SDK's map data downloaded from the stand-in server into Room, as MapDataManager does it. */
@RunWith(RobolectricTestRunner.class)
public class MapDataManagerTest {
    private RetailStandInServer server;
    private MapDataManager manager;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps server-side changes, such as the battery levels written by
        // the battery test, from leaking between tests.
        server = RetailStandInServer.start();
        ApiClient.sdkServerUrl = server.httpsRootUrl();
        // Clearing the static instance after setting the URL drops any client left by an earlier
        // test, which was bound to that test's server.
        ApiClient.instance = null;
        // setup() drives the activity through create, start and resume, so init receives a fully
        // started activity.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        manager = new MapDataManager();
        manager.init(activity);
    }

    @After
    public void tearDown() {
        // Two tests already stop the server themselves, and a second stop may throw, so that
        // exception is swallowed here.
        try {
            server.stop();
        } catch (RuntimeException alreadyStopped) {
        }
        NavigationDatabase db = NavigationDatabaseHolder.database;
        if (db != null) db.close();
        // Nulling the holder after close keeps the next test from reaching a closed database
        // through it.
        NavigationDatabaseHolder.database = null;
    }

    private NavigationDatabase db() {
        return NavigationDatabaseHolder.database;
    }

    // Room refuses the main thread, as on a device.
    static <T> T off(Callable<T> work) throws Exception {
        // Blocks the caller until the work finishes, and an exception thrown by the work surfaces
        // from get() wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** Runs the main looper (where the manager answers) until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 30 s, and each pass idles the main looper so posted callbacks run, then
        // sleeps 20 ms so worker threads can move on.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private List<ShoppingMallData> loadMalls(AtomicReference<Integer> code) throws Exception {
        AtomicReference<List<ShoppingMallData>> malls = new AtomicReference<>();
        manager.loadAllShoppingMallInfo((list, error) -> {
            // A null list is replaced by an empty one, so the await below ends even when loading
            // fails, and the caller reads the error code instead.
            malls.set(list == null ? new ArrayList<>() : list);
            code.set(error);
            return Unit.INSTANCE;
        });
        await(() -> malls.get() != null);
        return malls.get();
    }

    @Test
    public void mallListIsDownloadedIntoRoom() throws Exception {
        AtomicReference<Integer> code = new AtomicReference<>();
        List<ShoppingMallData> malls = loadMalls(code);
        // An error code of 0 marks success, and the first mall carries code 101.
        assertEquals(0, (int) code.get());
        assertEquals(2, malls.size());
        assertEquals("Center Royal", malls.get(0).getName());
        assertEquals(101, malls.get(0).getCode());
        // The callback can fire before the Room insert finishes, so the row count is polled rather
        // than asserted once.
        await(() -> off(() -> db().shoppingMallDao().getAll().size()) == 2);
    }

    // Off the main thread, as the SDK runs it (its database reads refuse the main thread).
    private List<MapDataCluster> loadMapData(String mallId) throws Exception {
        // runBlocking runs the suspend call on the worker thread and returns its result, and the
        // progress callback ignores every report.
        return off(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> manager.loadMapDataByShoppingMall(mallId, progress -> Unit.INSTANCE, continuation)));
    }

    @Test
    public void mallMapDataIsDownloadedIntoRoomAndReadFromItWhenTheServerIsGone() throws Exception {
        List<MapDataCluster> clusters = loadMapData("c11");
        assertEquals(2, clusters.size());
        // One cluster per floor, highest level first
        assertEquals(2, clusters.get(0).getMapFloor().getLevel());
        MapDataCluster ground = clusters.get(1);
        // The ground floor holds 2 of the mall's 3 areas, so the upper floor must hold the third,
        // as the Room count below confirms.
        assertEquals(2, ground.getMapAreas().size());
        assertEquals("col11-1", ground.getMapColumn().getId());
        assertEquals(2, ground.getMapPOIs().size());
        assertEquals(10101, ground.getMapBeaconsMapData().get(0).getMajor());
        await(() -> off(() -> db().floorDao().getByShoppingMall("c11").size()) == 2);
        assertEquals(3, (int) off(() -> db().areaDao().findByShoppingMallId("c11").size()));
        assertEquals(2, (int) off(() -> db().columnDao().getByShoppingMall("c11").size()));
        assertEquals(3, (int) off(() -> db().poiDao().getByShoppingMall("c11").size()));
        assertEquals(4, (int) off(() -> db().beaconDao().getAll("c11").size()));

        // With the server gone, the second load can only be built from the floor, area and column
        // rows saved by the first.
        server.stop();
        List<MapDataCluster> cached = loadMapData("c11");
        assertEquals(2, cached.size());
        assertEquals(2, cached.get(1).getMapAreas().size());
        assertEquals("col11-1", cached.get(1).getMapColumn().getId());
    }

    @Test
    public void wholeMallDownloadCompletesWithTheCoreAndFetchesTheFloorPictures() throws Exception {
        // As initSDK does it: the core initialises from the manifest's Qt entry (the engine stand-in answers it)
        IndoorNavigator.sharedInstance.isReady = VcrIndoorCore.Companion.initialize(manager.contextRef.get(), true);
        assertTrue(IndoorNavigator.sharedInstance.isReady);
        AtomicReference<List<MapDataCluster>> clusters = new AtomicReference<>();
        // The callback's code is ignored, and only a non-null list ends the wait.
        manager.loadAllShoppingMallData("c11", progress -> Unit.INSTANCE, true, (list, code) -> {
            clusters.set(list);
            return Unit.INSTANCE;
        });
        await(() -> clusters.get() != null);
        assertEquals(2, clusters.get().size());
        // isPrepare: each floor's picture came over HTTPS into ImageStorage's folder
        for (MapDataCluster cluster : clusters.get()) {
            assertTrue(new File(cluster.getMapImagePath()).length() > 0);
        }
    }

    @Test
    public void scannedBatteriesAreSavedInRoomAndOnlyPositiveOnesSent() throws Exception {
        // Loading the map first puts the mall's beacons in Room, so the battery readings have rows
        // to update.
        loadMapData("c11");
        String uuid = "741e7e36-2021-2023-ac4c-e621e1985464";
        // Two readings: major 10101 with battery 55 and major 10102 with battery 0.
        manager.updateTimeDetectedAndBattery(Arrays.asList(
                new BeaconBLEData(new BeaconBLEIdentify(uuid, 10101, 1), -70, 1.0, 55, Beacon.ICBeaconProximity.IC_BEACON_PROXIMITY_NEAR),
                new BeaconBLEData(new BeaconBLEIdentify(uuid, 10102, 2), -80, 3.0, 0, Beacon.ICBeaconProximity.IC_BEACON_PROXIMITY_FAR)));
        // The server's first beacon record reaches 55 only after the send, so this waits for the
        // upload.
        await(() -> server.navigation.data.getAsJsonArray("beacons").get(0).getAsJsonObject().get("batteryLevel").getAsInt() == 55);
        // battery 0 is not sent
        assertEquals(80, server.navigation.data.getAsJsonArray("beacons").get(1).getAsJsonObject().get("batteryLevel").getAsInt());
        // every reading is saved in Room, battery 0 too
        await(() -> off(() -> {
            for (Object beacon : db().beaconDao().getAll("c11")) {
                // Comparing through Integer.valueOf(0).equals avoids unboxing a null battery
                // level.
                if (Integer.valueOf(0).equals(((BeaconMapData) beacon).getBatteryLevel())) return true;
            }
            return false;
        }));
    }

    /** Launches LoadShoppingMallStoreInfoTask in the manager's scope, as NavigationViewModel does. */
    private Object[] storeInfos(String mallId) throws Exception {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        // The manager itself is the CoroutineScope, and the task object is the coroutine body,
        // whose callback receives the store list and a message.
        BuildersKt.launch(manager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadShoppingMallStoreInfoTask(manager, mallId, (stores, message) -> {
            answer.set(new Object[]{stores, message});
            return Unit.INSTANCE;
        }, null));
        await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void storeListComesFromTheServerOrFailsWithTheRepositorysCodeThenComesFromRoomWhenTheServerIsGone() throws Exception {
        // Nothing in Room yet: the mall's store rows from the server
        List<StoreInfo> stores = (List<StoreInfo>) storeInfos("c11")[0];
        assertEquals(3, stores.size());
        assertEquals("Coffee House", stores.get(0).getName());
        assertEquals(1, stores.get(0).getFloorLevel());

        // A mall without stores: the repository's error code reaches the manager, the caller gets a message
        Object[] failed = storeInfos("c99");
        assertNull(failed[0]);
        assertEquals("Could not load the stores of this mall.", failed[1]);
        // The repository's code is kept on the manager as loadErrorCode, apart from the message
        // passed to the caller.
        assertEquals(-205, manager.loadErrorCode);

        // Loading the map first stores the mall's areas, which are all the store list can be built
        // from once the server stops.
        loadMapData("c11");
        server.stop();
        // Server gone: built from the mall's areas in Room
        stores = (List<StoreInfo>) storeInfos("c11")[0];
        assertEquals(3, stores.size());
        assertEquals("c11", stores.get(0).getShoppingMallId());
    }

    @Test
    public void savedLocationsAreListedReadRemovedByIdAndByMall() throws Exception {
        AtomicReference<Boolean> saved = new AtomicReference<>();
        for (String name : new String[]{"Parking B2", "Meeting point", "Parking B2"}) {
            // Resetting to null makes each await wait for this save's own answer rather than the
            // previous one.
            saved.set(null);
            // The last argument is true for both names starting with "Parking".
            UserCheckinLocationData data = new UserCheckinLocationData(0, 10.78, 106.7, 1, "c11", System.currentTimeMillis(), name, name.startsWith("Parking"));
            manager.saveUserCheckInLocation(data, () -> { saved.set(true); return Unit.INSTANCE; }, () -> { saved.set(false); return Unit.INSTANCE; });
            await(() -> saved.get() != null);
        }
        // The same name again in the mall is refused
        assertFalse(saved.get());

        AtomicReference<List<UserCheckinLocationData>> list = new AtomicReference<>();
        BuildersKt.launch(manager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserCheckInListCoroutine(manager, "c11", null, locations -> {
            list.set((List<UserCheckinLocationData>) locations);
            return Unit.INSTANCE;
        }));
        await(() -> list.get() != null);
        // Only 2 rows exist, because the third save repeated "Parking B2" and was refused.
        assertEquals(2, list.get().size());

        AtomicReference<UserCheckinLocationData> last = new AtomicReference<>();
        manager.fetchCheckInUserLocation("c11", location -> { last.set(location); return Unit.INSTANCE; });
        await(() -> last.get() != null);
        // "Meeting point" is the newer stored row, since each save's timestamp is taken after the
        // previous one completed.
        assertEquals("Meeting point", last.get().getName());

        AtomicReference<Boolean> done = new AtomicReference<>(false);
        // Removing by the returned row's id leaves the older "Parking B2" row, so 1 remains.
        BuildersKt.launch(manager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveCheckInLocationCoroutine(manager, last.get().getId(), () -> { done.set(true); return Unit.INSTANCE; }, null));
        await(done::get);
        assertEquals(1, (int) off(() -> db().userCheckinLocationDao().getListByShoppingMallId("c11").size()));
        // Resetting the flag keeps the next await from passing on the first removal's answer.
        done.set(false);
        manager.removeCheckInLocationByShoppingMallId("c11", () -> { done.set(true); return Unit.INSTANCE; });
        await(done::get);
        assertEquals(0, (int) off(() -> db().userCheckinLocationDao().getListByShoppingMallId("c11").size()));
    }

    private static LocationResult fix(double lat, double lng) {
        // Only latitude and longitude are set, and the provider is named "fused".
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return LocationResult.create(Arrays.asList(location));
    }

    private static BeaconBLEData beacon(int major) {
        // Every such beacon shares one UUID and minor 1 and reports battery 50 at near proximity,
        // and only the major varies.
        return new BeaconBLEData(new BeaconBLEIdentify("741e7e36-2021-2023-ac4c-e621e1985464", major, 1), -70, 1.0, 50, Beacon.ICBeaconProximity.IC_BEACON_PROXIMITY_NEAR);
    }

    @Test
    public void mallListFeedsMallDetectionByFixInsideAPolygonOrByBeaconAtMostOnceIn40Minutes() throws Exception {
        // As the wrapper does: the downloaded mall list goes to the detector
        MallDetector detector = new MallDetector(manager.contextRef.get().getApplication());
        // The detector takes its polygons and mall codes from the downloaded list, just as the
        // application code hands them over.
        detector.malls = loadMalls(new AtomicReference<>());
        List<VcrMallData> notified = new ArrayList<>();
        detector.listener = mall -> {
            notified.add(mall);
            return Unit.INSTANCE;
        };
        LocationUpdateCallback fused = new LocationUpdateCallback(detector);
        // The first position lies outside every mall, so nothing is reported, and the second one
        // falls inside Center Royal.
        fused.onLocationResult(fix(21.05, 105.815));
        assertTrue(notified.isEmpty());
        fused.onLocationResult(fix(21.003, 105.815));
        assertEquals(Arrays.asList(new VcrMallData(11, "Center Royal", "center-royal")), notified);

        // 40 minutes later, still inside Center Royal: a beacon of mall code 102 wins over the fix
        detector.lastDetectTime -= 2400001L;
        detector.onBeaconDetected(beacon(10201));
        assertEquals(new VcrMallData(12, "Center River", "center-river"), notified.get(1));
        // Another change within 40 minutes is not reported
        detector.onBeaconDetected(beacon(10105));
        assertEquals(2, notified.size());
    }
}
