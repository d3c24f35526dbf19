/*
 * Robolectric tests of the shop tab. Each test starts the server with Host.start(), stores
 * preferences so MainActivity skips its first-run state and uses the "center-royal" slug, then
 * builds MainActivity. It picks the menuTrademark item in the bottom navigation and takes the
 * ShopFragment shown by the outer ViewPager. Each test reads one page of that fragment's inner
 * pager, where page 0 holds fashion, 1 food, 2 entertainment and 3 other. It waits with Host.await
 * until rows appear, then compares the texts those rows show, as joined by texts().
 */
package app.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.PrefsStore;
import app.search2.FragmentTabAdapter;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop tab of MainActivity: a mall's stores by category, from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {
    private RetailStandInServer server;
    private ActivityController<MainActivity> main;
    private ShopFragment shops;

    @Before
    public void openShopTab() throws Exception {
        // The server is started before the activity is built, so the server is already running
        // while setup() brings MainActivity through its lifecycle.
        server = Host.start();
        // Both keys are written before buildActivity, so they are in place for the activity's
        // first reads.
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false).putString("SLUG_CENTER", "center-royal");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menuTrademark);
        // getItem at the current index returns the page fragment itself. The cast only holds
        // because menuTrademark has just selected the shop page.
        shops = (ShopFragment) ((FragmentTabAdapter) main.get().getViewPager().getAdapter()).getItem(main.get().getViewPager().getCurrentItem());
    }

    @After
    public void stop() {
        // The activity is closed before its server is stopped.
        main.close();
        server.stop();
    }

    @Test
    public void fashionPageListsTheMallsFashionStoresWithTheirCount() throws Exception {
        ShopListFragment2 fashion = (ShopListFragment2) ((FragmentTabAdapter) shops.binding.viewPager.getAdapter()).getItem(0);
        // The wait keys on a store name, so the assertion below runs on loaded rows and not on an
        // empty list.
        Host.await(() -> texts(fashion.recyclerView).contains("|Zara|"));
        // Equality over the whole string means any extra row fails the test. The count header
        // comes first, then one card's name, review count and floor.
        assertEquals("|Có 1 cửa hàng||Zara||(2 đánh giá)||Vị trí: B1|", texts(fashion.recyclerView));
    }

    @Test
    public void storeCardShowsNameReviewsAndFloorApartWithCallAndDirectionsTargets() throws Exception {
        ShopListFragment2 fashion = (ShopListFragment2) ((FragmentTabAdapter) shops.binding.viewPager.getAdapter()).getItem(0);
        Host.await(() -> texts(fashion.recyclerView).contains("|Zara|"));
        // Child 0 is the count header, as the order in the string above shows, so child 1 is the
        // first store card.
        View card = fashion.recyclerView.getChildAt(1);
        int name = card.findViewById(R.id.txtShopName).getTop(), reviews = card.findViewById(R.id.txtCount).getTop();
        assertTrue(name < reviews && reviews < card.findViewById(R.id.txtLocation).getTop());
        // Density turns 48 dp into pixels. At density 2.0 each target must be at least 96 px wide
        // and high.
        float dp = card.getResources().getDisplayMetrics().density;
        for (int target : new int[]{R.id.btnContact, R.id.txtDirect}) {
            View view = card.findViewById(target);
            assertTrue(view.getWidth() >= 48 * dp && view.getHeight() >= 48 * dp);
        }
        // No app for the maps link nor for geo: URIs: directions do nothing, the screen stays
        shadowOf(main.get().getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves. The test passes only if the click handles that and the activity is not
        // finishing.
        card.findViewById(R.id.txtDirect).performClick();
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void categoryWithoutStoresShowsTheEmptyView() throws Exception {
        // The category list has four rows, one for each inner page.
        Host.await(() -> shops.binding.recyclerView.getChildCount() == 4);
        shops.binding.recyclerView.getChildAt(3).performClick();
        Host.await(() -> shops.binding.viewPager.getCurrentItem() == 3);
        ShopListFragment3 other = (ShopListFragment3) ((FragmentTabAdapter) shops.binding.viewPager.getAdapter()).getItem(3);
        // binding is checked first because page 3's view may not exist until the pager reaches it.
        Host.await(() -> other.binding != null && other.binding.txtContent.getVisibility() == View.VISIBLE
                && other.recyclerView.getVisibility() == View.GONE);
        assertEquals("Không có dữ liệu", other.binding.txtContent.getText().toString());
        assertEquals(View.GONE, other.recyclerView.getVisibility());
    }

    @Test
    public void foodEntertainmentAndOtherPagesListTheirStores() throws Exception {
        // A bookshop in the mall's "khac" (other) category.
        com.google.gson.JsonObject book = server.data.getAsJsonArray("shops").get(0).getAsJsonObject().deepCopy();
        // The copy keeps the first store's reviews and floor, and a new id keeps it a separate
        // row. deepCopy leaves the original row unchanged.
        book.addProperty("id", 104);
        book.addProperty("title", "Fahasa");
        // This category value puts the row on page 3 instead of the fashion page.
        book.addProperty("asset_category", "khac");
        server.data.getAsJsonArray("shops").add(book);
        FragmentTabAdapter pages = (FragmentTabAdapter) shops.binding.viewPager.getAdapter();
        Host.await(() -> shops.binding.recyclerView.getChildCount() == 4);

        shops.binding.recyclerView.getChildAt(1).performClick();
        ShopListFragment food = (ShopListFragment) pages.getItem(1);
        Host.await(() -> food.view != null && texts(food.view).contains("|Pho 24|"));
        assertEquals("|Có 1 cửa hàng||Pho 24||(1 đánh giá)||Vị trí: B2|", texts(food.view));

        shops.binding.recyclerView.getChildAt(2).performClick();
        ShopEntertainmentFragment fun = (ShopEntertainmentFragment) pages.getItem(2);
        Host.await(() -> fun.recyclerView != null && texts(fun.recyclerView).contains("|CGV|"));
        assertEquals("|Có 1 cửa hàng||CGV||(0 đánh giá)||Vị trí: L5|", texts(fun.recyclerView));

        shops.binding.recyclerView.getChildAt(3).performClick();
        ShopListFragment3 other = (ShopListFragment3) pages.getItem(3);
        Host.await(() -> other.recyclerView != null && texts(other.recyclerView).contains("|Fahasa|"));
        // The copied fields give the same "(2 đánh giá)" and "B1" as the fashion card.
        assertEquals("|Có 1 cửa hàng||Fahasa||(2 đánh giá)||Vị trí: B1|", texts(other.recyclerView));
    }

    /** The texts shown under a view, joined by "|". */
    private static String texts(View view) {
        // Each text is wrapped in bars, so neighbours meet as "||". For example, TextViews "A" and
        // "B" give "|A||B|".
        if (view instanceof TextView) return "|" + ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        // Children are visited depth first in child order. A view that is neither a TextView nor a
        // ViewGroup adds "", and so does an empty group.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
