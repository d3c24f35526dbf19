/*
 * Exercises the promotion search screen against the server's data for the mall slug set in prefs.
 * searchFor types a keyword, fires the editor's search action and waits for preferentialModelList
 * to fill. The asserts then read the adapter count, the paging fields or the no-result view. The
 * first test pads the seeded promotions to force a second page of results. The second arrives
 * through a proximity push that switches the mall and limits the list to the pushed store. The
 * third checks that a blank keyword is refused.
 */
package welrerix.retail.myvincom.preferential;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Promotion search from the list's toolbar (keyword, pages, nothing found), and the proximity push's "bds" list and search. */
@RunWith(RobolectricTestRunner.class)
public class PreferentialSearchTest {
    private RetailStandInServer server;
    private Application app;
    private ActivityController<?> main, list, search;

    @Before
    public void start() throws Exception {
        server = Host.start();
        app = ApplicationProvider.getApplicationContext();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        PrefsStore.getInstance(app).putBoolean("FIRST_TIME", false).putString("SLUG_CENTER", "center-river");
    }

    @After
    public void stop() {
        // Destroys whichever screens were built, in the reverse of their build order.
        for (ActivityController<?> c : new ActivityController<?>[] {search, list, main}) if (c != null) c.pause().stop().destroy();
        server.stop();
    }

    /** Types the keyword and presses the keyboard's search key; waits for the reply's rows or the empty view. */
    private PreferentialSearchActivity searchFor(String keyword) throws Exception {
        PreferentialSearchActivity screen = (PreferentialSearchActivity) search.get();
        screen.binding.header.queryInput.setText(keyword);
        screen.binding.header.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits only for preferentialModelList to be non-empty; callers then read the rows or the
        // no-result view to learn the outcome.
        Host.await(() -> screen.preferentialModelList.size() > 0);
        return screen;
    }

    @Test
    public void searchFindsPagesAndReportsNothingFound() throws Exception {
        JsonArray promotions = server.data.getAsJsonArray("promotions");
        // Adds 22 copies of the fifth seeded promotion, with ids 901 to 922 and titles "River deal
        // 1" to "River deal 22", all matching "deal".
        for (int i = 1; i <= 22; i++) {
            JsonObject deal = promotions.get(4).getAsJsonObject().deepCopy();
            deal.addProperty("id", 900 + i);
            deal.addProperty("title", "River deal " + i);
            promotions.add(deal);
        }
        list = Robolectric.buildActivity(PreferentialActivity.class).setup();
        Host.await(() -> Host.texts(list.get().getWindow().getDecorView()).contains("|CGV river nights|"));
        list.get().findViewById(R.id.imgSearch).performClick();
        Intent opened = Shadows.shadowOf(list.get()).getNextStartedActivity();
        assertEquals(PreferentialSearchActivity.class.getName(), opened.getComponent().getClassName());
        search = Robolectric.buildActivity(PreferentialSearchActivity.class, opened).setup();

        PreferentialSearchActivity screen = searchFor("deal");
        // There are 22 matches at 20 per page, so page one has a count row plus 20 items, 21 in
        // all, and totalPages is 2.
        assertEquals("the count row and the first 20", 21, screen.adapter.getItemCount());
        assertEquals(2, screen.totalPages);
        // Scrolling to the last row loads the next page; the wait watches page reach 2 and the
        // adapter reach 23, one count row plus all 22 items.
        screen.binding.recyclerView.scrollToPosition(20);
        Host.await(() -> screen.page == 2 && screen.adapter.getItemCount() == 23);
        assertEquals("page 2 appends the last two, no second count row", 23, screen.adapter.getItemCount());
        screen.binding.recyclerView.scrollToPosition(22);
        Host.await(() -> Host.texts(screen.binding.recyclerView).contains("|River deal 22|"));
        assertTrue(Host.texts(screen.binding.recyclerView).contains("|River deal 22|"));

        // A keyword with no match shows the no-result view quoting the keyword and hides the list.
        searchFor("nothing");
        assertEquals(android.view.View.VISIBLE, screen.binding.noResultSearch.root.getVisibility());
        assertEquals(android.view.View.GONE, screen.binding.recyclerView.getVisibility());
        assertTrue(screen.binding.noResultSearch.message.getText().toString().contains("nothing"));
    }

    @Test
    public void proximityPushListsTheNamedStoresPromotionsAndSearchesThem() throws Exception {
        // The push extras give the mall slug and id, a brand and a store id; launching
        // MainActivity with them leads to the promotion list.
        Intent push = new Intent(app, MainActivity.class).putExtra("type", "proximity_promotion").putExtra("center", "center-royal")
                .putExtra("center_id", "11").putExtra("brands", "cgv").putExtra("store_ids", "102");
        main = Robolectric.buildActivity(MainActivity.class, push).setup();
        Intent opened = Shadows.shadowOf(main.get()).getNextStartedActivity();
        while (!PreferentialActivity.class.getName().equals(opened.getComponent().getClassName())) opened = Shadows.shadowOf(main.get()).getNextStartedActivity();
        list = Robolectric.buildActivity(PreferentialActivity.class, opened).setup();
        Host.await(() -> Host.texts(list.get().getWindow().getDecorView()).contains("|Pho combo|"));
        String shown = Host.texts(list.get().getWindow().getDecorView());
        // The list is limited to the pushed store, so items outside it are absent.
        assertTrue(shown, !shown.contains("Zara summer sale") && !shown.contains("CGV river nights"));
        // The push's center and center_id replace the slug that start put in prefs.
        assertEquals("the push's mall is saved", "center-royal|11", PrefsStore.getInstance(app).getStringOrDefault("SLUG_CENTER", "") + "|" + PrefsStore.getInstance(app).getStringOrDefault("CENTER_ID", ""));

        list.get().findViewById(R.id.imgSearch).performClick();
        search = Robolectric.buildActivity(PreferentialSearchActivity.class, Shadows.shadowOf(list.get()).getNextStartedActivity()).setup();
        PreferentialSearchActivity screen = searchFor("combo");
        assertTrue(Host.texts(screen.binding.recyclerView).contains("|Pho combo|"));
        // Searches stay within the pushed store's promotions, so a brand outside it finds nothing.
        searchFor("zara");
        assertEquals("no Zara among the push's stores", android.view.View.VISIBLE, screen.binding.noResultSearch.root.getVisibility());
    }
    @Test
    public void ruleABlankSearchIsRefusedWithoutARequest() throws Exception {
        search = Robolectric.buildActivity(PreferentialSearchActivity.class).setup();
        PreferentialSearchActivity screen = (PreferentialSearchActivity) search.get();
        screen.binding.header.queryInput.setText("   ");
        screen.binding.header.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The blank keyword is rejected at once with the data_illegal toast.
        assertEquals(app.getString(R.string.data_illegal), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Sleeps and drains the looper so any reply would have been handled; the list stays empty
        // and firstLoad stays true.
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, screen.preferentialModelList.size());
        assertTrue(screen.firstLoad);
    }
}
