/*
 * Tests how tapping a push is routed, and that opening the push's screen while logged in marks the
 * message read. tap builds MainActivity with the push's data as string extras and returns the
 * first intent that activity started. extras flattens that intent into one string for a single
 * assertEquals. Opening the detail screens with a token the server knows should flip each
 * message's read flag. ContentRulesTest reuses tap and extras with its own started list.
 */
package welrerix.retail.myvincom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;
import welrerix.retail.myvincom.news.NewsDetailActivity;
import welrerix.retail.myvincom.preferential.DetailPreferentialActivity;
import welrerix.retail.myvincom.preferential.PreferentialActivity;
import welrerix.retail.myvincom.trend.details.TrendDetailActivity;

/** A push's tap: MainActivity started with FCM's data extras opens the push's screen; a logged-in detail marks the message read. */
@RunWith(RobolectricTestRunner.class)
public class PushTapTest {
    private RetailStandInServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = Host.start();
        server.sessions.put("token-an", "an@mail.example");
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false)
                .putString("SLUG_CENTER", "center-royal").putBoolean("LOGIN", true).putString("ACCESS_TOKEN", "token-an");
    }

    @After
    public void stop() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        server.stop();
    }

    /** The tray's tap: the launcher started with the push's data as extras; answers the screen it opens. */
    static Intent tap(List<ActivityController<?>> started, String... data) {
        Intent push = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class);
        for (int i = 0; i < data.length; i += 2) push.putExtra(data[i], data[i + 1]);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, push).setup();
        started.add(main);
        // Reads the queue of this activity itself, not the application's.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    static String extras(Intent intent, String... keys) {
        // Keeps what follows the last dot, so a name such as news.NewsDetailActivity becomes
        // NewsDetailActivity. An absent extra is appended as the text null.
        StringBuilder all = new StringBuilder(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        for (String key : keys) all.append('|').append(intent.getStringExtra(key));
        return all.toString();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * True only if a row with that message id exists and its read flag is true.
     */
    private boolean read(String messageId) {
        return server.data.getAsJsonArray("notifications").asList().stream()
                .anyMatch(row -> row.getAsJsonObject().get("message_id").getAsString().equals(messageId) && row.getAsJsonObject().get("read").getAsBoolean());
    }

    @Test
    public void pushTapsOpenTheirScreensAndMarkTheMessageRead() throws Exception {
        // The JSON tag array arrives as the comma-joined extra 2. Extra 3 is empty, and extra 4
        // carries the message id.
        Intent trend = tap(started, "entry_id", "401", "topic", "trend", "custom_message_id", "m3", "brand", "zara", "tag", "[\"fashion\",\"summer\"]");
        assertEquals("TrendDetailActivity|401|fashion,summer|zara||m3", extras(trend, "id", "1", "2", "3", "4"));
        Intent promotion = tap(started, "entry_id", "201", "topic", "promotion", "custom_message_id", "m4", "brand", "zara");
        assertEquals("DetailPreferentialActivity|201|zara|m4", extras(promotion, "id", "1", "2"));

        Intent news = tap(started, "entry_id", "302", "topic", "news", "custom_message_id", "m1", "brand", "Zara", "tag", "[\"fashion\",\"sale\"]");
        assertEquals("NewsDetailActivity|302|fashion,sale|Zara|m1", extras(news, "id", "1", "2", "3"));
        // Each of the three detail screens marks its own message, m1, m3 or m4, through the server
        // session set up in start.
        NewsDetailActivity detail = open(NewsDetailActivity.class, news);
        open(TrendDetailActivity.class, trend);
        open(DetailPreferentialActivity.class, promotion);
        Host.await(() -> read("m1") && read("m3") && read("m4") && Host.texts(detail.getWindow().getDecorView()).contains("|Zara summer sale|"));
        assertTrue(read("m1") && read("m3") && read("m4"));

        // A proximity push is routed by type rather than by topic. It names the center and the
        // shop ids directly.
        Intent nearby = tap(started, "type", "proximity_promotion", "center", "center-royal", "center_id", "11", "brands", "", "store_ids", "101");
        // Extras 2 to 5 repeat the push's center, center id, empty brand list and shop ids. Extra
        // 1 is set by the routing itself.
        assertEquals("PreferentialActivity|0|bds|center-royal|11||101", extras(nearby, "id", "1", "2", "3", "4", "5"));
        PreferentialActivity list = open(PreferentialActivity.class, nearby);
        Host.await(() -> Host.texts(list.getWindow().getDecorView()).contains("|Zara summer sale|"));
        // The list is limited to the shop named in the push, so another shop's offer must not
        // appear.
        assertTrue(!Host.texts(list.getWindow().getDecorView()).contains("Pho combo"));
    }
}
