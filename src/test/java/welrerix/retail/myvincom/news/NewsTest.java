/*
 * Checks the flow from the news list to a news detail screen. The list loads the configured mall's
 * news from the server, and clicking a row fires an intent to the detail screen. That intent
 * carries the news id, its tags and its brand in the extras "id", "1" and "2". The detail screen
 * built from the intent then shows related news. Both screens fill from asynchronous replies, so
 * Host.await polls the rendered text before each assert.
 */
package welrerix.retail.myvincom.news;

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

/** News: a mall's news list from the stand-in, a row opens its detail with the news related by tags or brand. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private RetailStandInServer server;
    private ActivityController<NewsActivity> list;
    private ActivityController<NewsDetailActivity> detail;

    @Before
    public void start() throws Exception {
        server = Host.start();
        // Skipping first-run and fixing the mall slug decides which news the list requests; an
        // item that is not in that reply is asserted absent.
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false).putString("SLUG_CENTER", "center-royal");
    }

    @After
    public void stop() {
        // Destroys the detail screen first and the list second, the reverse of creation.
        if (detail != null) detail.pause().stop().destroy();
        if (list != null) list.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void listOpensDetailWithRelatedNews() throws Exception {
        list = Robolectric.buildActivity(NewsActivity.class).setup();
        Host.await(() -> Host.texts(list.get().binding.recyclerView).contains("|Food week|"));
        String shown = Host.texts(list.get().binding.recyclerView);
        // The configured mall's rows are shown while an item outside its reply is not.
        assertTrue(shown, shown.contains("|Zara summer sale|") && shown.contains("|Royal reopens level 3|") && !shown.contains("River lights"));

        Host.clickText(list.get().binding.recyclerView, "Zara summer sale");
        Intent opened = Shadows.shadowOf(list.get()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Joins the extras with bars: id 302, the tags as one comma list "fashion,sale", and the
        // brand.
        assertEquals("302|fashion,sale|Zara", opened.getStringExtra("id") + "|" + opened.getStringExtra("1") + "|" + opened.getStringExtra("2"));

        detail = Robolectric.buildActivity(NewsDetailActivity.class, opened).setup();
        // Waits until both the opened item and a related one sharing its brand are rendered before
        // the page text is read.
        Host.await(() -> Host.texts(detail.get().getWindow().getDecorView()).contains("|Zara opens on B1|")
                && Host.texts(detail.get().getWindow().getDecorView()).contains("|Zara summer sale|"));
        String page = Host.texts(detail.get().getWindow().getDecorView());
        assertTrue(page, page.contains("|Zara summer sale|") && page.contains("Center Royal"));
        // An item of the same mall that is not related to the opened one must not appear.
        assertFalse(page, page.contains("Food week"));
    }
}
