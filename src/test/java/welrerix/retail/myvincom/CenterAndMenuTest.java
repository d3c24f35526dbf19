/*
 * Tests the mall-choice screen and the menu screen against a local server that Host.start creates
 * for each test. Each test builds its screens with Robolectric and waits with Host.await for rows
 * that arrive from the server. It then clicks by shown text or by id. Finally it checks what the
 * app wrote to PrefsStore and which activity it started. The controller field holds only the
 * screen built last, so a test that moves on destroys the current screen first. stopHost then runs
 * down the last screen and stops the server.
 */
package welrerix.retail.myvincom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.menu.MenuActivity;
import welrerix.retail.myvincom.menu.MenuProvinceAndShopMallActivity;

/** The mall choice (CenterMainActivity) and the menu's links (MenuActivity), issue 7. */
@RunWith(RobolectricTestRunner.class)
public class CenterAndMenuTest {
    private RetailStandInServer server;
    private Application app;
    /**
     * stopHost uses this without a null check, so every test assigns it in its first steps.
     */
    private ActivityController<?> controller;

    @Before
    public void startHost() throws Exception {
        // Host.start clears the PrefsStore singleton, so the getInstance call below creates a
        // fresh store for this test rather than reusing the previous test's store.
        server = Host.start();
        app = ApplicationProvider.getApplicationContext();
        PrefsStore.getInstance(app).putBoolean("FIRST_TIME", false);
    }

    @After
    public void stopHost() {
        // Runs the activity down in Android's order, before the server it may still be calling is
        // stopped.
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Depth-first, in child order: returns the first TextView whose text matches, or null.
     * contentEquals compares characters, so a styled (Spanned) text still matches a plain String.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void choosingAMallStoresItAndReturnsToTheMainScreen() throws Exception {
        PrefsStore prefs = PrefsStore.getInstance(app);
        // Stored before the activity is built, so the value is already present when the screen is
        // created and starts loading.
        prefs.putString("PROVINCE", "ha-noi");
        controller = Robolectric.buildActivity(CenterMainActivity.class).setup();
        Activity screen = (Activity) controller.get();
        // The mall rows arrive asynchronously. The lambda re-reads the view tree on every round,
        // for at most about 10 s.
        Host.await(() -> withText(screen.getWindow().getDecorView(), "Center River") != null);
        View row = withText(screen.getWindow().getDecorView(), "Center River");
        while (!row.isClickable()) row = (View) row.getParent();
        // Climbs from the label to its first clickable ancestor, the row, because the label itself
        // takes no clicks.
        row.performClick();
        // The condition is true at once, so this only idles the main looper one time, running
        // whatever the click posted before Finish is pressed.
        Host.await(() -> true);
        screen.findViewById(R.id.btnFinish).performClick();

        // The four values are the server's record for the mall that was clicked, stored when
        // Finish is pressed.
        assertEquals("12", prefs.getStringOrDefault("CENTER_ID", ""));
        assertEquals("center-river", prefs.getStringOrDefault("SLUG_CENTER", ""));
        assertEquals("Center River", prefs.getStringOrDefault("TTTM_NAME", ""));
        assertEquals("21.0122", prefs.getStringOrDefault("TTTM_LAT", ""));
        // Intents without a component are passed over until the explicit one naming the next
        // screen is reached.
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aMallTappedAgainAfterAnotherIsChosenAgain() throws Exception {
        PrefsStore prefs = PrefsStore.getInstance(app);
        prefs.putString("PROVINCE", "ha-noi");
        controller = Robolectric.buildActivity(CenterMainActivity.class).setup();
        Activity screen = (Activity) controller.get();
        Host.await(() -> withText(screen.getWindow().getDecorView(), "Center River") != null);
        // Royal, then River, then Royal: the stored id and slug must follow the last tap, so
        // tapping a mall that was already chosen once still selects it.
        for (String mall : new String[] {"Center Royal", "Center River", "Center Royal"}) {
            Host.clickText(screen.getWindow().getDecorView(), mall);
            Host.await(() -> true);
        }
        screen.findViewById(R.id.btnFinish).performClick();
        assertEquals("11", prefs.getStringOrDefault("CENTER_ID", ""));
        assertEquals("center-royal", prefs.getStringOrDefault("SLUG_CENTER", ""));
    }

    @Test
    public void theMenusPickerShowsTheNewMallsStoresOnTheShopTab() throws Exception {
        // Center River's own store; the previous mall (Center Royal) has Zara.
        com.google.gson.JsonObject river = server.data.getAsJsonArray("shops").get(0).getAsJsonObject().deepCopy();
        // Copies the first shop so the original row is left unchanged, then gives the copy a new
        // id, a new title and the slug of the mall chosen below.
        river.addProperty("id", 105);
        river.addProperty("title", "Uniqlo");
        river.addProperty("center", "center-river");
        server.data.getAsJsonArray("shops").add(river);
        PrefsStore prefs = PrefsStore.getInstance(app);
        // Starts from the other mall, so the shop list must change when the picker finishes.
        prefs.putString("PROVINCE", "ha-noi").putString("CENTER_ID", "11").putString("SLUG_CENTER", "center-royal");

        controller = Robolectric.buildActivity(MenuActivity.class).setup();
        ((Activity) controller.get()).findViewById(R.id.txtChooseProvince).performClick();
        // The intent the menu started carries the picker's extras, so it is passed to
        // buildActivity as Android would deliver it.
        Intent choice = shadowOf(app).getNextStartedActivity();
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MenuProvinceAndShopMallActivity.class, choice).setup();
        Activity picker = (Activity) controller.get();
        Host.await(() -> withText(picker.getWindow().getDecorView(), "Hà Nội") != null);
        Host.clickText(picker.getWindow().getDecorView(), "Hà Nội");
        Host.await(() -> true);
        picker.findViewById(R.id.btnNext).performClick();
        Host.await(() -> withText(picker.getWindow().getDecorView(), "Center River") != null);
        Host.clickText(picker.getWindow().getDecorView(), "Center River");
        Host.await(() -> true);
        // Province, Next, mall, Finish: the two-step order the picker needs.
        picker.findViewById(R.id.btnFinish).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("center-river", prefs.getStringOrDefault("SLUG_CENTER", ""));

        controller.pause().stop().destroy();
        // MainActivity is built from the exact intent the picker started.
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        Activity main = (Activity) controller.get();
        main.findViewById(R.id.menuTrademark).performClick();
        Host.await(() -> withText(main.getWindow().getDecorView(), "Uniqlo") != null);
        // The new mall's shop is shown and the previous mall's shop is not, so the tab reloaded
        // with the new slug instead of keeping the old list.
        assertEquals("Uniqlo", ((TextView) withText(main.getWindow().getDecorView(), "Uniqlo")).getText().toString());
        assertEquals(null, withText(main.getWindow().getDecorView(), "Zara"));
    }

    @Test
    public void theMenuOpensTheLinksOfTheMenuConfig() throws Exception {
        controller = Robolectric.buildActivity(MenuActivity.class).setup();
        Activity menu = (Activity) controller.get();
        PrefsStore prefs = PrefsStore.getInstance(app);
        // The link below is only clicked once the menu's config reply has been stored under
        // INTRODUCE.
        Host.await(() -> !prefs.getStringOrDefault("INTRODUCE", "").isEmpty());

        menu.findViewById(R.id.gioiThieu).performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://mall.example/about", link.getDataString());

        menu.findViewById(R.id.txtChooseProvince).performClick();
        Intent choice = shadowOf(app).getNextStartedActivity();
        assertEquals(MenuProvinceAndShopMallActivity.class.getName(), choice.getComponent().getClassName());
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MenuProvinceAndShopMallActivity.class, choice).setup();
        Activity provinces = (Activity) controller.get();
        Host.await(() -> withText(provinces.getWindow().getDecorView(), "Hồ Chí Minh") != null);
        assertEquals("Hồ Chí Minh", ((TextView) withText(provinces.getWindow().getDecorView(), "Hồ Chí Minh")).getText().toString());
    }
}
