package welrerix.retail.myvincom.searchnotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.PrefsStore;
import app.notification.NotificationFragment;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;
import welrerix.retail.myvincom.register.RegisterActivity;

/** The notifications tab's search (logged in) and its register entry (logged out). */
@RunWith(RobolectricTestRunner.class)
public class NotificationSearchTest {
    private RetailStandInServer server;
    private ActivityController<MainActivity> main;
    private ActivityController<SearchNotifyActivity> search;

    @Before
    public void start() throws Exception {
        server = Host.start();
        // The server treats "token-an" as a logged-in session for this account, so requests
        // carrying it are answered for that user.
        server.sessions.put("token-an", "an@mail.example");
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false).putString("SLUG_CENTER", "center-royal");
    }

    @After
    public void stop() {
        if (search != null) search.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        server.stop();
    }

    private NotificationFragment notifyTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.menuNotify).performClick();
        // Idling the looper runs the tab switch's pending work, so the fragment's view exists
        // before the search below.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        while (shadowOf(main.get()).getNextStartedActivity() != null) continue;
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NotificationFragment && fragment.getView() != null) return (NotificationFragment) fragment;
        }
        // Reached only when no NotificationFragment with a view is attached.
        throw new AssertionError("no notifications tab");
    }

    /** Types the keyword in the search box and presses the keyboard's search key. */
    static void submit(SearchNotifyActivity activity, String keyword) {
        // search_src_text is the id of the SearchView's own inner text field, which receives the
        // typed keyword and the editor action.
        EditText box = activity.binding.searchView.findViewById(R.id.search_src_text);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theAccountsProfileReplyLeavesTheUserLoggedIn() throws Exception {
        PrefsStore prefs = PrefsStore.getInstance(ApplicationProvider.getApplicationContext());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The account tab's login returns a token; MainActivity syncs the profile while the home tab listens.
        main.get().findViewById(R.id.menuMyWelreRix).performClick();
        main.get().findViewById(R.id.btnLogin).performClick();
        Intent toLogin = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        // The preferences are written before the result is delivered, matching what the login
        // screen would leave behind.
        prefs.putBoolean("LOGIN", true).putString("ACCESS_TOKEN", "token-an");
        // receiveResult delivers the login result to MainActivity as if the launched login screen
        // had returned OK with the token in extra "0".
        shadowOf(main.get()).receiveResult(toLogin, android.app.Activity.RESULT_OK, new Intent().putExtra("0", "token-an"));
        // SOUND is written only once the profile reply has been handled, so the following check
        // runs after that reply.
        Host.await(() -> prefs.getString("SOUND") != null);
        assertTrue(prefs.getBoolean("LOGIN"));
    }

    @Test
    public void searchListsTheAccountsMatchingNotificationsAndClears() throws Exception {
        // Login state goes into preferences before notifyTab builds MainActivity, so the tab opens
        // in its logged-in form.
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("LOGIN", true).putString("ACCESS_TOKEN", "token-an");
        notifyTab().getView().findViewById(R.id.imgSearch).performClick();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SearchNotifyActivity.class.getName(), opened.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchNotifyActivity.class, opened).setup();
        submit(search.get(), "zara");
        Host.await(() -> Host.texts(search.get().binding.recyclerView).contains("|Zara summer sale|"));
        // Notifications not matching the keyword, such as "Royal reopens", are absent from the
        // results.
        assertTrue(!Host.texts(search.get().binding.recyclerView).contains("Royal reopens"));

        search.get().binding.searchView.findViewById(R.id.search_close_btn).performClick();
        // The two values are joined into one string: an emptied query and a hidden list give "|8",
        // since GONE is 8.
        assertEquals("|" + View.GONE, search.get().query + "|" + search.get().binding.recyclerView.getVisibility());
    }

    @Test
    public void loggedOutTheTabOffersRegisteringAndNoSearch() throws Exception {
        NotificationFragment tab = notifyTab();
        // VISIBLE is 0 and GONE is 8, so a shown login container and hidden content read "0|8".
        assertEquals(View.VISIBLE + "|" + View.GONE, tab.loginContainer.getVisibility() + "|" + tab.notifyContent.getVisibility());
        tab.getView().findViewById(R.id.imgSearch).performClick();
        tab.getView().findViewById(R.id.imgSetting).performClick();
        // Neither icon tap starts an activity while logged out.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        tab.getView().findViewById(R.id.btnRegister).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
