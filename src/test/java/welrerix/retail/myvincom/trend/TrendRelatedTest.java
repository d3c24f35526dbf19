/*
 * Checks that opening a trend row leads to a detail screen listing the related trends. The test
 * waits for TrendActivity's list, scrolls to the second row and clicks it by its text. It reads
 * the trend id, tag and brand extras from the Intent that click started. It then builds
 * TrendDetailActivity from that Intent and checks that one related trend is shown and another is
 * not.
 */
package welrerix.retail.myvincom.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
import welrerix.retail.myvincom.trend.details.TrendDetailActivity;

/** A trend row opens its detail (the detail request) with the trends related by its tags or brand, itself left out. */
@RunWith(RobolectricTestRunner.class)
public class TrendRelatedTest {
    private RetailStandInServer server;
    private ActivityController<TrendActivity> list;
    private ActivityController<TrendDetailActivity> detail;

    @Before
    public void start() throws Exception {
        // Setup starts the server and stores both mall preferences before any activity is built.
        server = Host.start();
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false).putString("SLUG_CENTER", "center-royal");
    }

    @After
    public void stop() {
        // The detail is destroyed before the list, the reverse of the order they were built; each
        // is null when the test stopped before reaching it.
        if (detail != null) detail.pause().stop().destroy();
        if (list != null) list.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void aRowOpensTheDetailWithTheTrendsOfItsTagsOrBrand() throws Exception {
        list = Robolectric.buildActivity(TrendActivity.class).setup();
        Host.await(() -> Host.texts(list.get().binding.recyclerView).contains("|Denim days|"));
        // Scrolling to position 1 brings the second row into the list, so the wait below can find
        // its title.
        list.get().binding.recyclerView.scrollToPosition(1);
        Host.await(() -> Host.texts(list.get().binding.recyclerView).contains("|Knit for autumn|"));
        // Host.clickText clicks the row showing this text; the click records an Intent that is
        // read on the next line.
        Host.clickText(list.get().binding.recyclerView, "Knit for autumn");
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(TrendDetailActivity.class.getName(), opened.getComponent().getClassName());
        // For this row the extras carry id 404, the tag in "1" and the brand in "2".
        assertEquals("404|knit|zara", opened.getStringExtra("id") + "|" + opened.getStringExtra("1") + "|" + opened.getStringExtra("2"));

        detail = Robolectric.buildActivity(TrendDetailActivity.class, opened).setup();
        // Waits for both the opened trend's own title and a related trend's title to appear in the
        // window.
        Host.await(() -> Host.texts(detail.get().getWindow().getDecorView()).contains("|Knit for autumn|")
                && Host.texts(detail.get().getWindow().getDecorView()).contains("|Linen for summer|"));
        String page = Host.texts(detail.get().getWindow().getDecorView());
        // The page text is passed as the failure message, so a failed check prints everything that
        // was shown.
        assertTrue(page, page.contains("|Linen for summer|") && !page.contains("Denim days"));
    }
}
