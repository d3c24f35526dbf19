/*
 * Drives MainActivity's notifications tab against a server from Host.start: startHost registers
 * the session token "token-an" for an account and stores prefs marking first run done, logged in,
 * and that token. The test clicks the notify menu, finds the NotifyEventFragment anywhere in the
 * fragment tree, waits for its two rows, and checks their titles and alpha (1.0 for unread, 0.3
 * for read). It then taps the unread row and checks that NewsDetailActivity starts with id "302"
 * and that the server records the notification as read.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.PrefsStore;
import app.notify.NotifyEventFragment;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;
import welrerix.retail.myvincom.news.NewsDetailActivity;

/** The notifications tab (issue 11): the account's news rows with their read state; a tap opens the detail and marks it read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTabTest {
    private RetailStandInServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        server.sessions.put("token-an", "an@mail.example");
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false)
                .putBoolean("LOGIN", true).putString("ACCESS_TOKEN", "token-an");
    }

    @After
    public void stopHost() {
        // main stays null when a test fails before building the activity, so teardown checks it
        // before pausing, stopping and destroying it.
        if (main != null) main.pause().stop().destroy();
        server.stop();
    }

    private static NotifyEventFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // Only a fragment with a view is returned, because the caller reads its binding right
            // away.
            if (fragment instanceof NotifyEventFragment && fragment.getView() != null) return (NotifyEventFragment) fragment;
            // The search recurses only into added fragments, since getChildFragmentManager throws
            // for a fragment that is not attached.
            NotifyEventFragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void theTabListsTheRowsAndATapOpensTheDetailAndMarksItRead() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.menuNotify).performClick();
        // The fragment appears after the menu click is handled, and its rows load later, hence two
        // separate waits.
        Host.await(() -> find(main.get().getSupportFragmentManager()) != null);
        NotifyEventFragment news = find(main.get().getSupportFragmentManager());
        Host.await(() -> news.binding.recyclerView.getChildCount() == 2);
        View unread = news.binding.recyclerView.getChildAt(0), read = news.binding.recyclerView.getChildAt(1);
        assertEquals("Zara summer sale", ((TextView) unread.findViewById(R.id.txtNamePreferential)).getText().toString());
        assertEquals("Royal reopens level 3", ((TextView) read.findViewById(R.id.txtNamePreferential)).getText().toString());
        assertEquals(1.0f, unread.getAlpha(), 0.001f);
        assertEquals(0.3f, read.getAlpha(), 0.001f);

        unread.performClick();
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("302", detail.getStringExtra("id"));
        // The read flag flips on the server only after the detail request is sent, so it is polled
        // before the final assertion.
        Host.await(() -> server.data.getAsJsonArray("notifications").get(0).getAsJsonObject().get("read").getAsBoolean());
        assertTrue(server.data.getAsJsonArray("notifications").get(0).getAsJsonObject().get("read").getAsBoolean());
    }
}
