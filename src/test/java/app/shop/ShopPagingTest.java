package app.shop;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import app.core.PrefsStore;
import app.search2.FragmentTabAdapter;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The shop tab's fashion page over more than one page of stores: paging, pull to refresh, a malformed store row. */
@RunWith(RobolectricTestRunner.class)
public class ShopPagingTest {
    private RetailStandInServer server;
    private ActivityController<MainActivity> main;
    private ShopListFragment2 fashion;

    @Before
    public void seedTwoPages() throws Exception {
        server = Host.start();
        // 59 more fashion stores in the mall beside Zara: 60, three pages of 20.
        JsonArray shops = server.data.getAsJsonArray("shops");
        JsonObject zara = shops.get(0).getAsJsonObject();
        for (int i = 1; i <= 59; i++) {
            JsonObject shop = zara.deepCopy();
            shop.addProperty("id", 200 + i);
            shop.addProperty("title", String.format("Store %02d", i));
            shops.add(shop);
        }
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false).putString("SLUG_CENTER", "center-royal");
    }

    private void openShopTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menuTrademark);
        ShopFragment shops = (ShopFragment) ((FragmentTabAdapter) main.get().getViewPager().getAdapter()).getItem(main.get().getViewPager().getCurrentItem());
        fashion = (ShopListFragment2) ((FragmentTabAdapter) shops.binding.viewPager.getAdapter()).getItem(0);
    }

    @After
    public void stop() {
        if (main != null) main.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void scrollingLoadsTheNextPageAndStopsAtTheLast() throws Exception {
        openShopTab();
        // Scrolled to the end of page 1 (within 7 rows of its end), page 2 follows.
        Host.await(() -> stores() == 20);
        scrollToEnd();
        Host.await(() -> stores() == 40);
        settle();
        assertEquals(40, stores());
        assertEquals(2, fashion.page);
        assertEquals(3, fashion.totalPages);
        scrollToEnd();
        Host.await(() -> stores() == 60);
        assertEquals("Store 59", ((StoreItem) fashion.data.findItem("259")).title);
        assertEquals(3, fashion.page);
        scrollToEnd();
        settle();
        assertEquals(3, fashion.page);   // the last page: no further request, no placeholder row
        assertNull(fashion.data.findItem(fashion.slug));
        assertEquals(60, stores());
    }

    @Test
    public void pullToRefreshReplacesTheRows() throws Exception {
        openShopTab();
        Host.await(() -> stores() == 20);
        scrollToEnd();
        Host.await(() -> stores() == 40);
        scrollToEnd();
        Host.await(() -> stores() == 60);
        // The server's list changes: Store 01 closes.
        JsonArray shops = server.data.getAsJsonArray("shops");
        for (JsonElement shop : shops) if (shop.getAsJsonObject().get("id").getAsInt() == 201) { shops.remove(shop); break; }
        pullToRefresh();
        Host.await(() -> !swipe().isRefreshing() && stores() == 20);
        settle();
        assertEquals(20, stores());   // page 1 anew, in place of the three pages
        assertEquals(1, fashion.page);
        assertNull(fashion.data.findItem("201"));
        assertNull(fashion.data.findItem("259"));
        assertEquals("Store 20", ((StoreItem) fashion.data.findItem("220")).title);
    }

    @Test
    public void aStoreRowMissingAKeyFailsThePageAndStopsTheSpinner() throws Exception {
        openShopTab();
        Host.await(() -> stores() == 20);
        scrollToEnd();
        Host.await(() -> stores() == 40);
        // Store 05 comes without its phone: the parser reads every key, so the whole page fails
        // (Zara's new title never shows).
        server.data.getAsJsonArray("shops").get(5).getAsJsonObject().remove("contact_phone");
        server.data.getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("title", "Zara Men");
        pullToRefresh();
        Host.await(() -> !swipe().isRefreshing());
        assertFalse(swipe().isRefreshing());
        settle();
        assertEquals(40, stores());   // the rows shown before stay
        assertEquals("Zara", ((StoreItem) fashion.data.findItem("101")).title);
    }

    private int stores() {
        int count = 0;
        for (int i = 0; fashion.data != null && i < fashion.data.getSize(); i++) if (fashion.data.getItem(i) instanceof StoreItem) count++;
        return count;
    }

    private void scrollToEnd() {
        RecyclerView list = fashion.recyclerView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /** Lets the main looper run for a second, for a request that should not come. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(20); }
    }

    private SwipeRefreshLayout swipe() {
        return fashion.binding.swipeRefresh;
    }

    /** As the user's pull ends: the spinner shows and the layout calls its refresh listener. */
    private void pullToRefresh() throws Exception {
        swipe().setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe())).onRefresh();
    }
}
