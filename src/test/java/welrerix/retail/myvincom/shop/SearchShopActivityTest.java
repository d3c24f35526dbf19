/*
 * Checks the shop search screen reached from the shop tab's search icon in MainActivity. Setup
 * starts the local server, stores the mall preferences, opens the shop tab, clicks its search icon
 * and builds SearchShopActivity from the Intent that click started. The test types two keywords in
 * turn and reads the per-category counts and the pager tab each one selects. It then runs the
 * fashion list's refresh listener directly and checks that the list reloads. Teardown destroys the
 * search screen before MainActivity and stops the server last.
 */
package welrerix.retail.myvincom.shop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import app.core.PrefsStore;
import app.search2.FragmentTabAdapter;
import app.shop.FashionSearchFragment;
import app.shop.FoodSearchFragment;
import app.shop.ShopFragment;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Shop search, opened from the shop tab's search icon: a keyword filters the stores on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchShopActivityTest {
    /**
     * Started in setup and stopped in teardown after both activities are destroyed.
     */
    private RetailStandInServer server;
    private ActivityController<MainActivity> main;
    private ActivityController<SearchShopActivity> search;

    @Before
    public void openFromTheShopTab() throws Exception {
        server = Host.start();
        // Written before MainActivity is built, so both preferences are already in place when it
        // is created.
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false).putString("SLUG_CENTER", "center-royal");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menuTrademark);
        // The shop fragment is the adapter's item at the pager's current page, which is why the
        // trademark tab is selected first.
        ShopFragment shops = (ShopFragment) ((FragmentTabAdapter) main.get().getViewPager().getAdapter()).getItem(main.get().getViewPager().getCurrentItem());
        shops.binding.includeToolbar.imgSearch.performClick();
        // The click only records the Intent under Robolectric, so the search screen is built from
        // it below rather than started by the click.
        Intent opened = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SearchShopActivity.class.getName(), opened.getComponent().getClassName());
        // Pauses and stops MainActivity before the search screen is set up, the order Android uses
        // when a new activity comes to the front.
        main.pause().stop();
        search = Robolectric.buildActivity(SearchShopActivity.class, opened).setup();
    }

    @After
    public void stop() {
        // Destroys the screens in the reverse of the order they were built.
        search.pause().stop().destroy();
        main.destroy();
        server.stop();
    }

    @Test
    public void keywordFindsTheFoodStoreCountsEachCategoryAndOpensItsTab() throws Exception {
        SearchShopActivity screen = search.get();
        TextView query = screen.getBinding().header.queryInput;
        // The spaces around the keyword stay in the text, and the count of 1 below shows that they
        // do not stop the food store from matching.
        query.setText("  pho ");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The pager moves to page 1, the food tab, because food is the only category with a hit.
        Host.await(() -> screen.getBinding().viewPager.getCurrentItem() == 1);
        // Each category label is followed by its hit count, in pager order, so this string holds
        // four labels and four counts.
        assertEquals("|Thời trang||0||Ẩm thực||1||Vui chơi giải trí||0||Khác||0|", texts(screen.getBinding().recyclerView));
        // The adapter keeps its fragments, so the food fragment can be looked up by page index.
        FoodSearchFragment food = (FoodSearchFragment) screen.viewPagerAdapter.getItem(1);
        Host.await(() -> texts(food.getView()).contains("Pho 24"));
        assertEquals(View.VISIBLE, screen.getBinding().viewPager.getVisibility());

        // A second keyword re-counts every category and moves back to fashion.
        query.setText("zara");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.await(() -> screen.getBinding().viewPager.getCurrentItem() == 0);
        assertEquals("|Thời trang||1||Ẩm thực||0||Vui chơi giải trí||0||Khác||0|", texts(screen.getBinding().recyclerView));

        // A pull on the fashion list reloads it: the spinner stops and Zara stays listed.
        FashionSearchFragment fashion = (FashionSearchFragment) screen.viewPagerAdapter.getItem(0);
        Host.await(() -> texts(fashion.getView()).contains("|Zara|"));
        SwipeRefreshLayout swipe = fashion.getView().findViewById(R.id.swipeRefresh);
        swipe.setRefreshing(true);
        // Calling setRefreshing(true) only shows the spinner and does not notify the listener, so
        // the private listener field is read and its onRefresh is called to run the same code a
        // pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Waits until the fragment's reload turns the spinner off.
        Host.await(() -> !swipe.isRefreshing());
        assertFalse(swipe.isRefreshing());
        assertTrue(texts(fashion.getView()).contains("|Zara|"));
    }

    /** The texts shown under a view, joined by "|". */
    private static String texts(View view) {
        // A TextView, buttons and inputs included, yields its text wrapped in bars, so a group
        // with labels "A" and "B" gives "|A||B|".
        if (view instanceof TextView) return "|" + ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            // Children are visited in order and depth first; a view that is neither a TextView nor
            // a group adds nothing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
