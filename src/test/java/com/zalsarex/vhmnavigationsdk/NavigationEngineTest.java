package com.zalsarex.vhmnavigationsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.router.POIRouter;
import com.zalsarex.vhmnavigationsdk.data.entity.statistic.StatisticInfo;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.core.PrefsStore;
import app.image.IndoorNavigator;
import app.navigation.NavigationDatabaseHolder;
import app.navigation2.NavigationViewModel;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;

/** The navigation SDK's engine side (issue 13), as BaseActivity starts it: beacons, mall, position, route. */
@RunWith(RobolectricTestRunner.class)
public class NavigationEngineTest {
    static final String UUID = "741e7e36-2021-2023-ac4c-e621e1985464";
    private RetailStandInServer server;
    private Application app;
    private ActivityController<MainActivity> controller;
    private VHMNavigationSDKWrapper sdk;

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        app = ApplicationProvider.getApplicationContext();
        VHMNavigationSDKWrapper.getInstance().destroy();
        // The positioning singleton outlives a test: no last position (its jump guard) carries over
        IndoorNavigator.getInstance().lastLocation = null;
        PrefsStore.getInstance(app).putBoolean("FIRST_TIME", false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        sdk = VHMNavigationSDKWrapper.getInstance();
        // BaseActivity: initSDK, prepareCenterData, startListen (again once the mall list is in)
        Host.await(() -> sdk.getObserverListShoppingMallData().getValue() != null && sdk.checkBluetoothIsEnable());
    }

    @After
    public void stopHost() {
        if (controller != null) controller.pause().stop().destroy();
        VHMNavigationSDKWrapper.getInstance().destroy();
        server.stop();
    }

    /** A scan batch, handed on where AltBeacon hands its ranging results to the app. */
    static void range(Application app, Beacon... beacons) {
        BeaconManager manager = BeaconManager.getInstanceForApplication(app);
        for (RangeNotifier notifier : new ArrayList<>(manager.getRangingNotifiers())) {
            notifier.didRangeBeaconsInRegion(Arrays.asList(beacons), new Region("all-beacons-region", null, null, null));
        }
    }

    static Beacon beacon(int major, int minor, double metres, long battery) {
        return new Beacon.Builder().setId1(UUID).setId2(String.valueOf(major)).setId3(String.valueOf(minor))
                .setRssi(-60).setTxPower(-59).setDataFields(Arrays.asList(battery)).build();
    }

    static android.location.Location fix(double lat, double lng) {
        android.location.Location location = new android.location.Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return location;
    }

    static <T> T off(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    static Coordinate at(VHMNavigationSDKWrapper sdk) {
        Coordinate c = sdk.getObserverCurrentLocation().getValue();
        return c == null ? new Coordinate(0.0, 0.0) : c;
    }

    @Test
    public void beaconsDetectTheMallWelcomeOnceDownloadItsMapAndPositionTheUser() throws Exception {
        assertTrue(BeaconManager.getInstanceForApplication(app).getRangingNotifiers().size() >= 1);
        // A beacon of Center Royal (major 10101 / 100 = code 101): the mall is visited
        range(app, beacon(10101, 4, 1.0, 60));
        Host.await(() -> sdk.getOnVisitMall().getValue() != null && sdk.getObserverShoppingMallData().getValue() != null);
        assertEquals("Center Royal", sdk.getOnVisitMall().getValue().getName());
        assertEquals("c11", sdk.requestUpdateCurrentShoppingMallId());
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.welcome_mall, "Center Royal"), ((TextView) welcome.findViewById(R.id.txtContent)).getText().toString());
        assertTrue(PrefsStore.getInstance(app).getDetectedMallIds().contains("11"));
        // The same mall again the same day: no second welcome
        int shown = ShadowDialog.getShownDialogs().size();
        sdk.getOnVisitMall().setValue(sdk.getOnVisitMall().getValue());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // With the map loaded, the next scan goes to the engine: the user is at beacon 4, floor 1
        range(app, beacon(10101, 4, 1.0, 60));
        Host.await(() -> at(sdk).getLat() != 0.0);
        assertEquals(21.0033, at(sdk).getLat(), 1e-6);
        assertEquals(105.8154, at(sdk).getLng(), 1e-6);
        assertEquals(1, (int) sdk.getObserverUserCurrentFloorLevel().getValue());
        // The batteries heard went to MapDataManager
        assertEquals(60, (int) sdk.getMapDataManager().getBeaconData().stream().filter(b -> b.getMinor() == 4).findFirst().get().getBatteryLevel());
    }

    private LocationManager gps() {
        return (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
    }

    private boolean ranging() {
        return BeaconManager.getInstanceForApplication(app).getRangedRegions().stream().anyMatch(r -> "all-beacons-region".equals(r.getUniqueId()));
    }

    private int counter(String mall, String type) {
        List<StatisticInfo> rows;
        try {
            rows = off(() -> NavigationDatabaseHolder.database.statisticDao().getAll());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return rows.stream().filter(r -> r.getShoppingMallId().equals(mall) && r.getStatisticType().equals(type)).mapToInt(StatisticInfo::getCount).sum();
    }

    @Test
    public void wrapperListensStopsOnBluetoothAndStopScanOpensAShopAndCountsANotificationClick() throws Exception {
        assertTrue(ranging());
        assertEquals(1, shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getNetworkCallbacks().size());
        // Bluetooth turned off stops the scan; on again, listening resumes
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        Host.await(() -> !ranging());
        assertFalse(ranging());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        Host.await(this::ranging);
        assertTrue(ranging());
        // Location turned off stops it too; on again, it resumes
        shadowOf(gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        Host.await(() -> !ranging());
        assertFalse(ranging());
        shadowOf(gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        Host.await(this::ranging);
        assertTrue(ranging());
        // The notification's stop-scan broadcast (J14)
        app.sendBroadcast(new Intent("EVENT_STOP_SCAN").setPackage(app.getPackageName()));
        Host.await(() -> !ranging());
        assertFalse(ranging());

        // A shop's directions with no map loaded yet only start the download; the next call opens the map on it
        sdk.navigateToShop(11, "101");
        Host.await(() -> Boolean.TRUE.equals(sdk.getObserverLoadMapStatus().getValue()));
        assertEquals("Center Royal", sdk.getOnDisplayedMall().getValue().getName());
        sdk.navigateToShop(11, "101");
        Intent map = shadowOf(controller.get()).getNextStartedActivity();
        while (map != null && !VHMMapActivity.class.getName().equals(map.getComponent().getClassName())) map = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(map);
        assertEquals("a1", map.getStringExtra("KEY_START_ROUTE_TO_STORE_LOCATION"));
        Host.await(() -> counter("c11", "OPEN_MAP") >= 1);
        assertTrue(counter("c11", "OPEN_MAP") >= 1);

        // The menu's map: of a mall by its number, or (0) of the mall the user is in, none yet here (-202)
        sdk.startSDK(11);
        Intent mall = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(VHMMapActivity.class.getName(), mall.getComponent().getClassName());
        assertFalse(mall.getBooleanExtra("KEY_SHOULD_POST_DATA_CHANGED_MAP", true));
        assertEquals("c11", sdk.getCurrentShoppingMallId());
        sdk.startSDK(0);
        assertTrue(shadowOf(controller.get()).getNextStartedActivity().getBooleanExtra("KEY_SHOULD_POST_DATA_CHANGED_MAP", false));
        Host.await(() -> Integer.valueOf(-202).equals(sdk.getObserverSDKError().getValue()));
        assertEquals(-202, (int) sdk.getObserverSDKError().getValue());

        sdk.onClickNotificationStatistic(11);
        sdk.onClickNotificationStatistic(99);
        Host.await(() -> counter("c11", "CLICK_NOTIFICATION") == 1);
        assertEquals(1, counter("c11", "CLICK_NOTIFICATION"));

        sdk.destroy();
        assertEquals(0, shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getNetworkCallbacks().size());
        assertTrue(sdk != VHMNavigationSDKWrapper.getInstance());
    }

    /** The mall found, its map loaded into the engine and the user placed at beacon 4 (floor 1, by the toilet). */
    private void atBeacon4() throws Exception {
        range(app, beacon(10101, 4, 1.0, 60));
        Host.await(() -> sdk.getObserverShoppingMallData().getValue() != null);
        range(app, beacon(10101, 4, 1.0, 60));
        Host.await(() -> at(sdk).getLat() != 0.0);
        assertEquals(21.0033, at(sdk).getLat(), 1e-6);
    }

    @Test
    public void routeToAShopArrivesWithinNineMetresAndIsCounted() throws Exception {
        atBeacon4();
        NavigationViewModel vm = new NavigationViewModel(app);
        // As the map screen keeps it from the SDK's floor
        vm.currentFloorLevel = sdk.getObserverUserCurrentFloorLevel().getValue();
        vm.startRouteTo(new POIRouter("Coffee House", 1, null, "a1"));
        Host.await(() -> vm.routeResultLiveData.getValue() != null);
        com.zalsarex.vhmnavigationsdk.data.entity.router.MapRouterData route = vm.routeResultLiveData.getValue();
        assertEquals(1, route.getRoutes().size());
        List<com.zalsarex.vhmnavigationsdk.data.entity.router.RouteDataInfo> points = route.getRoutes().get(0).getLstCoordinate();
        // user -> toilet's POI p2 -> the Coffee House's POI p1 (the target)
        assertEquals(3, points.size());
        assertEquals(21.00325, points.get(1).getCoordinate().getLat(), 1e-9);
        assertEquals(21.00305, points.get(2).getCoordinate().getLat(), 1e-9);
        assertTrue(points.get(2).isLastWay());
        assertTrue(route.getTotalDistance() > 40 && route.getTotalDistance() < 60);
        assertFalse(Boolean.TRUE.equals(vm.routeArrivedLiveData.getValue()));
        Host.await(() -> counter("c11", "NAVIGATION") == 1);
        assertEquals(1, counter("c11", "NAVIGATION"));

        // Walking to beacon 1 (7.6 m from the Coffee House's point); from the next fix there, the tracked
        // route says arrived, and the Coffee House is the store within 1 m
        IndoorNavigator.getInstance().lastRouteTime = 0L;
        range(app, beacon(10101, 1, 1.0, 90));
        Host.await(() -> Math.abs(at(sdk).getLat() - 21.0031) < 1e-9);
        range(app, beacon(10101, 1, 1.0, 90));
        Host.await(() -> Boolean.TRUE.equals(vm.routeArrivedLiveData.getValue()) && sdk.getObserverUserArrivedStore().getValue() != null);
        assertTrue(vm.routeArrivedLiveData.getValue());
        assertEquals(Arrays.asList("a1"), sdk.getObserverUserArrivedStore().getValue());
    }

    @Test
    public void rulesNoRouteOutOfEveryMallAndABeaconBatchLost() throws Exception {
        // Out of every mall: no position, so no route is asked
        NavigationViewModel vm = new NavigationViewModel(app);
        vm.startRouteTo(new POIRouter("Coffee House", 1, null, "a1"));
        Host.await(() -> vm.getToastLiveData().getValue() != null);
        assertEquals(app.getString(R.string.you_are_out_side_beacon_area), vm.getToastLiveData().getValue().getContent());
        // A GPS fix outside every mall's outline: no mall is visited
        LocationManager gps = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(gps).simulateLocation(fix(21.05, 105.815));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(sdk.getOnVisitMall().getValue());
        // A fix inside Center Royal's outline, the 10 s update interval later: the mall is visited (and its map downloaded)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(11));
        shadowOf(gps).simulateLocation(fix(21.003, 105.815));
        Host.await(() -> sdk.getOnVisitMall().getValue() != null);
        assertEquals("Center Royal", sdk.getOnVisitMall().getValue().getName());

        atBeacon4();
        // No route: the Book Store's point (floor 2) is linked to nothing
        vm.currentFloorLevel = 1;
        vm.startRouteTo(new POIRouter("Book Store", 2, null, "a3"));
        Host.await(() -> Boolean.TRUE.equals(vm.noRouteLiveData.getValue()));
        assertTrue(vm.noRouteLiveData.getValue());
        assertNull(vm.routeResultLiveData.getValue());

        // A batch of beacons the mall's map does not know: the engine finds no position, the last one stays
        IndoorNavigator.getInstance().lastRouteTime = 0L;
        range(app, beacon(10201, 1, 1.0, 70));
        Host.await(() -> IndoorNavigator.getInstance().getBeaconCache().isEmpty());
        assertEquals(21.0033, at(sdk).getLat(), 1e-6);
        // More than 50 empty scans: the beacons are lost, and so is the position
        for (int i = 0; i < 52; i++) range(app);
        Host.await(() -> at(sdk).getLat() == 0.0);
        assertEquals(0.0, at(sdk).getLat(), 0.0);
        assertEquals(-1992, (int) sdk.getObserverUserCurrentFloorLevel().getValue());
    }
}
