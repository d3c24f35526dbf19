/*
 * Opens the promotion list for the mall slug in prefs and waits for the server's reply to render.
 * It clicks one promotion and checks that the fired intent carries the promotion's id and brand in
 * the extras "id" and "1". The detail screen built from that intent is awaited until both the
 * clicked promotion and another of the same brand show, along with the mall's name.
 */
package welrerix.retail.myvincom.preferential;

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
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Promotions: the mall's list from the stand-in (as the home tile opens it), a row opens the detail with the same brand's others. */
@RunWith(RobolectricTestRunner.class)
public class PreferentialTest {
    private RetailStandInServer server;
    private ActivityController<PreferentialActivity> list;
    private ActivityController<DetailPreferentialActivity> detail;

    @Before
    public void start() throws Exception {
        server = Host.start();
        // The slug selects which mall's promotions the list requests; an item of another mall is
        // asserted absent.
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false).putString("SLUG_CENTER", "center-river");
    }

    @After
    public void stop() {
        // Destroys the detail screen first and the list second, the reverse of build order.
        if (detail != null) detail.pause().stop().destroy();
        if (list != null) list.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void listOpensDetailWithSameBrand() throws Exception {
        list = Robolectric.buildActivity(PreferentialActivity.class).setup();
        // The list fills asynchronously, so one known row is awaited before the text is read.
        Host.await(() -> Host.texts(list.get().getWindow().getDecorView()).contains("|CGV river nights|"));
        String shown = Host.texts(list.get().getWindow().getDecorView());
        assertTrue(shown, shown.contains("|Zara river week|") && shown.contains("|Zara members day|") && !shown.contains("Pho combo"));

        Host.clickText(list.get().getWindow().getDecorView(), "Zara river week");
        Intent opened = Shadows.shadowOf(list.get()).getNextStartedActivity();
        assertEquals(DetailPreferentialActivity.class.getName(), opened.getComponent().getClassName());
        // Joins the id and the lowercase brand slug with a bar into one string.
        assertEquals("203|zara", opened.getStringExtra("id") + "|" + opened.getStringExtra("1"));

        detail = Robolectric.buildActivity(DetailPreferentialActivity.class, opened).setup();
        Host.await(() -> Host.texts(detail.get().getWindow().getDecorView()).contains("|Zara members day|")
                && Host.texts(detail.get().getWindow().getDecorView()).contains("|Zara river week|"));
        String page = Host.texts(detail.get().getWindow().getDecorView());
        // The detail shows the clicked item, another item of the same brand, and the mall's name.
        assertTrue(page, page.contains("|Zara river week|") && page.contains("Center River"));
        // A promotion of another brand in the same mall is left out of the detail's related list.
        assertFalse(page, page.contains("CGV river nights"));
    }
}
