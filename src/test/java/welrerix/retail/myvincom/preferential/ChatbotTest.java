/*
 * Opens the main screen's contact tab for a mall set in prefs and waits until HAVE_CHATBOT is
 * true. It then clicks the contact fragment's chatbot button and builds the chatbot screen from
 * the captured intent. The test checks that the WebView's loaded URL carries the mall slug and the
 * user id from prefs. Scheme links are then fed straight to the page's WebViewClient, and the test
 * reads which screen each link started. route joins the started class with its "id" extra so each
 * link is checked in one assert.
 */
package welrerix.retail.myvincom.preferential;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.contact.ContactFragment;
import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;
import welrerix.retail.myvincom.news.NewsActivity;
import welrerix.retail.myvincom.news.NewsDetailActivity;
import welrerix.retail.myvincom.trend.TrendActivity;
import welrerix.retail.myvincom.trend.details.TrendDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The chatbot from the contact tab of a mall that has one: the page's URL, and the links it routes to the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class ChatbotTest {
    private RetailStandInServer server;
    private ActivityController<MainActivity> main;
    private ActivityController<ChatbotActivity> chatbot;

    @Before
    public void start() throws Exception {
        server = Host.start();
        Application app = ApplicationProvider.getApplicationContext();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        // CENTER_ID and the slug pick the mall; the slug and VG_ID reappear as the vbi-center and
        // vbi-user-id query values in the page URL.
        PrefsStore.getInstance(app).putBoolean("FIRST_TIME", false).putString("CENTER_ID", "21").putString("SLUG_CENTER", "center-landmark");
        PrefsStore.getInstance(app).putBoolean("LOGIN", true).putString("VG_ID", "VG0001");
    }

    @After
    public void stop() {
        if (chatbot != null) chatbot.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        server.stop();
    }

    /** The screen and the "id" extra the link opened. */
    private String route(WebView page, String link) {
        WebViewClient client = Shadows.shadowOf(page).getWebViewClient();
        // shouldOverrideUrlLoading must return true for the link to count as routed; the started
        // intent is then read from the chatbot activity's shadow, one intent per call.
        assertTrue(link, client.shouldOverrideUrlLoading(page, link));
        Intent opened = Shadows.shadowOf(chatbot.get()).getNextStartedActivity();
        return opened.getComponent().getClassName() + (opened.hasExtra("id") ? " " + opened.getStringExtra("id") : "");
    }

    @Test
    public void contactTabOpensTheMallsChatbotWhoseLinksOpenTheScreens() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.menuCall).performClick();
        // The chatbot button is used only after HAVE_CHATBOT has been written for this mall.
        Host.await(() -> PrefsStore.getInstance(main.get()).getBoolean("HAVE_CHATBOT"));
        ContactFragment contact = null;
        // Uses the last ContactFragment among the main screen's fragments.
        for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) if (f instanceof ContactFragment) contact = (ContactFragment) f;
        contact.binding.chatbotButton.performClick();
        Intent opened = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChatbotActivity.class.getName(), opened.getComponent().getClassName());

        chatbot = Robolectric.buildActivity(ChatbotActivity.class, opened).setup();
        WebView page = chatbot.get().findViewById(R.id.webView);
        assertEquals("https://chatbot.example/chatbot-webview/app?vbi-come-from=app&vbi-center=center-landmark&vbi-user-id=VG0001",
                Shadows.shadowOf(page).getLastLoadedUrl());

        // Each scheme opens its detail screen when an id follows it and its list screen when
        // nothing follows.
        assertEquals(NewsDetailActivity.class.getName() + " 301", route(page, "news://301"));
        assertEquals(NewsActivity.class.getName(), route(page, "news://"));
        assertEquals(DetailPreferentialActivity.class.getName() + " 203", route(page, "promotion://203"));
        assertEquals(PreferentialActivity.class.getName(), route(page, "promotion://"));
        assertEquals(TrendDetailActivity.class.getName() + " 401", route(page, "trend://401"));
        assertEquals(TrendActivity.class.getName(), route(page, "trend://"));
    }
}
