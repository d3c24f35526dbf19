/*
 * Checks TrendActivity's top card and list, and that the top card opens the detail screen. The
 * test waits until the list shows a trend, then compares the top card's title and checks that
 * another trend is absent from the list. Clicking the top card records an Intent whose id and
 * marker extras are checked. TrendDetailActivity is then built from that Intent and must show the
 * top trend's title.
 */
package welrerix.retail.myvincom.trend;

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
import welrerix.retail.myvincom.trend.details.TrendDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Trends: the mall's trends (top card and the rest); the top card opens the detail with its title. */
@RunWith(RobolectricTestRunner.class)
public class TrendTest {
    private RetailStandInServer server;
    private ActivityController<TrendActivity> list;
    private ActivityController<TrendDetailActivity> detail;

    @Before
    public void start() throws Exception {
        server = Host.start();
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false).putString("SLUG_CENTER", "center-royal");
    }

    @After
    public void stop() {
        if (detail != null) detail.pause().stop().destroy();
        if (list != null) list.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void listShowsTrendsAndTopCardOpensDetail() throws Exception {
        list = Robolectric.buildActivity(TrendActivity.class).setup();
        // The list is filled asynchronously from the server, so the checks below wait for one of
        // its titles first.
        Host.await(() -> texts(list.get().binding.recyclerView).contains("|Denim days|"));
        assertEquals("Linen for summer", list.get().binding.txtTitleTopTrend.getText().toString());
        // The check expects this trend to be absent from the list rows.
        assertTrue(!texts(list.get().binding.recyclerView).contains("River sneakers"));

        // Clicking the card records the Intent without starting anything; the shadow hands it back
        // on the next line.
        list.get().binding.layoutTopTrend.performClick();
        Intent opened = Shadows.shadowOf(list.get()).getNextStartedActivity();
        assertEquals(TrendDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The top card sends id 401 and "TOP" in extra "3".
        assertEquals("401|TOP", opened.getStringExtra("id") + "|" + opened.getStringExtra("3"));

        detail = Robolectric.buildActivity(TrendDetailActivity.class, opened).setup();
        // The detail screen loads its own data, so the test waits for the title rather than
        // asserting at once.
        Host.await(() -> texts(detail.get().getWindow().getDecorView()).contains("|Linen for summer|"));
    }

    /**
     * Package-private and with the same output as the other test classes' texts: bar-wrapped
     * TextView texts in depth-first order.
     */
    static String texts(View view) {
        if (view instanceof TextView) return "|" + ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
