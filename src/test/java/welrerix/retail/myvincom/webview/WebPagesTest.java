/*
 * Starts two kinds of web screen straight from explicit Intents and inspects, through
 * Robolectric's WebView shadow, what their WebViews were given. WebActivity must load the URL
 * passed under "id", with JavaScript on and a WebViewClientImpl set. The HTML screens must load
 * inline markup through loadDataWithBaseURL, once full screen and once inside a RecyclerView row.
 * A single controller field holds the screen for teardown.
 */
package welrerix.retail.myvincom.webview;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.shop.HtmlWebview1Activity;
import welrerix.retail.myvincom.shop.HtmlWebviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The web pages nothing in the app opens, run from explicit Intents as Android starts them (manifest entries). */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private RetailStandInServer server;
    /**
     * Holds one screen at a time; a test that opens a second must destroy the first itself.
     */
    private ActivityController<?> screen;

    @Before
    public void start() throws Exception {
        server = Host.start();
    }

    @After
    public void stop() {
        if (screen != null) screen.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void webActivityLoadsTheUrlItIsGiven() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebActivity.class).putExtra("id", server.rootUrl() + "terms.html");
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, intent);
        screen = web.setup();
        WebView view = web.get().findViewById(R.id.mWeb);
        // The shadow records the last loadUrl argument, so this shows the extra reached the
        // WebView unchanged.
        assertEquals(server.rootUrl() + "terms.html", Shadows.shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(Shadows.shadowOf(view).getWebViewClient() instanceof webclient.WebViewClientImpl);
    }

    @Test
    public void htmlPagesRenderTheirSampleFullScreenAndAsAListRow() throws Exception {
        ActivityController<HtmlWebviewActivity> full = Robolectric.buildActivity(HtmlWebviewActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), HtmlWebviewActivity.class));
        screen = full.setup();
        // data is the HTML string given to loadDataWithBaseURL.
        String page = Shadows.shadowOf(full.get().binding.webview).getLastLoadDataWithBaseURL().data;
        // Checks the markup's start, its sample text and a CSS rule capping widths at 96%.
        assertTrue(page.contains("<body><p><span") && page.contains("ACME RIDE") && page.contains("max-width: 96% !important"));
        // Destroyed here because reassigning screen would leave it out of teardown.
        full.pause().stop().destroy();

        ActivityController<HtmlWebview1Activity> list = Robolectric.buildActivity(HtmlWebview1Activity.class,
                new Intent(ApplicationProvider.getApplicationContext(), HtmlWebview1Activity.class));
        screen = list.setup();
        RecyclerView rows = list.get().binding.recyclerView;
        // Rows are bound asynchronously, hence the wait for the single one.
        Host.await(() -> rows.getChildCount() == 1);
        WebView row = rows.getChildAt(0).findViewById(R.id.webview);
        assertTrue(Shadows.shadowOf(row).getLastLoadDataWithBaseURL().data.contains("Recycle view+webview"));
        // The row's WebView must have a JavaScript interface registered under "WebViewResizer".
        assertTrue(Shadows.shadowOf(row).getJavascriptInterface("WebViewResizer") != null);
    }
}
