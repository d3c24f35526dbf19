/*
 * Robolectric tests of the navigation wrapper singleton as MainActivity starts it. Setup resets
 * the singleton and the positioning state, stores a push token and a push interval, grants
 * permissions and turns on GPS, Bluetooth and BLE. It then builds MainActivity and waits for the
 * mall list. placedBy sends one beacon scan to find the mall and load its map, and a second to
 * place the user. One test checks that the shops near the user reach the server as a push. The
 * other opens the map activity on a route to a shop, moves the user off that route and checks that
 * a new route starts at the user.
 */
package com.zalsarex.vhmnavigationsdk;

import static com.zalsarex.vhmnavigationsdk.NavigationEngineTest.at;
import static com.zalsarex.vhmnavigationsdk.NavigationEngineTest.beacon;
import static com.zalsarex.vhmnavigationsdk.NavigationEngineTest.range;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.router.MapRouterData;
import com.zalsarex.vhmnavigationsdk.data.entity.router.RouteDataInfo;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.PrefsStore;
import app.image.IndoorNavigator;
import app.map.ui.VHMMapFragment;
import app.navigation2.NavigationViewModel;
import standin.RetailStandInServer;
import standin.maps.ShadowSupportMapFragment;
import start.Host;
import welrerix.retail.myvincom.MainActivity;

/** Issue 13, J6 and J9: the shops around the user, and a new route when the user leaves the tracked one. */
@RunWith(RobolectricTestRunner.class)
public class NearbyShopsAndRerouteTest {
    private RetailStandInServer server;
    private Application app;
    private ActivityController<MainActivity> controller;
    /**
     * This is set only in the route test, so teardown checks it for null.
     */
    private ActivityController<VHMMapActivity> map;
    private VHMNavigationSDKWrapper sdk;

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        app = ApplicationProvider.getApplicationContext();
        // destroy() clears the singleton, so the getInstance() call after the activity is built
        // returns a fresh wrapper.
        VHMNavigationSDKWrapper.getInstance().destroy();
        // IndoorNavigator is a process-wide singleton, so a position left by an earlier test is
        // cleared here.
        IndoorNavigator.getInstance().lastLocation = null;
        // This token is what the push's "uid" field must carry.
        PrefsStore.getInstance(app).putBoolean("FIRST_TIME", false).putString("TOKEN_FIREBASE", "fcm-token-1");
        // This value of 60 is what the push test's 60-second looper steps are sized to. commit()
        // writes it before the activity starts.
        app.getSharedPreferences("devicemanager", 0).edit().putInt("CONFIG_SYSTEM", 60).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        sdk = VHMNavigationSDKWrapper.getInstance();
        Host.await(() -> sdk.getObserverListShoppingMallData().getValue() != null && sdk.checkBluetoothIsEnable());
    }

    @After
    public void stopHost() {
        // The map activity is torn down before MainActivity, which opened it.
        if (map != null) map.pause().stop().destroy();
        if (controller != null) controller.pause().stop().destroy();
        VHMNavigationSDKWrapper.getInstance().destroy();
        server.stop();
    }

    /** The mall found by a beacon, its map loaded into the engine, then the user placed by that beacon. */
    private void placedBy(int minor) throws Exception {
        // The first scan only finds the mall and starts its map download. Positioning needs the
        // map, hence the wait and the second scan.
        range(app, beacon(10101, minor, 1.0, 60));
        Host.await(() -> sdk.getObserverShoppingMallData().getValue() != null);
        range(app, beacon(10101, minor, 1.0, 60));
        // at() returns (0, 0) when there is no location, so a non-zero latitude means the user has
        // been placed.
        Host.await(() -> at(sdk).getLat() != 0.0);
    }

    @Test
    public void theShopsAroundTheUserGoToBaseActivitysListenerAndOnToThePush() throws Exception {
        // Beacon 1 is at the Coffee House's corner (floor 1); the toilet nearby is no shop, the Book Store is upstairs
        placedBy(1);
        // The SDK's nearby-store round (every 10 s) asks the engine for the shops within 10 m; BaseActivity's
        // listener keeps them for its push task, which sends them every CONFIG_SYSTEM seconds
        for (int i = 0; i < 3 && server.pushes.isEmpty(); i++) {
            // Each poll moves the main looper 60 s of virtual time ahead, so timed rounds become
            // due. The loop stops after three waits or at the first push.
            Host.await(() -> {
                ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
                return !server.pushes.isEmpty();
            });
        }
        JsonObject push = server.pushes.get(0);
        // The fields are joined with "|" and checked in one comparison: the center slug, the
        // single store id 101, its brand, and the token stored in setup.
        assertEquals("center-royal|101|Coffee House|fcm-token-1", push.get("center").getAsString() + "|" + push.get("store_ids").getAsString()
                + "|" + push.get("brands").getAsString() + "|" + push.get("uid").getAsString());
        // The log carries the list's string form, with one entry for store 101.
        assertEquals("[AreaAroundData(id=101, name=Coffee House, brand=Coffee House, center=center-royal)]",
                server.appLogs.get(0).get("data").getAsString());
    }

    private VHMMapFragment mapFragment() {
        // Returning null until mainFragment is attached lets the wait below poll without a null
        // dereference.
        if (map.get().mainFragment == null || !map.get().mainFragment.isAdded()) return null;
        for (Fragment fragment : map.get().mainFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof VHMMapFragment) return (VHMMapFragment) fragment;
        }
        return null;
    }

    /**
     * The route's first point is where the route starts, and the test reads that point to tell
     * which position a route was built from.
     */
    private static Coordinate first(MapRouterData route) {
        return route.getRoutes().get(0).getLstCoordinate().get(0).getCoordinate();
    }

    @Test
    @Config(shadows = ShadowSupportMapFragment.class)
    public void leavingTheTrackedRouteToAShopAsksForANewRouteFromTheUser() throws Exception {
        placedBy(4);
        // A shop's directions open the map routing to it (area a1, the Coffee House)
        sdk.navigateToShop(11, "101");
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        while (!VHMMapActivity.class.getName().equals(opened.getComponent().getClassName())) opened = shadowOf(controller.get()).getNextStartedActivity();
        // The map activity is built from the very intent MainActivity started.
        map = Robolectric.buildActivity(VHMMapActivity.class, opened).setup();
        Host.await(() -> mapFragment() != null && mapFragment().getNavigationVM().routeResultLiveData.getValue() != null);
        NavigationViewModel vm = mapFragment().getNavigationVM();
        assertEquals(NavigationViewModel.NavigationMode.MODE_ROUTE, vm.modeLiveData.getValue());
        // The route starts at beacon 4's latitude, 21.0033.
        assertEquals(21.0033, first(vm.routeResultLiveData.getValue()).getLat(), 1e-6);

        // Some 40 s later the user is by beacon 5, 45 m off the route: the tracked route says so
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        range(app, beacon(10101, 5, 1.0, 75));
        // The wait needs both the new position at beacon 5 and an away distance over 10.
        Host.await(() -> Math.abs(at(sdk).getLat() - 21.0035) < 1e-9 && vm.routeResultLiveData.getValue().getAwayDistance() > 10);
        assertTrue(vm.routeResultLiveData.getValue().getAwayDistance() > 10);
        // On the next fix the map asks the engine for a new route from the user to the shop
        range(app, beacon(10101, 5, 1.0, 75));
        // On the next fix the engine's start point moves to the user at 21.0035, while its end
        // point still names the shop.
        Host.await(() -> IndoorNavigator.getInstance().startPoint.getCoordinate() != null
                && Math.abs(IndoorNavigator.getInstance().startPoint.getCoordinate().getLat() - 21.0035) < 1e-9);
        assertEquals(new Coordinate(21.0035, 105.8150), IndoorNavigator.getInstance().startPoint.getCoordinate());
        assertEquals("Coffee House", IndoorNavigator.getInstance().endPoint.getName());
        // A route starting at 21.0035 shows the route was rebuilt from the new start point.
        Host.await(() -> Math.abs(first(vm.routeResultLiveData.getValue()).getLat() - 21.0035) < 1e-9);
        List<RouteDataInfo> points = vm.routeResultLiveData.getValue().getRoutes().get(0).getLstCoordinate();
        // The new route still ends at the shop's point, latitude 21.00305.
        assertEquals(21.00305, points.get(points.size() - 1).getCoordinate().getLat(), 1e-9);
    }
}
