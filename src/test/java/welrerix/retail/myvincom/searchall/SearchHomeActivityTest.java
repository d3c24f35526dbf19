package welrerix.retail.myvincom.searchall;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Global search (the home tab's search): a keyword finds the mall's store and promotion, with the per-type totals. */
@RunWith(RobolectricTestRunner.class)
public class SearchHomeActivityTest {
    private RetailStandInServer server;
    private ActivityController<SearchHomeActivity> search;

    @Before
    public void open() throws Exception {
        server = Host.start();
        // These preferences are written before the activity is built so it reads them on creation;
        // SLUG_CENTER picks the mall whose data the search covers.
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false).putString("SLUG_CENTER", "center-royal");
        search = Robolectric.buildActivity(SearchHomeActivity.class).setup();
    }

    @After
    public void stop() {
        search.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void keywordShowsTheMatchingStoreAndPromotionWithTotals() throws Exception {
        SearchHomeActivity activity = search.get();
        activity.binding.header.queryInput.setText("zara");
        // Firing the editor action by hand stands in for pressing search on the keyboard.
        activity.binding.header.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.await(() -> texts(activity.binding.viewPager).contains("|Zara summer sale|"));
        // Fragment 0 of the activity's manager is the stores tab.
        app.feed.StoreSearchFragment stores = (app.feed.StoreSearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Store rows are found by their id string, so "101" is the seed's Zara entry.
        Host.await(() -> stores.data.findItem("101") != null);
        assertEquals("Zara", ((app.shop.StoreItem) stores.data.findItem("101")).title);
        assertTrue(texts(activity.binding.viewPager).contains("|Zara summer sale|"));
        // The totals row alternates type label and count: one store, one promotion, two news and
        // no trends.
        assertEquals("|Thương hiệu||1||Khuyến mãi||1||Tin tức||2||Xu hướng||0|", texts(activity.binding.recyclerView));
        // The total is the sum of the per-type counts, 1 + 1 + 2 + 0 = 4.
        assertEquals("Tìm thấy 4 kết quả cho \"zara\"", activity.binding.countResult.getText().toString());
    }

    @Test
    public void storePageLoadsMorePagesAsItScrollsAndARowOpensTheStore() throws Exception {
        // 60 stores named "Store NN" in the mall: three pages of 20.
        copies("shops", "Zara", "Store", 60, 200);
        SearchHomeActivity activity = search.get();
        activity.binding.header.queryInput.setText("store");
        activity.binding.header.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.feed.StoreSearchFragment stores = (app.feed.StoreSearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Scrolled within 7 rows of page 1's end, page 2 follows.
        Host.await(() -> stores.data.getSize() == 20);
        stores.binding.recyclerView.scrollToPosition(19);
        Host.await(() -> stores.data.getSize() == 40);
        assertEquals(40, stores.data.getSize());
        // totalCount holds the page count here: 60 results in pages of 20 make 3.
        assertEquals(3, stores.totalCount);
        stores.binding.recyclerView.scrollToPosition(39);
        Host.await(() -> stores.data.getSize() == 60);
        // The last copy has id 200 + 60 = 260 and title "Store 60".
        assertEquals("Store 60", ((app.shop.StoreItem) stores.data.findItem("260")).title);
        stores.binding.recyclerView.scrollToPosition(59);
        // This condition should never come true; the wait gives any request for a fourth page time
        // to happen, and the next line checks that none did.
        Host.await(() -> stores.pageIndex > 3);
        assertEquals(3, stores.pageIndex);   // the last page: no more requests
        assertEquals(60, stores.data.getSize());

        stores.binding.recyclerView.scrollToPosition(0);
        Host.await(() -> stores.binding.recyclerView.getChildCount() > 0);
        // With "store" as the keyword, the first row is "Store 01" with id 201, and tapping it
        // passes that id as the "id" extra.
        stores.binding.recyclerView.getChildAt(0).performClick();
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(welrerix.retail.myvincom.shop.DetailShopActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("201", opened.getStringExtra("id"));
    }

    @Test
    public void promotionNewsAndTrendRowsOpenTheirDetails() throws Exception {
        SearchHomeActivity activity = search.get();
        activity.binding.header.queryInput.setText("zara");
        activity.binding.header.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.await(() -> texts(activity.binding.viewPager).contains("|Zara summer sale|"));
        Host.clickText(activity.binding.viewPager, "Zara summer sale");
        android.content.Intent promotion = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(welrerix.retail.myvincom.preferential.DetailPreferentialActivity.class.getName(), promotion.getComponent().getClassName());
        assertEquals("201", promotion.getStringExtra("id"));
        // Page 2 of the pager is the news tab; its rows load only once it is shown, hence the
        // wait.
        activity.binding.viewPager.setCurrentItem(2);
        Host.await(() -> texts(activity.binding.viewPager).contains("|Zara opens on B1|"));
        Host.clickText(activity.binding.viewPager, "Zara opens on B1");
        android.content.Intent news = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(welrerix.retail.myvincom.news.NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("303", news.getStringExtra("id"));

        activity.binding.header.queryInput.setText("denim");
        activity.binding.header.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Page 3 is the trends tab, searched here with a keyword that the trend entry matches.
        activity.binding.viewPager.setCurrentItem(3);
        Host.await(() -> texts(activity.binding.viewPager).contains("|Denim days|"));
        Host.clickText(activity.binding.viewPager, "Denim days");
        android.content.Intent trend = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(welrerix.retail.myvincom.trend.details.TrendDetailActivity.class.getName(), trend.getComponent().getClassName());
        assertEquals("402", trend.getStringExtra("id"));
    }

    /** A new keyword while the old keyword's next page is on its way: that page is dropped, not added to the new results. */
    @Test
    public void theOldKeywordsNextPageIsNotAddedToANewKeywordsResults() throws Exception {
        // 25 promotions, news and trends named "Item NN" in the mall: a second page each
        copies("promotions", "Zara summer sale", "Item", 25, 900);
        copies("news", "Zara opens on B1", "Item", 25, 900);
        copies("trends", "Denim days", "Item", 25, 900);
        SearchHomeActivity activity = search.get();
        // The background pool that the searches run on is read here so the test can wait until
        // every request has finished.
        java.util.concurrent.ThreadPoolExecutor pool = app.core.ExecutorHolderSingleton.holder.getInstance().executor;
        Class<?>[] tabs = {app.feed.PromoSearchFragment.class, app.feed.NewsSearchFragment.class, app.feed.TrendSearchFragment.class};
        // Tabs 1 to 3 map to tabs[tab - 1]: promotions, news and trends.
        for (int tab = 1; tab <= 3; tab++) {
            activity.binding.header.queryInput.setText("item");
            activity.binding.header.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            activity.binding.viewPager.setCurrentItem(tab);
            Class<?> type = tabs[tab - 1];
            // list returns null until the tab's view exists, so the wait checks for that before
            // counting rows.
            Host.await(() -> list(activity, type) != null && list(activity, type).getAdapter().getItemCount() == 20);
            androidx.recyclerview.widget.RecyclerView list = list(activity, type);
            // The next page's request waits at the server until the new keyword has been searched
            synchronized (server) {
                list.scrollToPosition(19);
                // Idling the looper runs the scroll's pending callbacks, so the request for page 2
                // goes out while the server lock is held.
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                activity.binding.header.queryInput.setText("zara");
                activity.binding.header.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            }
            // An idle pool with an empty queue means the delayed page 2 and the new search have
            // both completed.
            Host.await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
            // "zara" finds one promotion, two news and no trend
            assertEquals(type.getSimpleName(), new int[] {1, 2, 0}[tab - 1], list.getAdapter().getItemCount());
        }
    }

    /** Adds count copies of the seed's entry titled model, with ids after firstId and titles "name NN". */
    private void copies(String array, String model, String name, int count, int firstId) {
        // model must be the title of an entry in the array, or original stays null; when several
        // entries match, the last one is copied.
        com.google.gson.JsonArray items = server.data.getAsJsonArray(array);
        com.google.gson.JsonObject original = null;
        for (com.google.gson.JsonElement item : items) {
            if (model.equals(item.getAsJsonObject().get("title").getAsString())) original = item.getAsJsonObject();
        }
        for (int i = 1; i <= count; i++) {
            com.google.gson.JsonObject copy = original.deepCopy();
            // Ids run from firstId + 1 to firstId + count, and %02d pads titles, so entry 5 is
            // "Store 05" and entry 60 is "Store 60".
            copy.addProperty("id", firstId + i);
            copy.addProperty("title", String.format("%s %02d", name, i));
            items.add(copy);
        }
    }

    /**
     * Returns the list of the first fragment of the given type whose view exists, or null before
     * any does, so callers poll it.
     */
    private static androidx.recyclerview.widget.RecyclerView list(SearchHomeActivity activity, Class<?> type) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return fragment.getView().findViewById(vn.syrimex.welrerix.app.R.id.recyclerView);
        }
        return null;
    }

    /** The texts shown under a view, joined by "|". */
    private static String texts(View view) {
        // Buttons and edit fields are TextViews too, so their text is included; a view that is
        // neither adds nothing, and children are visited depth first in order.
        if (view instanceof TextView) return "|" + ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
