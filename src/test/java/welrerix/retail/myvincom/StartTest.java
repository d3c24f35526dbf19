/*
 * Robolectric tests that drive the app's start-up flows against the server Host.start launches
 * before each test and stops after it. Each test builds its screens through start or
 * coldStartWithToken, which record their controllers in started so that stopHost can tear them
 * down before the server goes. Navigation is followed with nextScreen, which reads the starts
 * Robolectric recorded, and views are found by their visible text with withText and pressed with
 * click. Flows pass state to each other through PrefsStore, and the tests assert on it afterwards.
 */
package welrerix.retail.myvincom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.EventBusHelper;
import app.core.PrefsStore;
import app.events.ErrorEvent;
import app.session.AppSession;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.account.LoginActivity;
import welrerix.retail.myvincom.onboarding.FirstTimeActivity;

/** The start (issue 7): launcher, onboarding, the five tabs, the session dialog, the network snackbar. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Created fresh in startHost for each test; tests seed its sessions map to decide which tokens
     * the server accepts.
     */
    private RetailStandInServer server;
    private Application app;

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        app = ApplicationProvider.getApplicationContext();
    }

    /**
     * Controllers of the activities a test built. start inserts at the front, so a screen is torn
     * down before the screen that opened it.
     */
    private final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    /** Screens are closed after each test, so that none stays subscribed to the shared EventBus. */
    @After
    public void stopHost() {
        // Runs before server.stop, so every screen is paused, stopped and destroyed while the
        // server it talks to is still running.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Checks that the intent targets the expected activity before building it, so a wrong
     * navigation fails by comparing class names rather than with the wrong screen. setup runs
     * create, start and resume. The counter then makes the await condition true only on its 26th
     * evaluation, so Host.await keeps polling for that many turns and start-up work can settle.
     */
    private <T extends Activity> T start(Intent intent, Class<T> type) throws Exception {
        // A null intent means the app started nothing. Failing here gives that message instead of
        // a NullPointerException on getComponent.
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(0, controller);
        int[] turns = {0};
        Host.await(() -> ++turns[0] > 25);
        return controller.get();
    }

    /** The next screen the app opened, past the permission requests Robolectric records as starts. */
    private Intent nextScreen() {
        // Each call consumes one recorded start and skips those with no component. It returns null
        // once the queue is empty.
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(app).getNextStartedActivity();
        return next;
    }

    private Intent launcher() {
        // The intent the launcher uses for this package, so tests open MainActivity the same way a
        // user's tap would.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Depth-first search for the first shown TextView whose text equals text exactly.
     * contentEquals compares the CharSequence, so styled text still matches, and isShown drops
     * views inside hidden parents, such as an unselected tab. Returns null when nothing matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or its nearest clickable parent (a list row). */
    private static void click(Activity activity, String text) throws Exception {
        View view = null;
        // Tries up to 500 times, about 10 seconds of 20 ms sleeps plus the awaits. Each pass lets
        // Host.await run pending work before the tree is searched again.
        for (int i = 0; i < 500 && view == null; i++) {
            Host.await(() -> true);
            view = withText(activity.getWindow().getDecorView(), text);
            if (view == null) Thread.sleep(20);
        }
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Lets the click's effects run before the caller checks them.
        Host.await(() -> true);
    }

    @Test
    public void firstRunGoesThroughOnboardingToTheTabsAndASecondStartGoesStraightThere() throws Exception {
        // First launch: MainActivity hands over to onboarding, which must be the next recorded
        // start.
        start(launcher(), MainActivity.class);
        FirstTimeActivity onboarding = start(nextScreen(), FirstTimeActivity.class);

        // The permissions are granted in the shadow before the allow button is pressed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(onboarding, app.getString(R.string.permission_allow));
        // The request code the screen uses must be 7963. Robolectric records the request without
        // answering it, so the result is delivered here by hand with both permissions granted.
        assertEquals(7963, shadowOf(onboarding).getLastRequestedPermission().requestCode);
        onboarding.onRequestPermissionsResult(7963, shadowOf(onboarding).getLastRequestedPermission().requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Waits for the province step to exist. Its Next button starts disabled until a province
        // is chosen.
        Host.await(() -> onboarding.findViewById(R.id.btnNext) != null);
        assertFalse("Next waits for a province", onboarding.findViewById(R.id.btnNext).isEnabled());
        click(onboarding, "Hà Nội");
        click(onboarding, app.getString(R.string.next));
        Host.await(() -> onboarding.findViewById(R.id.btnFinish) != null);
        // The mall step works the same way: Finish stays disabled until a mall is chosen.
        assertFalse("Finish waits for a mall", onboarding.findViewById(R.id.btnFinish).isEnabled());
        click(onboarding, "Center Royal");
        click(onboarding, app.getString(R.string.finish));
        // Taken before the prefs checks, so the screen finishing onboarding opens is kept for
        // later.
        Intent next = nextScreen();

        // The picks are stored as values from the server's data. Choosing Hà Nội stores PROVINCE
        // ha-noi, and choosing Center Royal stores CENTER_ID 11.
        PrefsStore prefs = PrefsStore.getInstance(app);
        assertFalse(prefs.getBooleanOrDefault("FIRST_TIME", true));
        assertEquals("11", prefs.getStringOrDefault("CENTER_ID", ""));
        assertEquals("ha-noi", prefs.getStringOrDefault("PROVINCE", ""));

        // The mall's slug, its coordinates and its e-mail are stored as strings alongside its id.
        assertEquals("center-royal", prefs.getStringOrDefault("SLUG_CENTER", ""));
        assertEquals("21.0031", prefs.getStringOrDefault("TTTM_LAT", ""));
        assertEquals("105.8152", prefs.getStringOrDefault("TTTM_LONG", ""));
        assertEquals("royal@mall.example", prefs.getStringOrDefault("EMAIL", ""));

        // The shop tab at once lists the chosen mall's stores.
        MainActivity main = start(next, MainActivity.class);
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigation);
        // The bottom navigation holds exactly five tabs.
        assertEquals(5, tabs.getMenu().size());
        tabs.setSelectedItemId(R.id.menuTrademark);
        Host.await(() -> withText(main.getWindow().getDecorView(), "Zara") != null);
        assertNotNull(withText(main.getWindow().getDecorView(), "Zara"));

        // Drains every recorded start, so the check below sees only what the second launch opens.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        start(launcher(), MainActivity.class);
        // With FIRST_TIME now false, a second launch stays on MainActivity and starts no other
        // screen.
        assertNull("a second start opened " + nextScreen(), nextScreen());
    }

    @Test
    public void aRefusedTokenShowsTheSessionDialogWhoseConfirmOpensLogin() throws Exception {
        PrefsStore prefs = PrefsStore.getInstance(app);
        // Skips onboarding so the launch lands on the tabs.
        prefs.putBoolean("FIRST_TIME", false);
        MainActivity main = start(launcher(), MainActivity.class);
        // The account tab's login returns a token the server no longer knows.
        main.findViewById(R.id.menuMyWelreRix).performClick();
        // The login button starts a screen for result. The test answers in LoginActivity's place
        // with receiveResult instead of running it.
        main.findViewById(R.id.btnLogin).performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
        // LOGIN is set the way a login would set it, so the assertions below show the app clearing
        // it.
        prefs.putBoolean("LOGIN", true);
        // The token travels in extra "0". No session for expired-token is seeded on the server, so
        // the app's use of it is refused.
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, new Intent().putExtra("0", "expired-token"));

        // The session dialog (a waiting dialog has no confirm button)
        Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The refused token ends the stored session. The defaults true and "x" make a key that is
        // merely unset fail too, so LOGIN must be false and ACCESS_TOKEN must be written as empty.
        assertFalse(prefs.getBooleanOrDefault("LOGIN", true));
        assertEquals("", prefs.getStringOrDefault("ACCESS_TOKEN", "x"));

        // Confirm opens LoginActivity with "SHOW_HOME" in extra id.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        Intent login = nextScreen();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("SHOW_HOME", login.getStringExtra("id"));
    }

    /** A cold start with a stored session: the replies to the profile sync and the unread count may come before onStart. */
    private MainActivity coldStartWithToken(String token) throws Exception {
        // The stored session is written before create, so the app acts on it during start-up.
        PrefsStore.getInstance(app).putBoolean("FIRST_TIME", false).putBoolean("LOGIN", true).putString("ACCESS_TOKEN", token);
        // Only create runs, so the activity never reaches onStart here, and the replies must still
        // reach it. started.add appends, so teardown still covers this controller.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher()).create();
        started.add(controller);
        return controller.get();
    }

    @Test
    public void aColdStartWithAStoredSessionShowsTheUnreadBadgeAndStoresTheProfile() throws Exception {
        // Seeds the server so this token is a live session.
        server.sessions.put("token-an", "an@mail.example");
        MainActivity main = coldStartWithToken("token-an");
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigation);
        PrefsStore prefs = PrefsStore.getInstance(app);
        // Waits for both the unread badge and the profile's TRENDS value, since either reply may
        // arrive first.
        Host.await(() -> tabs.getBadge(R.id.menuNotify) != null && "off".equals(prefs.getStringOrDefault("TRENDS", "")));
        // The badge shows the count, and the profile's TRENDS and PROMOTION values are stored as
        // "off" and "on" strings.
        assertEquals(3, tabs.getBadge(R.id.menuNotify).getNumber());
        assertEquals("off", prefs.getStringOrDefault("TRENDS", ""));
        assertEquals("on", prefs.getStringOrDefault("PROMOTION", ""));
    }

    @Test
    public void aColdStartWithARefusedTokenShowsTheSessionDialog() throws Exception {
        // No session is seeded, so the server refuses the stored token.
        coldStartWithToken("expired-token");
        // The session dialog (a waiting dialog has no confirm button)
        Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The "x" default shows the key was written as empty rather than left unset.
        assertEquals("", PrefsStore.getInstance(app).getStringOrDefault("ACCESS_TOKEN", "x"));
    }

    @Test
    public void aLostNetworkShowsTheSnackbar() throws Exception {
        PrefsStore.getInstance(app).putBoolean("FIRST_TIME", false);
        // AppSession.INSTANCE outlives each test, so its network status is reset to 0 before
        // launch and no value left by an earlier test carries over.
        AppSession.INSTANCE.setNetworkStatus(0);
        MainActivity main = start(launcher(), MainActivity.class);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connectivity broadcast must make the app show the
        // connect2ServerNotGood text.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        String message = app.getString(R.string.connect2ServerNotGood);
        Host.await(() -> withText(main.getWindow().getDecorView(), message) != null);
        assertNotNull(withText(main.getWindow().getDecorView(), message));
    }

    @Test
    public void theWaitingDialogAndAnErrorFollowTheirEvents() throws Exception {
        PrefsStore.getInstance(app).putBoolean("FIRST_TIME", false);
        MainActivity main = start(launcher(), MainActivity.class);
        // Events posted on the shared EventBus reach the subscribed MainActivity.
        // WaitingDialogEvent shows a WaitingDialog, and HideWaitingEvent hides it.
        EventBusHelper.getInstance().post(new ui.waiting.WaitingDialogEvent());
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof ui.waiting.WaitingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        EventBusHelper.getInstance().post(new ui.waiting.HideWaitingEvent());
        Host.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An ErrorEvent carries a string resource id, and that string's text must appear in the
        // window.
        EventBusHelper.getInstance().post(new ErrorEvent(R.string.serverNotGood));
        String message = app.getString(R.string.serverNotGood);
        Host.await(() -> withText(main.getWindow().getDecorView(), message) != null);
        assertNotNull(withText(main.getWindow().getDecorView(), message));
    }
}
