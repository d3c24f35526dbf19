/*
 * Robolectric tests of the indoor map screen as the home tab's tiles open it, with Google Maps
 * drawing replaced by ShadowSupportMapFragment, whose recorded shapes the tests inspect. Setup
 * stores Center Royal as the chosen mall, starts MainActivity and waits until the navigation SDK
 * reports ready. The helpers drive the SDK as its inputs would: a beacon batch fed to the
 * scanner's callback places the user in a mall, and the location and floor actions set a position.
 * startMapFromHomeTile takes the intent a tile starts and builds VHMMapActivity from it. Most
 * tests place the user in a mall before opening the map, because that decides what the map shows
 * and asks.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.model.LatLng;
import com.syrimex.indoorcore.model.Beacon;
import com.syrimex.indoorcore.model.Geo;
import com.zalsarex.vhmnavigationsdk.CurrentLocationUpdateAction;
import com.zalsarex.vhmnavigationsdk.FloorLevelUpdateAction;
import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper;
import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEData;
import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEIdentify;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;
import com.zalsarex.vhmnavigationsdk.ui.view.ListFloorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.beacon.BeaconScanner;
import app.contact.HomeFragment;
import app.core.PrefsStore;
import app.image.AppLogger;
import app.image.IndoorNavigator;
import app.navigation.NavigationDatabaseHolder;
import app.map.ui.VHMMapFragment;
import app.savedlocation.SavedLocationAdapter;
import app.sensor.AccuracyLevel;
import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;
import location.LocationManagerFragment;
import ui.dialog.ConfirmDialog;
import ui.dialog.SaveLocationDialog;
import standin.RetailStandInServer;
import standin.maps.ShadowSupportMapFragment;
import standin.maps.StandInGoogleMap;
import standin.maps.StandInGoogleMap.Shape;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;

/** Issue 13: the map screen as the home tile opens it, drawn on the Google Maps stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSupportMapFragment.class)
public class MapScreenTest {
    private RetailStandInServer server;
    private Application app;
    private ActivityController<MainActivity> main;
    /**
     * Null until a test opens the map; teardown checks it before destroying.
     */
    private ActivityController<VHMMapActivity> map;
    /**
     * The wrapper is a singleton the map activity also uses, so inputs fed to it here reach the
     * screen.
     */
    private VHMNavigationSDKWrapper sdk;

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        app = ApplicationProvider.getApplicationContext();
        // Granted before MainActivity is built, so location and Bluetooth checks made during
        // startup already pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        PrefsStore prefs = PrefsStore.getInstance(app);
        prefs.putBoolean("FIRST_TIME", false);
        prefs.putString("CENTER_ID", "11");
        prefs.putString("SLUG_CENTER", "center-royal");
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        sdk = VHMNavigationSDKWrapper.getInstance();
        // The status may be null before the SDK is ready, hence the Boolean.TRUE.equals comparison
        // rather than unboxing.
        Host.await(() -> Boolean.TRUE.equals(sdk.getObserverSDKStatus().getValue()));
    }

    @After
    public void stopHost() {
        if (map != null) map.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        server.stop();
    }

    /** A beacon batch of Center Royal (mall code 101) where the scanner hands it to the SDK: the user is in that mall. */
    private void walkIntoCenterRoyal() throws Exception {
        hearBeacon(10102, 2);
        // The SDK reporting mall id "c11" confirms the beacon was matched before any map is
        // opened.
        Host.await(() -> "c11".equals(sdk.requestUpdateCurrentShoppingMallId()));
    }

    private void hearBeacon(int major, int minor) throws Exception {
        // The scanner is a private field of the wrapper. It is read by reflection so its
        // onBeaconsFound callback can be invoked as a real scan result would be.
        java.lang.reflect.Field field = VHMNavigationSDKWrapper.class.getDeclaredField("beaconScanner");
        field.setAccessible(true);
        ((BeaconScanner) field.get(sdk)).onBeaconsFound.invoke(Arrays.asList(new BeaconBLEData(
                new BeaconBLEIdentify("741e7e36-2021-2023-ac4c-e621e1985464", major, minor), -70, 1.0, 80, Beacon.ICBeaconProximity.IC_BEACON_PROXIMITY_NEAR)));
    }

    /** The position and floor as the indoor engine hands them to the SDK (IndoorNavigator's PositionUpdateHandler). */
    private void standAt(double lat, double lng, int floor) {
        // Position and floor go through the SDK's own update actions. The main looper is then
        // idled, so observers run before the caller goes on.
        new CurrentLocationUpdateAction(sdk, Collections.emptyList()).invoke(new Coordinate(lat, lng));
        new FloorLevelUpdateAction(sdk).invoke(floor);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home tile opens the map of the mall in the prefs with the SDK's intent; waits for the floor picture. */
    private VHMMapFragment openFromHomeTile(int tile) throws Exception {
        startMapFromHomeTile(tile);
        // The map is ready only once the fragment is added, the shadow exists and a floor picture
        // is drawn. Each check guards the next one against null.
        Host.await(() -> mapFragment() != null && drawn() != null && !drawn().shown(Shape.GROUND_OVERLAY).isEmpty());
        return mapFragment();
    }

    private void startMapFromHomeTile(int tile) {
        HomeFragment home = null;
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) home = (HomeFragment) fragment;
        }
        home.requireView().findViewById(tile).performClick();
        // The tile's start is read from the application's shadow and must name VHMMapActivity.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(VHMMapActivity.class.getName(), opened.getComponent().getClassName());
        // Building the activity from that same intent keeps whatever extras the tile put in it.
        map = Robolectric.buildActivity(VHMMapActivity.class, opened).setup();
    }

    private VHMMapFragment mapFragment() {
        // Returns null until mainFragment exists and is added, so it can be polled.
        if (map.get().mainFragment == null || !map.get().mainFragment.isAdded()) return null;
        for (Fragment fragment : map.get().mainFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof VHMMapFragment) return (VHMMapFragment) fragment;
        }
        return null;
    }

    private StandInGoogleMap drawn() {
        // Shadow.extract returns the ShadowSupportMapFragment registered by @Config. Its standIn
        // field is the map object that records each shape the app draws.
        ShadowSupportMapFragment shadow = Shadow.extract(mapFragment().getMapFragment());
        return shadow.standIn;
    }

    private Shape userMarker() {
        // The first marker shown is taken as the user's, so this relies on the user marker being
        // the first marker added.
        return drawn().shown(Shape.MARKER).get(0);
    }

    @Test
    public void homeTileOpensTheMallsFloorPictureAreasAndUserAndATapPicksAnArea() throws Exception {
        walkIntoCenterRoyal();
        VHMMapFragment fragment = openFromHomeTile(R.id.digitalMap);
        // The top floor (2) is previewed: its picture at the floor's centre, its one area (Book Store) as a polygon
        Shape floor = drawn().shown(Shape.GROUND_OVERLAY).get(0);
        assertEquals(new LatLng(21.0031, 105.8152), floor.get("position"));
        assertEquals(12.5f, floor.get("bearing"));
        assertNotNull(floor.bitmap("image"));
        List<Shape> areas = drawn().shown(Shape.POLYGON);
        assertEquals(1, areas.size());
        // Index 2 is the polygon's third corner, in the order the area outline lists it.
        assertEquals(new LatLng(21.0032, 105.8152), areas.get(0).points().get(2));
        // The user is in the mall but has no position yet, so the marker exists but is hidden.
        assertFalse(userMarker().visible());

        standAt(21.0031, 105.8151, 2);
        // Awaited because the marker update may be posted after standAt's idle has already run.
        Host.await(() -> userMarker().visible() && new LatLng(21.0031, 105.8151).equals(userMarker().get("position")));
        assertEquals(new LatLng(21.0031, 105.8151), userMarker().get("position"));

        // The tap point lies just south of the user. The test expects it to select the Book Store
        // area.
        drawn().tap(new LatLng(21.00305, 105.8151));
        Host.await(() -> "Book Store".contentEquals(fragment.getFragmentBinding().txtAreaName.getText()));
        assertEquals("Book Store", fragment.getFragmentBinding().txtAreaName.getText().toString());
        // The mall's store list, for the search on the map
        Host.await(() -> fragment.getNavigationVM().storeListLiveData.getValue() != null);
        // Three is the whole mall's store list across floors (Book Store on floor 2, Coffee House
        // and Toilet on floor 1), not only the previewed floor's.
        assertEquals(3, fragment.getNavigationVM().storeListLiveData.getValue().size());
    }

    private static Geo.ICWayPoint point(double lat, double lng, Geo.ICWayPointType type) {
        // Every waypoint is on floor 2, the user's floor in these tests.
        return Geo.ICWayPoint.newBuilder().setLatLngFloor(Geo.ICLatLngFloor.newBuilder().setFloor(2).setLat(lat).setLng(lng)).setType(type).build();
    }

    @Test
    public void aRouteFromTheEngineIsDrawnAsLinesUnderAFromToHeaderAndNoneWhenThereIsNone() throws Exception {
        walkIntoCenterRoyal();
        VHMMapFragment fragment = openFromHomeTile(R.id.digitalMap);
        standAt(21.0031, 105.8151, 2);
        drawn().tap(new LatLng(21.00305, 105.8151));
        Host.await(() -> "Book Store".contentEquals(fragment.getFragmentBinding().txtAreaName.getText()));
        // Direction asks the engine for a route from the user to the selected area. The route
        // itself is handed to the listener below.
        fragment.getFragmentBinding().btnDirection.performClick();
        // The engine finds no way there
        IndoorNavigator.getInstance().routeListener.handleRouteUpdated(Geo.ICRoute.getDefaultInstance());
        // An empty default route is read as no route found, turning noRouteLiveData true.
        Host.await(() -> Boolean.TRUE.equals(fragment.getNavigationVM().noRouteLiveData.getValue()));
        // No line that goes anywhere (the engine may still hand the user's own point as a route)
        assertTrue(drawn().shown(Shape.POLYLINE).stream().noneMatch(line -> new java.util.HashSet<>(line.points()).size() > 1));

        // The main looper is advanced before the button is pressed again, letting delayed work
        // from the first press finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        fragment.getFragmentBinding().btnDirection.performClick();
        // The engine stand-in's own answer (no way to the Book Store) comes first; then the fed route
        Host.await(() -> Boolean.TRUE.equals(fragment.getNavigationVM().noRouteLiveData.getValue()));
        IndoorNavigator.getInstance().routeListener.handleRouteUpdated(Geo.ICRoute.newBuilder()
                .addPoints(point(21.0031, 105.8151, Geo.ICWayPointType.IC_WAYPOINT_TYPE_CONNECTOR))
                .addPoints(point(21.00308, 105.81514, Geo.ICWayPointType.IC_WAYPOINT_TYPE_CONNECTOR))
                .addPoints(point(21.00306, 105.81512, Geo.ICWayPointType.IC_WAYPOINT_TYPE_TARGET_END))
                .setRouteMeta(Geo.ICRouteMeta.newBuilder().setTotalMeters(6).addFloorMetas(Geo.ICRouteMetaFloor.newBuilder().setFloor(2).setMeters(6))).build());
        // The fed route has three points, so a three-point polyline marks it as drawn; other lines
        // may be shown as well.
        Host.await(() -> drawn().shown(Shape.POLYLINE).stream().anyMatch(line -> line.points().size() == 3));
        List<LatLng> toTarget = null;
        for (Shape line : drawn().shown(Shape.POLYLINE)) {
            // If several three-point lines are shown, the last one wins.
            if (line.points().size() == 3) toTarget = line.points();
        }
        assertEquals(Arrays.asList(new LatLng(21.0031, 105.8151), new LatLng(21.00308, 105.81514), new LatLng(21.00306, 105.81512)), toTarget);
        // Feeding a non-empty route sets the no-route flag back to false.
        assertFalse(fragment.getNavigationVM().noRouteLiveData.getValue());
        // The route header names its ends; its back closes it, leaving the normal header
        VHMMapActivity activity = map.get();
        Host.await(() -> activity.binding.routeHeader.routeContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.binding.routeHeader.routeContainer.getVisibility());
        // The start is labelled with the "your location" string because the route begins at the
        // user.
        assertEquals(app.getString(R.string.sdk_your_location), activity.binding.routeHeader.txtStartName.getText().toString());
        assertEquals("Book Store", activity.binding.routeHeader.txtEndName.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Back on the route header leaves route mode: the route header hides and the normal header
        // shows again.
        activity.binding.routeHeader.frameBack.performClick();
        assertEquals(View.GONE, activity.binding.routeHeader.routeContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.normalHeader.getRoot().getVisibility());
    }

    @Test
    public void compassHeadingFromTheAccelerometerAndMagnetometerTurnsTheUserMarker() throws Exception {
        // The sensors are added to the shadow SensorManager before the map opens, so they exist
        // when the map registers its listeners.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        // A game rotation vector sensor is added too, but no event is sent to it; the heading here
        // comes from the accelerometer and magnetometer readings.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR));
        walkIntoCenterRoyal();
        VHMMapFragment fragment = openFromHomeTile(R.id.digitalMap);
        standAt(21.0031, 105.8151, 2);
        // Lying flat, the top edge towards magnetic north: azimuth 0, minus the code's 20 degrees
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0f, 0f, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{0f, 30f, -40f}).build());
        Host.await(() -> fragment.getNavigationVM().zoomLiveData.getValue() != null);
        // Gravity lies along z and the field's horizontal part along +y, so the rotation matrix
        // gives azimuth 0. Then 0 - 20 wraps to 340.
        assertEquals(340f, fragment.getNavigationVM().zoomLiveData.getValue(), 0.01f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds of looper time, the marker's rotation matches the heading.
        assertEquals(340f, (Float) userMarker().get("rotation"), 0.01f);
        // A magnetometer that needs calibrating reports its accuracy as low
        for (android.hardware.SensorEventListener listener : shadowOf(sensors).getListeners()) listener.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_UNRELIABLE);
        Host.await(() -> fragment.getNavigationVM().sensorAccuracyLiveData.getValue() != null);
        // SENSOR_STATUS_UNRELIABLE from the magnetometer is expected to map to AccuracyLevel.LOW.
        assertEquals(AccuracyLevel.LOW, fragment.getNavigationVM().sensorAccuracyLiveData.getValue());
    }

    @Test
    public void aLongPressThenSevenTapsOnTheLocationButtonExportTheLogs() throws Exception {
        VHMMapFragment fragment = openFromHomeTile(R.id.digitalMap);
        AppLogger logger = AppLogger.getInstance();
        // Opening the map has already written the stack-trace file, so the export has content.
        assertTrue(new File(logger.folder, "MAP_NAVIGATION_STACK_TRACE.txt").exists());
        // The long press comes first. Then seven taps follow, each followed by 600 ms of looper
        // time, and the toast confirms the export.
        fragment.getFragmentBinding().currentLocationButton.performLongClick();
        for (int i = 0; i < 7; i++) {
            fragment.getFragmentBinding().currentLocationButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        Host.await(() -> "Export log complete in sdcard/Download".equals(ShadowToast.getTextOfLatestToast()));
        List<File> exports = new ArrayList<>();
        // Exports are folders in the logger's rootPath with the vcrlog_ prefix. Exactly one must
        // exist, and its stack.txt must be non-empty.
        for (File file : new File(logger.rootPath).listFiles()) {
            if (file.getName().startsWith("vcrlog_")) exports.add(file);
        }
        assertEquals(1, exports.size());
        assertTrue(new File(exports.get(0), "stack.txt").length() > 0);
        assertEquals("Export log complete in sdcard/Download", ShadowToast.getTextOfLatestToast());
    }
    /** The map's save button, the name typed into its dialog, parking ticked or not, then its save button. */
    private SaveLocationDialog saveHere(VHMMapFragment fragment, String name, boolean parking) {
        // The looper is advanced before the save click, as before other repeat clicks here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        fragment.getFragmentBinding().btnSaveLocation.performClick();
        // The fragment holds the dialog the click showed; the name is typed into its search view's
        // text field.
        SaveLocationDialog dialog = fragment.getSaveLocationDialog();
        dialog.searchView.getETSearch().setText(name);
        dialog.parkingCheckBox.setChecked(parking);
        dialog.positiveButton.performClick();
        return dialog;
    }

    @Test
    public void savedLocationsAreSavedListedRenamedDeletedAndNavigatedToAndADuplicateNameIsRefused() throws Exception {
        walkIntoCenterRoyal();
        VHMMapFragment fragment = openFromHomeTile(R.id.digitalMap);
        standAt(21.0031, 105.8151, 2);
        SaveLocationDialog dialog = saveHere(fragment, "Car B2", true);
        // The first save closes the dialog.
        Host.await(() -> !dialog.dialog.isShowing());
        // The same name with parking unticked is still refused: the duplicate check goes by name
        // alone.
        saveHere(fragment, "Car B2", false);
        Host.await(() -> app.getString(R.string.sdk_name_is_exist).contentEquals(dialog.errorText.getText()));
        assertTrue(dialog.dialog.isShowing());
        // The refused dialog stays open and is reused; a fresh name plus save succeeds.
        dialog.searchView.getETSearch().setText("Meeting point");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        dialog.positiveButton.performClick();
        Host.await(() -> !dialog.dialog.isShowing());

        // saved() lists names in the order the DAO returns them for mall c11.
        assertEquals(Arrays.asList("Car B2", "Meeting point"), saved());

        // The pager's second page, the saved locations: each row's icons call its list's callback with the row
        map.get().mainFragment.getBinding().tabLayout.getTabAt(1).select();
        LocationManagerFragment page = null;
        for (Fragment child : map.get().mainFragment.getChildFragmentManager().getFragments()) {
            if (child instanceof LocationManagerFragment) page = (LocationManagerFragment) child;
        }
        LocationManagerFragment locations = page;
        // Parking and other locations use separate adapters. The parking row is reached through
        // parkings, the meeting point through others.
        SavedLocationAdapter others = (SavedLocationAdapter) locations.locationAdapter.getValue();
        SavedLocationAdapter parkings = (SavedLocationAdapter) locations.parkingAdapter.getValue();
        // The indices follow the order saved() just showed: the car first, the meeting point
        // second.
        UserCheckinLocationData car = rows().get(0);
        UserCheckinLocationData meeting = rows().get(1);
        assertTrue(car.isParking());

        // Rename: a taken name is refused, a new one replaces it
        others.callback.onEdit(meeting);
        // onEdit makes the page show its rename dialog. Renames get the same duplicate-name check
        // as new saves.
        SaveLocationDialog rename = locations.getDialogViewModel();
        rename.searchView.getETSearch().setText("Car B2");
        rename.positiveButton.performClick();
        Host.await(() -> app.getString(R.string.sdk_name_is_exist).contentEquals(rename.errorText.getText()));
        rename.searchView.getETSearch().setText("Gate 3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        rename.positiveButton.performClick();
        Host.await(() -> saved().contains("Gate 3"));
        assertEquals(Arrays.asList("Car B2", "Gate 3"), saved());

        // Delete the parking spot after the confirmation
        parkings.callback.onDelete(car);
        ((ConfirmDialog) locations.confirmDialogViewModel.getValue()).dialog.findViewById(R.id.btn_right).performClick();
        // onDelete only asks for confirmation; the row goes once the dialog's right button is
        // pressed.
        Host.await(() -> saved().size() == 1);
        assertEquals(Arrays.asList("Gate 3"), saved());

        // Navigate to the other one from elsewhere on the floor: the route is asked for from the user to it
        standAt(21.0033, 105.8154, 2);
        // The row is rebuilt as the list would hand it after the rename: the same id and
        // coordinates, floor 2, mall c11, named Gate 3 and not parking.
        others.callback.onNavigate(new UserCheckinLocationData(meeting.getId(), meeting.getLat(), meeting.getLng(), 2, "c11", 0L, "Gate 3", false));
        assertEquals("Gate 3", IndoorNavigator.getInstance().endPoint.getName());
        // The route ends where the user stood when saving and starts from the user's current
        // position.
        assertEquals(new Coordinate(21.0031, 105.8151), IndoorNavigator.getInstance().endPoint.getCoordinate());
        assertEquals(new Coordinate(21.0033, 105.8154), IndoorNavigator.getInstance().startPoint.getCoordinate());
    }

    /** The locations saved in the mall, as Room holds them (read off the main thread, as Room asks). */
    @SuppressWarnings("unchecked")
    private static List<UserCheckinLocationData> rows() {
        try {
            // Room refuses queries on the main thread, so the DAO call runs on a new single-thread
            // executor and get() waits for it. Any failure is rethrown unchecked.
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                    () -> (List<UserCheckinLocationData>) NavigationDatabaseHolder.database.userCheckinLocationDao().getListByShoppingMallId("c11")).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> saved() {
        List<String> names = new ArrayList<>();
        for (UserCheckinLocationData row : rows()) names.add(row.getName());
        return names;
    }

    @Test
    public void theSearchOnTheMapFindsTheMallsStoresByNameOrKeyword() throws Exception {
        walkIntoCenterRoyal();
        openFromHomeTile(R.id.digitalMap);
        VHMMapActivity activity = map.get();
        // The search is opened only after the store list has loaded.
        Host.await(() -> activity.navigationVM.storeListLiveData.getValue() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.binding.normalHeader.linearSearch.performClick();
        Host.await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof search.SearchFragment));
        // The keyword box shows in place of the normal header
        assertEquals(View.VISIBLE, activity.binding.searchHeader.getRoot().getVisibility());
        assertEquals(View.GONE, activity.binding.normalHeader.getRoot().getVisibility());
        activity.binding.searchHeader.inputSearch.getETSearch().setText("cof");
        // Setting the text alone does not search; the IME_ACTION_SEARCH editor action triggers it.
        activity.binding.searchHeader.inputSearch.getETSearch().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Host.await(() -> activity.searchVM.storeResults.getValue() != null && activity.searchVM.storeResults.getValue().size() == 1);
        assertEquals("Coffee House", activity.searchVM.storeResults.getValue().get(0).getName());
        // The three result tabs (issue 16) are there and the code counts the results into their titles
        assertEquals(3, activity.binding.searchHeader.searchTabs.getTabCount());
        // The first tab's title is the sdk_store format filled with the store count, 1 for "cof".
        assertEquals(app.getString(R.string.sdk_store, 1), activity.binding.searchHeader.searchTabs.getTabAt(0).getText().toString());
        activity.binding.searchHeader.inputSearch.getETSearch().setText("book");
        activity.binding.searchHeader.inputSearch.getETSearch().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A second query replaces the earlier results, so index 0 now names the new match.
        Host.await(() -> "Book Store".equals(activity.searchVM.storeResults.getValue().get(0).getName()));
        assertEquals(1, activity.searchVM.storeResults.getValue().size());
        // Cancel closes the search: the normal header is back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.binding.searchHeader.txtCancel.performClick();
        // Cancel removes the SearchFragment, and the headers swap back.
        Host.await(() -> activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof search.SearchFragment));
        assertEquals(View.VISIBLE, activity.binding.normalHeader.getRoot().getVisibility());
        assertEquals(View.GONE, activity.binding.searchHeader.getRoot().getVisibility());
    }

    private List<String> storeNames() {
        List<String> names = new ArrayList<>();
        for (com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo store : map.get().navigationVM.storeListLiveData.getValue()) names.add(store.getName());
        // Sorted so the comparisons ignore the order the stores were loaded in.
        Collections.sort(names);
        return names;
    }

    /** The user is heard in Center River (mall code 102, its map downloaded in the background); the home tile opens Center Royal's. */
    private ConfirmDialog openCenterRoyalWhileInCenterRiver() throws Exception {
        // The SDK must hold mall c12's data before the tile opens c11's map, so the mismatch
        // already exists when the map starts.
        hearBeacon(10201, 1);
        Host.await(() -> "c12".equals(sdk.requestUpdateCurrentShoppingMallId()) && sdk.getObserverShoppingMallData().getValue() != null
                && "c12".equals(sdk.getObserverShoppingMallData().getValue().get(0).getMapFloor().getCenterId()));
        startMapFromHomeTile(R.id.digitalMap);
        // The map activity keeps its confirm dialog in errorDialog; its title is expected to name
        // the mall the user is in.
        ConfirmDialog ask = map.get().errorDialog.getValue();
        Host.await(() -> ask.dialog != null && ask.dialog.isShowing());
        assertEquals(app.getString(R.string.sdk_you_are_at_shopping_mall, "Center River"),
                ((TextView) ask.dialog.findViewById(R.id.txt_dialog_title)).getText().toString());
        return ask;
    }

    @Test
    public void inAnotherMallTheMapAsksToMoveAndNextKeepsTheOpenedMallsStoresAndSearch() throws Exception {
        ConfirmDialog ask = openCenterRoyalWhileInCenterRiver();
        // The left button keeps the mall that was opened, Center Royal, even though the user is in
        // c12.
        ask.dialog.findViewById(R.id.btn_left).performClick();
        Host.await(() -> mapFragment() != null && drawn() != null && !drawn().shown(Shape.GROUND_OVERLAY).isEmpty());
        assertEquals(new LatLng(21.0031, 105.8152), drawn().shown(Shape.GROUND_OVERLAY).get(0).get("position"));
        VHMMapActivity activity = map.get();
        Host.await(() -> activity.navigationVM.storeListLiveData.getValue() != null);
        assertEquals(Arrays.asList("Book Store", "Coffee House", "Toilet"), storeNames());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.binding.normalHeader.linearSearch.performClick();
        Host.await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof search.SearchFragment));
        activity.binding.searchHeader.inputSearch.getETSearch().setText("shoe");
        activity.binding.searchHeader.inputSearch.getETSearch().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // "shoe" matches no Center Royal store, so the results become an empty list rather than
        // null.
        Host.await(() -> activity.searchVM.storeResults.getValue() != null && activity.searchVM.storeResults.getValue().isEmpty());
        activity.binding.searchHeader.inputSearch.getETSearch().setText("cof");
        activity.binding.searchHeader.inputSearch.getETSearch().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Host.await(() -> activity.searchVM.storeResults.getValue().size() == 1);
        assertEquals("Coffee House", activity.searchVM.storeResults.getValue().get(0).getName());
    }

    @Test
    public void moveOpensTheMapOfTheMallTheUserIsIn() throws Exception {
        ConfirmDialog ask = openCenterRoyalWhileInCenterRiver();
        // The right button switches to the user's mall: the floor picture, stores and title become
        // Center River's, and isSameShoppingMall turns true.
        ask.dialog.findViewById(R.id.btn_right).performClick();
        Host.await(() -> mapFragment() != null && drawn() != null && !drawn().shown(Shape.GROUND_OVERLAY).isEmpty());
        assertEquals(new LatLng(21.0122, 105.8494), drawn().shown(Shape.GROUND_OVERLAY).get(0).get("position"));
        Host.await(() -> map.get().navigationVM.storeListLiveData.getValue() != null);
        assertEquals(Arrays.asList("Shoe Shop"), storeNames());
        assertEquals("Center River", map.get().binding.normalHeader.txtTitle.getText().toString());
        assertTrue(map.get().navigationVM.isSameShoppingMall());
    }

    @Test
    public void aMapOpenedBeforeTheUserIsDetectedListsItsStoresAndShowsTheUserOnceABeaconPlacesThem() throws Exception {
        // Clearing the engine's last location opens the map with the user not yet placed.
        IndoorNavigator.getInstance().lastLocation = null;
        VHMMapFragment fragment = openFromHomeTile(R.id.digitalMap);
        Host.await(() -> map.get().navigationVM.storeListLiveData.getValue() != null);
        assertEquals(Arrays.asList("Book Store", "Coffee House", "Toilet"), storeNames());
        assertFalse(userMarker().visible());

        hearBeacon(10102, 2);
        Host.await(() -> userMarker().visible());
        // The beacon alone places the user, here at the floor picture's centre.
        assertEquals(new LatLng(21.0031, 105.8152), userMarker().get("position"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        fragment.getFragmentBinding().currentLocationButton.performClick();
        // Once a position is known, the location button turns on following and posts no toast.
        assertTrue(fragment.isFollowingUser);
        assertEquals(null, fragment.getUiVM().toastMessage.getValue());
    }

    @Test
    public void everyFloorLabelSwitchesTheMapBackToTheUsersFloorToo() throws Exception {
        walkIntoCenterRoyal();
        VHMMapFragment fragment = openFromHomeTile(R.id.digitalMap);
        standAt(21.0031, 105.8151, 2);
        ListFloorView floors = fragment.getFragmentBinding().listFloorView;
        // Previewing floor 1 while the user is on 2 makes 1 the primary focus and the user's floor
        // 2 the secondary.
        tapFloor(floors, 1);
        // Floor 1: Coffee House and Toilet
        Host.await(() -> fragment.getNavigationVM().previewFloorLevel == 1 && drawn().shown(Shape.POLYGON).size() == 2);
        assertEquals(1, floors.primaryFocusFloor);
        assertEquals(2, floors.secondaryFocusFloor);
        // Tapping the user's own floor label returns the preview to it.
        tapFloor(floors, 2);
        // Back on the user's floor 2: Book Store
        Host.await(() -> fragment.getNavigationVM().previewFloorLevel == 2 && drawn().shown(Shape.POLYGON).size() == 1);
        assertEquals(2, floors.primaryFocusFloor);
        assertTrue(userMarker().visible());
    }

    private static void tapFloor(ListFloorView floors, int level) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // floors and floorViews are parallel lists, so the label matching the level is clicked by
        // the same index.
        for (int i = 0; i < floors.floors.size(); i++) {
            if (floors.floors.get(i).getLevel() == level) floors.floorViews.get(i).performClick();
        }
    }
    @Test
    public void theParkingTileOpensTheMapRoutingToTheSavedParkingSpot() throws Exception {
        walkIntoCenterRoyal();
        VHMMapFragment fragment = openFromHomeTile(R.id.digitalMap);
        standAt(21.0031, 105.8151, 2);
        SaveLocationDialog dialog = saveHere(fragment, "Car B2", true);
        Host.await(() -> !dialog.dialog.isShowing());
        // The map is backed out of and destroyed, so the parking tile opens a fresh VHMMapActivity
        // in the same field.
        map.get().onBackPressed();
        map.pause().stop().destroy();

        // The user moves before the second opening, so the route start differs from the parking
        // spot.
        standAt(21.0033, 105.8154, 2);
        openFromHomeTile(R.id.parking);
        // The parking tile targets the saved parking location by name. The route's end is the
        // coordinate where it was saved.
        Host.await(() -> IndoorNavigator.getInstance().endPoint != null && "Car B2".equals(IndoorNavigator.getInstance().endPoint.getName()));
        assertEquals(new Coordinate(21.0031, 105.8151), IndoorNavigator.getInstance().endPoint.getCoordinate());
    }
}
