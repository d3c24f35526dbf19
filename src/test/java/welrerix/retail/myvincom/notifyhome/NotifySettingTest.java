/*
 * Covers the notification settings screen reached from the main screen's notifications tab, signed
 * in through a session registered on the server for the token in prefs. Opening the screen applies
 * the account's profile to its switches and writes the pref keys that the asserts read; open
 * returns only once isEnabled is true. The first test picks a city in the dialog, turns one switch
 * off and saves. It then checks the server's account record and prefs, and that a reopened screen
 * follows the saved profile over a changed pref. The second test shows the profile overriding a
 * stored "off".
 */
package welrerix.retail.myvincom.notifyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;

/** Notification settings (issue 8): from the notifications tab; the profile's switches and cities, saved to v1/global/configs. */
@RunWith(RobolectricTestRunner.class)
public class NotifySettingTest {
    private RetailStandInServer server;
    private PrefsStore prefs;
    private final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        // Registers the token that prefs send, so the server answers requests as the seeded
        // account.
        server.sessions.put("token-an", "an@mail.example");
        prefs = PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false)
                .putBoolean("LOGIN", true).putString("ACCESS_TOKEN", "token-an");
    }

    @After
    public void stopHost() {
        // started holds settings screens at the front and the main screen at the back, so the
        // settings screens are destroyed first.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    private NotifySettingActivity open(Intent intent) throws Exception {
        ActivityController<NotifySettingActivity> controller = Robolectric.buildActivity(NotifySettingActivity.class, intent).setup();
        // Inserted at index 0 so the teardown destroys each settings screen before the main screen
        // that was added earlier.
        started.add(0, controller);
        NotifySettingActivity screen = controller.get();
        // Switches and prefs are read only after isEnabled turns true.
        Host.await(() -> screen.isEnabled);
        return screen;
    }

    @Test
    public void theProfileFillsTheScreenAndSaveStoresTheSwitchesAndCities() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(main);
        main.get().findViewById(R.id.menuNotify).performClick();
        Host.await(() -> main.get().findViewById(R.id.imgSetting) != null);
        main.get().findViewById(R.id.imgSetting).performClick();
        // The intent is taken from the application's shadow, not the activity's, and may be
        // preceded by others.
        Intent intent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        // (intents without a component, started by the home tab meanwhile, are passed over)
        while (intent != null && intent.getComponent() == null) intent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(NotifySettingActivity.class.getName(), intent.getComponent().getClassName());

        // The seed account has trends off and the categories fashion and food
        NotifySettingActivity screen = open(intent);
        // The profile drives the screen: switchFour matches TRENDS "off" and switchOne starts on;
        // category booleans are written too, with KHAC false although the default asked for is
        // true.
        assertFalse(screen.getBinding().switchFour.isChecked());
        assertTrue(screen.getBinding().switchOne.isChecked());
        assertEquals("off", prefs.getStringOrDefault("TRENDS", ""));
        assertTrue(prefs.getBooleanOrDefault("AM_THUC", false));
        assertFalse(prefs.getBooleanOrDefault("KHAC", true));

        screen.getBinding().container.performClick();
        Host.await(() -> ShadowDialog.getLatestDialog() != null && Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Hồ Chí Minh") != null);
        Dialog cities = ShadowDialog.getLatestDialog();
        Host.clickText(cities.getWindow().getDecorView(), "Hồ Chí Minh");
        cities.findViewById(R.id.btnConfirm).performClick();
        // Confirming stores the picked cities as a comma-terminated list in userId; a single pick
        // gives "Hồ Chí Minh,".
        assertEquals("Hồ Chí Minh,", screen.userId);

        screen.getBinding().switchOne.setChecked(false);
        ((View) screen.getBinding().includeRow.txtError).performClick();
        // Taken from the server's data so the saved fields can be read from this record after the
        // screen finishes.
        JsonObject account = server.data.getAsJsonArray("accounts").get(0).getAsJsonObject();
        Host.await(() -> {
            // Each poll runs the main looper for up to a second so the save reply's callbacks can
            // run and finish the screen.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return screen.isFinishing();
        });
        // switchOne off is saved as notification_sound "off", the cities string is stored
        // unchanged, and the SOUND pref follows.
        assertEquals("off", account.get("notification_sound").getAsString());
        assertEquals("Hồ Chí Minh,", account.get("cities").getAsString());
        assertEquals("off", prefs.getStringOrDefault("SOUND", ""));

        // Opened again with the sound pref reset, the profile turns the sound off and keeps the city
        prefs.putString("SOUND", "on");
        NotifySettingActivity again = open(new Intent(ApplicationProvider.getApplicationContext(), NotifySettingActivity.class));
        assertFalse(again.getBinding().switchOne.isChecked());
        // The reopened screen reads the saved cities back into topicList.
        assertEquals("Hồ Chí Minh,", again.topicList);
        assertEquals("off", prefs.getStringOrDefault("SOUND", ""));
    }

    @Test
    public void aSwitchStoredOffThatTheProfileHasOnShowsOn() throws Exception {
        // Stored as off while the seeded profile has sound on; opening the screen overwrites the
        // pref with the profile's "on".
        prefs.putString("SOUND", "off");
        NotifySettingActivity screen = open(new Intent(ApplicationProvider.getApplicationContext(), NotifySettingActivity.class));
        assertEquals("on", prefs.getStringOrDefault("SOUND", ""));
        assertTrue(screen.getBinding().switchOne.isChecked());
    }
}
