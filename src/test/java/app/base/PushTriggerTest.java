/*
 * Robolectric test of the periodic nearby-store push. Setup stores a mall, an FCM token and a
 * 60-second interval. The test then feeds the SDK's nearby-store result, advances the main looper
 * by one interval and checks what reached the local server started by Host.start(). An interval
 * with findings is expected to produce one push and one app log. The interval after it, with
 * nothing newly found, must produce no further push.
 */
package app.base;

import android.Manifest;
import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper;
import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.AreaAroundData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;
import welrerix.retail.myvincom.MainActivity;

import static org.junit.Assert.assertEquals;

/** The proximity push trigger BaseActivity starts: every CONFIG_SYSTEM seconds the stores the SDK found near the user go to the server with the FCM token. */
@RunWith(RobolectricTestRunner.class)
public class PushTriggerTest {
    private RetailStandInServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void start() throws Exception {
        server = Host.start();
        Application app = ApplicationProvider.getApplicationContext();
        // Granted before the activity is built, so permission checks made while it starts already
        // see them held.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        // FIRST_TIME false plus a stored CENTER_ID and SLUG_CENTER give the app a chosen mall. The
        // token is the value the push's uid must carry.
        PrefsStore.getInstance(app).putBoolean("FIRST_TIME", false).putString("CENTER_ID", "11").putString("SLUG_CENTER", "center-royal")
                .putString("TOKEN_FIREBASE", "fcm-token-1");
        // The interval lives in the separate "devicemanager" preferences file, not in PrefsStore.
        // It must equal the 60 seconds the looper is advanced below.
        app.getSharedPreferences("devicemanager", 0).edit().putInt("CONFIG_SYSTEM", 60).commit();
    }

    @After
    public void stop() {
        // Null if the test failed before building the activity, hence the check.
        if (main != null) main.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void detectedStoresAreSentWithTheTokenEachInterval() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The SDK's nearby-store source hands its result to the listener BaseActivity set, as the wrapper does.
        VHMNavigationSDKWrapper.Companion.getInstance().nearbyStoreSource.onResult.invoke(Arrays.asList(
                new AreaAroundData("101", "Zara", "zara", "center-royal"), new AreaAroundData("103", "CGV", "cgv", "center-royal")));
        // Advancing the main looper by exactly one interval runs one scheduled send.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // The push and the log travel over the network, so both counts are polled rather than
        // asserted right after idling.
        Host.await(() -> server.pushes.size() == 1 && server.appLogs.size() == 1);

        JsonObject push = server.pushes.get(0);
        // The four fields are joined with "|" so one assertion shows them all. Ids and brands are
        // comma-joined in the order the stores were listed, 101 then 103.
        assertEquals("center-royal|101,103|zara,cgv|fcm-token-1", push.get("center").getAsString() + "|" + push.get("store_ids").getAsString()
                + "|" + push.get("brands").getAsString() + "|" + push.get("uid").getAsString());
        assertEquals("the Zara promotion of the mall would be pushed", "[201]", push.get("promotions").toString());
        JsonObject log = server.appLogs.get(0);
        assertEquals("response|android", log.get("type").getAsString() + "|" + log.get("platform").getAsString());
        // The log's data is the list's toString, so this depends on the AreaAroundData toString
        // format.
        assertEquals("[AreaAroundData(id=101, name=Zara, brand=zara, center=center-royal), AreaAroundData(id=103, name=CGV, brand=cgv, center=center-royal)]",
                log.get("data").getAsString());

        // Nothing new found: the next interval sends nothing.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // The sleep gives any request started on the second tick time to arrive. The following
        // idle runs any callbacks posted back meanwhile, so a stray second push would be counted.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, server.pushes.size());
    }
}
