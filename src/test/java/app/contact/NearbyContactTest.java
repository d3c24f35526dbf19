/*
 * Robolectric test of MainActivity started with no mall stored. Only FIRST_TIME is set, and the
 * shadow LocationManager holds a GPS fix, so the home tab has to pick a mall from the location.
 * The test waits for the stored phone, then checks the shown mall name and the ids written to
 * prefs. It then opens the contact tab and clicks each contact view, reading the intent that click
 * started. Last, it turns on activity checking to show that a link no app can open starts nothing.
 */
package app.contact;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;

/** No mall stored yet: the home tab takes the nearest mall to the location fix; the contact tab then calls it, routes to it and opens its pages. */
@RunWith(RobolectricTestRunner.class)
public class NearbyContactTest {
    private RetailStandInServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        Application app = ApplicationProvider.getApplicationContext();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        PrefsStore.getInstance(app).putBoolean("FIRST_TIME", false);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(10.7801);
        fix.setLongitude(106.6990);
        // Only a last known fix is set; no location updates are sent.
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @After
    public void stopHost() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    /** The action and data of the intent a click started. */
    private String started(int view) {
        // Assumes the contact tab is already added; if it is absent, the click below throws a
        // NullPointerException.
        ContactFragment contact = null;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) if (fragment instanceof ContactFragment) contact = (ContactFragment) fragment;
        contact.getView().findViewById(view).performClick();
        // Each call takes one intent off the shadow's queue of started activities, so consecutive
        // calls each see only their own click.
        Intent intent = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        // Action and data are joined with a space so one string compares both.
        return intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void homeFindsTheNearestMallAndContactCallsAndRoutesToIt() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        PrefsStore prefs = PrefsStore.getInstance(controller.get());
        HomeFragment home = (HomeFragment) controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        // PHONE is stored once the nearest mall's details arrive, so it marks the end of the home
        // tab's loading.
        Host.await(() -> "0280000021".equals(prefs.getStringOrDefault("PHONE", "")));
        assertEquals("Center Landmark", home.getBinding().txtCenterName.getText().toString());
        // The three prefs are joined with "|" to show that the chosen mall's id, slug and province
        // were all stored.
        assertEquals("21|center-landmark|ho-chi-minh", prefs.getStringOrDefault("CENTER_ID", "") + "|" + prefs.getStringOrDefault("SLUG_CENTER", "")
                + "|" + prefs.getStringOrDefault("PROVINCE", ""));

        controller.get().findViewById(R.id.menuCall).performClick();
        Host.await(() -> controller.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ContactFragment));
        assertEquals(Intent.ACTION_CALL + " tel:0280000021", started(R.id.phone));
        // The directions link carries the mall's latitude and longitude, in that order, as daddr.
        assertEquals(Intent.ACTION_VIEW + " http://maps.google.com/maps?daddr=10.795,106.7218", started(R.id.map));
        assertEquals(Intent.ACTION_VIEW + " https://fb.example/landmark", started(R.id.facebook));
        assertEquals(Intent.ACTION_VIEW + " https://zalo.example/0900000021", started(R.id.zalo));
        // No app for the maps link nor for geo: URIs: the directions tap does nothing
        Shadows.shadowOf(controller.get().getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves. This click completes only if the app's handler copes with that
        // failure.
        controller.get().findViewById(R.id.map).performClick();
        assertEquals(null, Shadows.shadowOf(controller.get()).getNextStartedActivity());
    }
}
