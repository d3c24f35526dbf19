package welrerix.retail.myvincom.shop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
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

import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import app.core.PrefsStore;
import app.search2.FragmentTabAdapter;
import app.shop.ShopFragment;
import app.shop.ShopListFragment2;
import app.shop.StoreItem;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;
import welrerix.retail.myvincom.account.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shop detail, opened from a store card of the shop tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DetailShopActivityTest {
    private RetailStandInServer server;
    private ActivityController<MainActivity> main;
    private ActivityController<DetailShopActivity> detail;

    @Before
    public void openFromTheStoreCard() throws Exception {
        server = Host.start();
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false).putString("SLUG_CENTER", "center-royal");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menuTrademark);
        // The shop tab's fragment is taken from MainActivity's view pager adapter at the current
        // page, and its first inner tab is the list used here.
        ShopFragment shops = (ShopFragment) ((FragmentTabAdapter) main.get().getViewPager().getAdapter()).getItem(main.get().getViewPager().getCurrentItem());
        ShopListFragment2 fashion = (ShopListFragment2) ((FragmentTabAdapter) shops.binding.viewPager.getAdapter()).getItem(0);
        // The list fills from the server; the tap waits until a second row exists, and that row is
        // the store card opened.
        Host.await(() -> fashion.recyclerView.getChildCount() > 1);
        fashion.recyclerView.getChildAt(1).performClick();
        Intent opened = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DetailShopActivity.class.getName(), opened.getComponent().getClassName());
        // MainActivity is paused and stopped as it would be once covered by the detail screen, and
        // only destroyed in teardown.
        main.pause().stop();
        // The controller is built but not set up, so each test can change preferences before the
        // screen's creation reads them.
        detail = Robolectric.buildActivity(DetailShopActivity.class, opened);
    }

    @After
    public void stop() {
        if (detail != null) detail.pause().stop().destroy();
        main.destroy();
        server.stop();
    }

    @Test
    public void showsTheStoreAndItsBrandsPromotionsAndTakesOneRatingPerUser() throws Exception {
        server.sessions.put("token-an", "an@mail.example");
        // With this token stored, the rating request is answered as the account mapped to
        // "token-an".
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putString("ACCESS_TOKEN", "token-an");
        DetailShopActivity screen = detail.setup().get();
        RecyclerView rows = screen.binding.recyclerView;
        // Both the promotions and the store header come from the server, so the wait covers both
        // before reading the rows.
        Host.await(() -> texts(rows).contains("Zara summer sale") && texts(rows).startsWith("|Zara|"));
        assertTrue(texts(rows), texts(rows).startsWith("|Zara|"));
        assertEquals(4, screen.itemList.getSize());   // header, brand content, rating, promotions
        assertEquals("Fashion", ((CategoryItem) screen.itemList.getItem(1)).label);

        // Row 2 is the rating row.
        RatingBar stars = rows.getChildAt(2).findViewById(R.id.ratingBar);
        stars.setRating(5f);
        // setRating alone reports fromUser false, so the listener is called directly with true, as
        // a touch would call it.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 5f, true);
        // The count rising from 2 to 3 shows the server accepted the rating and the header was
        // refreshed from it.
        Host.await(() -> ((StoreItem) screen.itemList.getItem(0)).ratingCount == 3f);
        StoreItem store = (StoreItem) screen.itemList.getItem(0);
        assertEquals(4.67f, store.rating, 0.001f);   // (4.5 * 2 + 5) / 3
        // The server keeps ratings under "reviews", keyed by the account and stored as a string.
        assertEquals("5", server.data.getAsJsonArray("shops").get(0).getAsJsonObject().getAsJsonObject("reviews").get("an@mail.example").getAsString());

        // Reloaded, the rating row shows this user's stars, fixed: one rating per user.
        screen.loadShopData();
        // isIndicator marks the stars as read-only, which happens once the reloaded data shows
        // that this user has rated.
        Host.await(() -> screen.itemList.getSize() == 4 && rows.getChildCount() > 2
                && ((RatingBar) rows.getChildAt(2).findViewById(R.id.ratingBar)).isIndicator());
        assertEquals(5f, ((RatingBar) rows.getChildAt(2).findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    @Test
    public void ratingWithoutLoginOpensTheLoginScreenForResult() throws Exception {
        DetailShopActivity screen = detail.setup().get();
        RecyclerView rows = screen.binding.recyclerView;
        Host.await(() -> rows.getChildCount() > 2);
        RatingBar stars = rows.getChildAt(2).findViewById(R.id.ratingBar);
        // No token is stored in this test, so the rating prompts for login instead of posting.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4f, true);
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt != null && prompt.isShowing());
        // The prompt's positive action
        prompt.findViewById(R.id.btn_right).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult login = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login screen is started for a result with code 101 and the value
        // "datadetailshopactivity" in extra "0".
        assertEquals(101, login.requestCode);
        assertEquals("datadetailshopactivity", login.intent.getStringExtra("0"));
        // No reviews object appears in the data, so nothing was posted.
        assertTrue(!server.data.getAsJsonArray("shops").get(0).getAsJsonObject().has("reviews"));
    }

    @Test
    public void brandContentRowShowsTheHtmlAndTakesItsHeightFromThePage() throws Exception {
        DetailShopActivity screen = detail.setup().get();
        RecyclerView rows = screen.binding.recyclerView;
        Host.await(() -> rows.getChildCount() > 1);
        View row = rows.getChildAt(1);
        android.webkit.WebView web = row.findViewById(R.id.webview);
        // The brand content is loaded as HTML with the category text inside the body.
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<body>\n Fashion    </body>"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.title).getVisibility());
        // Loaded with no measured height yet, the page is asked for its height through the bridge.
        android.webkit.WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        // Robolectric renders no pages, so the finished-page callback is invoked by hand.
        client.onPageFinished(web, "about:blank");
        assertEquals("javascript:window.WebViewResizer.processHeight(document.body.scrollHeight);", Shadows.shadowOf(web).getLastLoadedUrl());
        ((ShopInfoViewHolder.HeightBridge) Shadows.shadowOf(web).getJavascriptInterface("WebViewResizer")).processHeight("600");
        // A reported height of 600 leaves the view at 550, and the expand control is shown.
        Host.await(() -> web.getLayoutParams().height == 550);
        assertEquals(View.VISIBLE, row.findViewById(R.id.expand).getVisibility());
        row.findViewById(R.id.expand).performClick();
        assertTrue(web.getLayoutParams().height > 550);
        // A tapped link opens outside the app.
        assertTrue(client.shouldOverrideUrlLoading(web, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse("zara.example/new"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        }));
        Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("http://zara.example/new", opened.getDataString());
    }

    @Test
    public void hotlineCallsTheStoreOnlyWithCallPhoneGranted() throws Exception {
        DetailShopActivity screen = detail.setup().get();
        RecyclerView rows = screen.binding.recyclerView;
        Host.await(() -> texts(rows).startsWith("|Zara|"));
        // The screen asks for CALL_PHONE; not granted, the tap does nothing.
        for (Intent asked; (asked = Shadows.shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        }
        rows.getChildAt(0).findViewById(R.id.txtHotline).performClick();
        assertEquals(null, Shadows.shadowOf(screen).getNextStartedActivity());
        Shadows.shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        rows.getChildAt(0).findViewById(R.id.txtHotline).performClick();
        Intent call = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number comes from the seed's first shop.
        assertEquals("tel:0901110101", call.getDataString());
    }

    @Test
    public void directionsOpenTheMapsAppAtTheMallWithoutBeaconsAndTheIndoorMapOnTheShopWithThem() throws Exception {
        // The mall's coordinates and no beacon select the external maps link.
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putString("TTTM_LAT", "21.0031").putString("TTTM_LONG", "105.8152")
                .putString("CENTER_ID", "11").putBoolean("HAVE_BEACON", false);
        VHMNavigationSDKWrapper.getInstance().destroy();   // the screen's BaseActivity starts the SDK afresh
        DetailShopActivity screen = detail.setup().get();
        screen.binding.layoutRoot.performClick();
        Intent maps = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The destination is built as latitude,longitude from TTTM_LAT and TTTM_LONG.
        assertEquals("http://maps.google.com/maps?daddr=21.0031,105.8152", maps.getDataString());
        // No app for the maps link nor for geo: URIs: the tap does nothing, and does not crash
        Shadows.shadowOf(screen.getApplication()).checkActivities(true);
        screen.binding.layoutRoot.performClick();

        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("HAVE_BEACON", true);
        VHMNavigationSDKWrapper sdk = VHMNavigationSDKWrapper.getInstance();
        // The SDK's mall list must arrive before the beacon path can look up the mall's map.
        Host.await(() -> sdk.getObserverListShoppingMallData().getValue() != null);
        // The mall's map is not loaded yet: the tap downloads it; the next opens the map on the shop's area.
        screen.binding.layoutRoot.performClick();
        // The map status turning true shows the first tap's download has finished.
        Host.await(() -> Boolean.TRUE.equals(sdk.getObserverLoadMapStatus().getValue()));
        screen.binding.layoutRoot.performClick();
        Intent map = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(VHMMapActivity.class.getName(), map.getComponent().getClassName());
        // The store location passed to the indoor map comes from the shop's seed data.
        assertEquals("a1", map.getStringExtra("KEY_START_ROUTE_TO_STORE_LOCATION"));
        // The SDK is a singleton, so it is destroyed here to keep its state out of the next test.
        sdk.destroy();
    }

    /** The texts shown under a view, joined by "|". */
    private static String texts(View view) {
        // Buttons and edit fields are TextViews too, so their text is included; other leaf views
        // add nothing, and children are visited depth first.
        if (view instanceof TextView) return "|" + ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
