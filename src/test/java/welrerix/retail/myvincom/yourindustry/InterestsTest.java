package welrerix.retail.myvincom.yourindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.core.PrefsStore;
import app.industry.IndustryItem;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;

/** Interests (issue 8): from the account tab; the profile's categories, chosen, sent to v1/global/configs and stored. */
@RunWith(RobolectricTestRunner.class)
public class InterestsTest {
    private RetailStandInServer server;
    private PrefsStore prefs;
    private final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        server.sessions.put("token-an", "an@mail.example");
        prefs = PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false)
                .putBoolean("LOGIN", true).putString("ACCESS_TOKEN", "token-an");
    }

    @After
    public void stopHost() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Waits until all four category rows are shown before returning the screen.
     */
    private YourIndustryActivity open(Intent intent) throws Exception {
        ActivityController<YourIndustryActivity> controller = Robolectric.buildActivity(YourIndustryActivity.class, intent).setup();
        started.add(0, controller);
        YourIndustryActivity screen = controller.get();
        Host.await(() -> screen.binding.recyclerView.getChildCount() == 4);
        return screen;
    }

    /**
     * Looks the item up by category code; the cast assumes each item is an IndustryItem.
     */
    private static boolean selected(YourIndustryActivity screen, String code) {
        return ((IndustryItem) screen.data.findItem(code)).selected;
    }

    @Test
    public void theChosenCategoriesAreSentAndStored() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(main);
        main.get().findViewById(R.id.menuMyWelreRix).performClick();
        Host.await(() -> true);
        main.get().findViewById(R.id.tvInterests).performClick();
        Intent intent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        // (intents without a component, started by the home tab meanwhile, are passed over)
        while (intent != null && intent.getComponent() == null) intent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(YourIndustryActivity.class.getName(), intent.getComponent().getClassName());

        // The seed account likes fashion and food
        YourIndustryActivity screen = open(intent);
        assertTrue(selected(screen, "thoi-trang") && selected(screen, "am-thuc"));
        assertFalse(selected(screen, "vui-choi-giai-tri") || selected(screen, "khac"));

        // Taps toggle: food goes from chosen to unchosen and "other" from unchosen to chosen.
        Host.clickText(screen.binding.recyclerView, screen.getString(R.string.amThuc));
        Host.clickText(screen.binding.recyclerView, screen.getString(R.string.khac));
        screen.binding.txtSave.performClick();
        JsonObject account = server.data.getAsJsonArray("accounts").get(0).getAsJsonObject();
        Host.await(() -> {
            // Each poll advances the main looper by a second, so work posted with a delay, such as
            // the finish after saving, can run.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return screen.isFinishing();
        });
        // Fashion was kept and "other" added, so the profile holds "thoi-trang,khac" in list
        // order.
        assertEquals("thoi-trang,khac", account.get("category").getAsString());
        assertTrue(prefs.getBooleanOrDefault("THOI_TRANG", false) && prefs.getBooleanOrDefault("KHAC", false));
        // Defaults of true mean a missing key fails this check, so the unchosen categories must be
        // written explicitly as false.
        assertFalse(prefs.getBooleanOrDefault("AM_THUC", true) || prefs.getBooleanOrDefault("VUI_CHOI", true));

        // Opened again with the prefs cleared (all shown chosen), the profile gives back the two
        prefs.putBoolean("AM_THUC", true).putBoolean("VUI_CHOI", true);
        YourIndustryActivity again = open(new Intent(ApplicationProvider.getApplicationContext(), YourIndustryActivity.class));
        assertTrue(selected(again, "thoi-trang") && selected(again, "khac"));
        assertFalse(selected(again, "am-thuc") || selected(again, "vui-choi-giai-tri"));
    }
}
