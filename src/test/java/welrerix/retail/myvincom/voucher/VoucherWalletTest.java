/*
 * Tests the voucher wallet, opened as a user would: the account menu in MainActivity, then the
 * wallet entry, whose queued Intent is built into a VoucherActivity. The tests check the unused
 * and used tabs against the seed data, the empty view for a token the server does not know, the
 * detail screen with its pull-to-refresh, and that a redemption raises the use count on the card.
 * The fragment helpers wait until a tab's fragment has a view. texts flattens a view tree into one
 * searchable string.
 */
package welrerix.retail.myvincom.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.core.PrefsStore;
import app.voucher.ui.UnusedVoucherListFragment;
import app.voucher.ui.UsedVoucherListFragment;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;

/** The voucher wallet (issue 12), opened from the account tab, its two tabs from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoucherWalletTest {
    private RetailStandInServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        // No token is stored here; openWallet stores the one each test needs.
        server = Host.start();
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false).putBoolean("LOGIN", true);
    }

    @After
    public void stopHost() {
        // Wallet and detail controllers sit at the front and MainActivity at the back, so screens
        // close before the activity that opened them.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Stores the token, then opens the wallet through the real menu path. The MainActivity and the
     * wallet both stay running until teardown.
     */
    private VoucherActivity openWallet(String token) {
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putString("ACCESS_TOKEN", token);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(main);
        main.get().findViewById(R.id.menuMyWelreRix).performClick();
        main.get().findViewById(R.id.tvVoucherWallet).performClick();
        // The Intent is taken from MainActivity's own started-activity queue; the wallet is then
        // built from it.
        Intent wallet = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(VoucherActivity.class.getName(), wallet.getComponent().getClassName());
        ActivityController<VoucherActivity> controller = Robolectric.buildActivity(VoucherActivity.class, wallet).setup();
        started.add(0, controller);
        return controller.get();
    }

    /**
     * Waits until the fragment of that type exists with a created view, since tabs attach after
     * the activity's setup.
     */
    private static <T extends Fragment> T tab(VoucherActivity wallet, Class<T> type) throws Exception {
        Host.await(() -> find(wallet, type) != null);
        return find(wallet, type);
    }

    /**
     * Returns the first fragment of the type whose view exists, or null while none does.
     */
    private static <T extends Fragment> T find(VoucherActivity wallet, Class<T> type) {
        for (Fragment fragment : wallet.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return type.cast(fragment);
        }
        return null;
    }

    @Test
    public void unusedAndUsedTabsListTheAccountsVouchers() throws Exception {
        server.sessions.put("token-an", "an@mail.example");
        VoucherActivity wallet = openWallet("token-an");
        UnusedVoucherListFragment unused = tab(wallet, UnusedVoucherListFragment.class);
        Host.await(() -> texts(unused.binding.recyclerView).contains("50k off"));
        assertEquals(1, unused.binding.recyclerView.getAdapter().getItemCount());
        // With one item, the empty container stays hidden.
        assertEquals(View.GONE, unused.binding.noVoucherContainer.getVisibility());

        TabLayout tabs = wallet.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        UsedVoucherListFragment used = tab(wallet, UsedVoucherListFragment.class);
        Host.await(() -> texts(used.binding.recyclerView).contains("20k off"));
        assertEquals(1, used.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedTokenShowsTheEmptyView() throws Exception {
        VoucherActivity wallet = openWallet("unknown-token");
        UnusedVoucherListFragment unused = tab(wallet, UnusedVoucherListFragment.class);
        Host.await(() -> unused.binding.noVoucherContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unused.binding.recyclerView.getVisibility());
        assertEquals(wallet.getString(R.string.voucher_empty), unused.binding.txtNoNotify.getText().toString());
    }

    @Test
    public void aCardOpensTheDetailWithNameExpiryAndPlace() throws Exception {
        server.sessions.put("token-an", "an@mail.example");
        VoucherActivity wallet = openWallet("token-an");
        UnusedVoucherListFragment unused = tab(wallet, UnusedVoucherListFragment.class);
        // Waits for the single card to be laid out before clicking it.
        Host.await(() -> unused.binding.recyclerView.getChildCount() == 1);
        unused.binding.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(wallet).getNextStartedActivity();
        assertEquals(VoucherDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is keyed by the voucher code passed under "id".
        assertEquals("ROYAL50", detail.getStringExtra("id"));
        ActivityController<VoucherDetailActivity> controller = Robolectric.buildActivity(VoucherDetailActivity.class, detail).setup();
        started.add(0, controller);
        View shown = controller.get().findViewById(R.id.recyclerView);
        Host.await(() -> texts(shown).contains("Center Royal"));
        String all = texts(shown);
        // Name, expiry date and place must all be shown together.
        org.junit.Assert.assertTrue(all, all.contains("|50k off|") && all.contains("31.8.2025") && all.contains("Center Royal"));

        // A pull reloads the detail: the name changed on the server shows.
        server.data.getAsJsonArray("vouchers").get(0).getAsJsonObject().addProperty("name", "60k off");
        SwipeRefreshLayout swipe = controller.get().binding.swipeRefresh;
        // Robolectric has no pull gesture, so the spinner is set and the private mListener is read
        // by reflection and called as a pull would. This relies on the field name inside
        // SwipeRefreshLayout, and getDeclaredField throws NoSuchFieldException if the field is
        // absent.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Host.await(() -> texts(shown).contains("|60k off|"));
        assertTrue(texts(shown), texts(shown).contains("|60k off|"));
    }

    @Test
    public void aRedeemedUseCountsOnTheCard() throws Exception {
        server.sessions.put("token-an", "an@mail.example");
        VoucherActivity wallet = openWallet("token-an");
        UnusedVoucherListFragment unused = tab(wallet, UnusedVoucherListFragment.class);
        Host.await(() -> unused.binding.recyclerView.getChildCount() == 1);
        // The only card's use count starts at 0; findViewById returns the first match, which is
        // enough with one card.
        assertEquals(wallet.getString(R.string.voucher_used_count, "0"), ((TextView) unused.binding.recyclerView.findViewById(R.id.textUseCount)).getText().toString());

        // One of the three uses, on the use-count screen as the scan opens it.
        Intent intent = new Intent(wallet, VoucherUseCountActivity.class).putExtra("id", "ROYAL50").putExtra("1", "ROYAL50")
                .putExtra("2", "zara-royal").putExtra("3", "Zara").putExtra("4", "Center Royal").putExtra("5", "Fashion").putExtra("6", "3");
        ActivityController<VoucherUseCountActivity> useCount = Robolectric.buildActivity(VoucherUseCountActivity.class, intent).setup();
        started.add(0, useCount);
        // One press of useNow, with no couponAdd, redeems a single use.
        useCount.get().binding.useNowContainer.performClick();
        Host.await(useCount.get()::isFinishing);

        // A fresh MainActivity and wallet are opened so the card is fetched again; the first
        // wallet is left running until teardown.
        UnusedVoucherListFragment again = tab(openWallet("token-an"), UnusedVoucherListFragment.class);
        String usedOnce = wallet.getString(R.string.voucher_used_count, "1");
        // Surrounding "|" makes the match cover a whole view's text, so "1" cannot match inside a
        // longer count such as "11".
        Host.await(() -> texts(again.binding.recyclerView).contains("|" + usedOnce + "|"));
        assertTrue(texts(again.binding.recyclerView), texts(again.binding.recyclerView).contains("|" + usedOnce + "|"));
    }

    /** The texts shown under a view, joined by "|". */
    static String texts(View view) {
        // Depth first in child order: a TextView (buttons included) gives "|text|", a ViewGroup
        // the texts of its children joined in order, and any other view "". E.g. a row of two
        // TextViews "A" and "B" gives "|A||B|".
        if (view instanceof TextView) return "|" + ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
