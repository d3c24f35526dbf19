/*
 * Tests edge rules of push routing, notification search paging and news search, each against a new
 * local server. Each activity opened here, through open or through PushTapTest.tap, is recorded in
 * started. The teardown destroys them newest first, then stops the server. Every test begins with
 * a center slug stored. No test logs in unless it stores its own token.
 */
package welrerix.retail.myvincom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.news.NewsDetailActivity;
import welrerix.retail.myvincom.news.SearchNewsActivity;
import welrerix.retail.myvincom.searchnotify.SearchNotifyActivity;

/** The rules under news, trends and notifications: an unknown topic, no token, the last page, an empty search. */
@RunWith(RobolectricTestRunner.class)
public class ContentRulesTest {
    private RetailStandInServer server;
    /**
     * Shared with PushTapTest.tap, so the MainActivity instances it builds are torn down here as
     * well.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = Host.start();
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false).putString("SLUG_CENTER", "center-royal");
    }

    @After
    public void stop() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        server.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @Test
    public void anUnknownTopicOpensThePromotionDetailAndNoTokenMarksNothing() throws Exception {
        // event is not one of the routed topics, yet the push still ends in the promotion detail,
        // just as a promotion push does in PushTapTest.
        Intent unknown = PushTapTest.tap(started, "entry_id", "201", "topic", "event", "custom_message_id", "m1", "brand", "zara");
        assertEquals("DetailPreferentialActivity|201|zara|m1", PushTapTest.extras(unknown, "id", "1", "2"));

        // No access token is stored in this class's setup. The tag is an empty JSON array.
        Intent news = PushTapTest.tap(started, "entry_id", "302", "topic", "news", "custom_message_id", "m1", "brand", "Zara", "tag", "[]");
        NewsDetailActivity detail = open(NewsDetailActivity.class, news);
        // Waiting for the article's title means the detail has made its requests, so the read flag
        // checked next has had its chance to change.
        Host.await(() -> Host.texts(detail.getWindow().getDecorView()).contains("|Zara summer sale|"));
        // With no token, the message stays unread on the server.
        assertFalse(server.data.getAsJsonArray("notifications").get(0).getAsJsonObject().get("read").getAsBoolean());
    }

    @Test
    public void theLastPageEndsTheNotificationSearch() throws Exception {
        // Adds 21 rows titled Offer 1 to Offer 21 for this user. With the rows the server already
        // holds, the search below finds 22 matches over 2 pages, 21 of them on the first.
        for (int i = 1; i <= 21; i++) {
            JsonObject row = server.data.getAsJsonArray("notifications").get(0).getAsJsonObject().deepCopy();
            row.addProperty("message_id", "b" + i);
            row.addProperty("email", "binh@mail.example");
            row.addProperty("title", "Offer " + i);
            server.data.getAsJsonArray("notifications").add(row);
        }
        // The server maps this token to the email used on those rows, and the preferences below
        // send it as the logged-in user.
        server.sessions.put("token-binh", "binh@mail.example");
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("LOGIN", true).putString("ACCESS_TOKEN", "token-binh");
        SearchNotifyActivity search = open(SearchNotifyActivity.class, null);
        android.widget.EditText box = search.binding.searchView.findViewById(R.id.search_src_text);
        box.setText("offer");
        // Acts like the keyboard's search key on SearchView's inner text field.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.await(() -> search.data.getSize() == 21);
        assertEquals(2, search.total);

        // Scrolling to the last of the 21 rows loads page 2, which adds 1 row: 22 in all.
        search.binding.recyclerView.scrollToPosition(20);
        Host.await(() -> search.data.getSize() == 22 && !search.firstLoad);
        assertEquals("22|2", search.data.getSize() + "|" + search.page);
        // Scrolling to the new last row after the last page leaves the size at 22 and the page at
        // 2: no third page is added.
        search.binding.recyclerView.scrollToPosition(21);
        Host.await(() -> !search.firstLoad);
        assertEquals("22|2|false", search.data.getSize() + "|" + search.page + "|" + search.firstLoad);
    }

    @Test
    public void anEmptySearchAsksNothingAndAMissShowsTheKeyword() throws Exception {
        SearchNewsActivity search = open(SearchNewsActivity.class, null);
        search.getBinding().header.queryInput.setText("  ");
        search.getBinding().header.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A blank query only shows a toast. query stays empty, so nothing is asked of the server.
        assertEquals(search.getString(R.string.data_illegal), ShadowToast.getTextOfLatestToast());
        assertEquals("", search.query);

        search.getBinding().header.queryInput.setText("nothing-like-it");
        search.getBinding().header.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no match shows the no-result view naming the keyword, and hides the list.
        Host.await(() -> search.getBinding().noResultSearch.getRoot().getVisibility() == View.VISIBLE);
        assertTrue(search.getBinding().noResultSearch.message.getText().toString().contains("nothing-like-it"));
        assertTrue(search.getBinding().recyclerView.getVisibility() != View.VISIBLE);
    }
}
