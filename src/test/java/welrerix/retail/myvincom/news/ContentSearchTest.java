/*
 * Drives the news and trend search screens under Robolectric against the local server that
 * Host.start() runs. Each test opens a list screen, clicks its search icon, takes the intent it
 * fires and builds the search screen from that intent. It types a keyword and submits it through
 * the editor's search action, then Host.await polls until an expected row's text shows. Only then
 * do the asserts check the matches, the count row, the hidden non-matches and the visibility after
 * clearing. Every controller built through open is recorded so the teardown can destroy the
 * screens before the server stops.
 */
package welrerix.retail.myvincom.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.trend.SearchTrendActivity;
import welrerix.retail.myvincom.trend.TrendActivity;

/** News and trend search (issue 11), opened from the lists' search icons: a keyword lists the mall's matches with their count, clear empties the search. */
@RunWith(RobolectricTestRunner.class)
public class ContentSearchTest {
    private RetailStandInServer server;
    /**
     * Holds controllers in the order they were built; stop walks the list backwards, so a search
     * screen is destroyed before the list that launched it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = Host.start();
        // Skips the first-run flow and fixes the mall slug, so the lists and searches read the
        // same mall's data from the server.
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false).putString("SLUG_CENTER", "center-royal");
    }

    @After
    public void stop() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        server.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and first layout, so it is
        // ready for clicks as soon as it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The "N results" row as the search screens show it. */
    static String count(Activity activity, int n) {
        // Wraps the formatted count in bars, the same way Host.texts delimits each view's text, so
        // the match is against a whole row; for n = 2 the resource is filled with "2" and its HTML
        // is stripped before the comparison.
        return "|" + Html.fromHtml(activity.getString(R.string.count_search_value, String.valueOf(n)), Html.FROM_HTML_MODE_COMPACT) + "|";
    }

    @Test
    public void newsSearchListsTheKeywordsNewsAndClears() throws Exception {
        NewsActivity list = open(NewsActivity.class, null);
        ((View) list.binding.includeToolbar.converter).performClick();
        // The click only records the intent on the activity's shadow; the search screen is built
        // from that intent by hand on the next line.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchNewsActivity.class.getName(), intent.getComponent().getClassName());
        SearchNewsActivity search = open(SearchNewsActivity.class, intent);
        search.getBinding().header.queryInput.setText("zara");
        search.getBinding().header.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View rows = (View) search.getBinding().recyclerView;
        // Search replies arrive asynchronously; waiting for one match before reading the rows
        // keeps the asserts from seeing a half-filled list.
        Host.await(() -> Host.texts(rows).contains("|Zara opens on B1|"));
        String shown = Host.texts(rows);
        // Expects two keyword matches, a count row of 2, and an item without the keyword left out.
        assertTrue(shown, shown.contains("|Zara summer sale|") && shown.contains(count(search, 2)) && !shown.contains("Food week"));
        assertEquals(View.VISIBLE, rows.getVisibility());

        search.getBinding().header.closeIcon.performClick();
        // Joins the input text and both visibilities with bars so one assert reports all three;
        // after clearing, the expected value is an empty input, then GONE (8) for the results and
        // GONE for the no-result view.
        assertEquals("|" + View.GONE + "|" + View.GONE, search.getBinding().header.queryInput.getText() + "|" + rows.getVisibility()
                + "|" + search.getBinding().noResultSearch.getRoot().getVisibility());
    }

    @Test
    public void trendSearchListsTheKeywordsTrendsAndClears() throws Exception {
        TrendActivity list = open(TrendActivity.class, null);
        // The list's own reply is a TrendResult too: it lands before the search screen listens.
        Host.await(() -> Host.texts(list.getWindow().getDecorView()).contains("Denim days"));
        // Clicked only after the list has rendered, so the search screen's reply is the only
        // TrendResult still to come.
        list.binding.imgSearch.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchTrendActivity.class.getName(), intent.getComponent().getClassName());
        SearchTrendActivity search = open(SearchTrendActivity.class, intent);
        search.binding.header.queryInput.setText("for");
        search.binding.header.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View rows = (View) search.binding.recyclerView;
        Host.await(() -> Host.texts(rows).contains("|Knit for autumn|"));
        String shown = Host.texts(rows);
        assertTrue(shown, shown.contains("|Linen for summer|") && shown.contains(count(search, 2)) && !shown.contains("Denim days"));
        // The screen keeps the submitted keyword in query; the close icon resets it to empty, as
        // the final assert shows.
        assertEquals("for", search.query);

        search.binding.header.closeIcon.performClick();
        assertEquals("||" + View.GONE, search.query + "|" + search.binding.header.queryInput.getText() + "|" + rows.getVisibility());
    }
}
