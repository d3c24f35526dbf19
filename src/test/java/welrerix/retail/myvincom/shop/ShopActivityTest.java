/*
 * Checks ShopActivity by building it straight from an explicit Intent, with the local server
 * running and the mall preferences set. The test reads the four-tab adapter behind the activity's
 * pager and waits for the first two tab fragments to list their stores. It then selects the third
 * tab and checks the food fragment's list. Each list is read as bar-joined text through texts.
 */
package welrerix.retail.myvincom.shop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.PrefsStore;
import app.search2.FragmentTabAdapter;
import app.shop.ShopEntertainmentFragment;
import app.shop.ShopListFragment2;
import app.shop.ShopListFragment;
import standin.RetailStandInServer;
import start.Host;

import static org.junit.Assert.assertEquals;

/** ShopActivity, which nothing in the code opens: started from an explicit Intent by its manifest entry. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    /**
     * Assigned inside the test rather than in a setup method, so teardown relies on the test
     * having started it.
     */
    private RetailStandInServer server;
    private ActivityController<ShopActivity> controller;

    @After
    public void stop() {
        // The null check covers a test that fails before the activity is built.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void listsTheMallsStoresByCategoryInItsTabs() throws Exception {
        server = Host.start();
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false).putString("SLUG_CENTER", "center-royal");
        controller = Robolectric.buildActivity(ShopActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ShopActivity.class)).setup();
        // The pager is found by resource id, and its adapter holds one fragment per tab.
        androidx.viewpager.widget.ViewPager pager = controller.get().findViewById(vn.syrimex.welrerix.app.R.id.viewPager);
        FragmentTabAdapter tabs = (FragmentTabAdapter) pager.getAdapter();
        assertEquals(4, tabs.getCount());
        ShopListFragment2 fashion = (ShopListFragment2) tabs.getItem(0);
        ShopEntertainmentFragment fun = (ShopEntertainmentFragment) tabs.getItem(1);
        // The entertainment fragment's list field is checked for null first because it stays unset
        // until that fragment creates its view.
        Host.await(() -> texts(fashion.recyclerView).contains("|Zara|") && fun.recyclerView != null && texts(fun.recyclerView).contains("|CGV|"));
        // Each list shows a header with its store count, then each store's name, review count and
        // location.
        assertEquals("|Có 1 cửa hàng||Zara||(2 đánh giá)||Vị trí: B1|", texts(fashion.recyclerView));
        assertEquals("|Có 1 cửa hàng||CGV||(0 đánh giá)||Vị trí: L5|", texts(fun.recyclerView));
        // Its third tab is food here.
        ((TabLayout) controller.get().findViewById(vn.syrimex.welrerix.app.R.id.tabLayout)).getTabAt(2).select();
        ShopListFragment food = (ShopListFragment) tabs.getItem(2);
        Host.await(() -> food.view != null && texts(food.view).contains("|Pho 24|"));
        assertEquals("|Có 1 cửa hàng||Pho 24||(1 đánh giá)||Vị trí: B2|", texts(food.view));
    }

    /**
     * Turns a view tree into text: a TextView gives "|text|", and a group joins its children's
     * results in order.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return "|" + ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
