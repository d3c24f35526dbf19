/*
 * Robolectric tests of MainActivity's home and contact tabs against the local server from
 * Host.start(), with a mall already chosen in PrefsStore. Each test builds the activity fresh in
 * setup, and teardown destroys it and stops the server. The helpers find a tab fragment by type
 * among the support fragment manager's fragments, and find the update prompt among shown dialogs
 * by its title text. Both return null rather than throwing, so they can be polled inside
 * Host.await until the asynchronous loads settle.
 */
package app.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.clicks.AppConfig;
import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;

/** Issue 10: the home tab (mall, six promotions, system config, update check) and the contact tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeContactTest {
    private RetailStandInServer server;
    private Application app;
    private PrefsStore prefs;
    private ActivityController<MainActivity> controller;

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        app = ApplicationProvider.getApplicationContext();
        prefs = PrefsStore.getInstance(app);
        // Set before the activity is built, so the activity sees them from its first start.
        prefs.putBoolean("FIRST_TIME", false);
        prefs.putString("CENTER_ID", "11");
        prefs.putString("SLUG_CENTER", "center-royal");
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
    }

    @After
    public void stopHost() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Returns the first fragment of the given type, or null while that tab is not yet added.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    /** The showing dialog titled as the update prompt, if any. */
    private android.app.Dialog updatePrompt() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ShadowDialog keeps dialogs in its list after they are dismissed. Only one still
            // showing counts, and only then is its title looked up.
            View title = dialog.isShowing() ? dialog.findViewById(R.id.txt_dialog_title) : null;
            // contentEquals compares the title's CharSequence without converting it to a String.
            if (title instanceof TextView && app.getString(R.string.update_title).contentEquals(((TextView) title).getText())) return dialog;
        }
        return null;
    }

    @Test
    public void homeShowsTheMallItsPromotionsStoresConfigAndReportsOnlyANewerVersion() throws Exception {
        HomeFragment home = tab(HomeFragment.class);
        // The promotions, the system config and the mall name load independently, so all three are
        // awaited together before any assertion.
        Host.await(() -> home.getBinding().recyclerView.getAdapter().getItemCount() == 2 && prefs.getInt("CONFIG_SYSTEM", 0) == 60
                && "Center Royal".contentEquals(home.getBinding().txtCenterName.getText()));
        assertEquals("Center Royal", home.getBinding().txtCenterName.getText().toString());
        RecyclerView promotions = home.getBinding().recyclerView;
        assertEquals(2, promotions.getAdapter().getItemCount());
        // view_all_value is a format string, filled here with the promotion count as text, "2".
        assertEquals(app.getString(R.string.view_all_value, "2"), home.getBinding().txtViewAll.getText().toString());
        assertEquals(View.VISIBLE, home.getBinding().digitalMap.getVisibility());
        // PHONE and CONFIG_SYSTEM are read from PrefsStore, so these checks show that loading the
        // home tab stored them.
        assertEquals("0240000011", prefs.getStringOrDefault("PHONE", ""));
        assertEquals(60, prefs.getInt("CONFIG_SYSTEM", 0));
        // Checked before the newer version is added below, so the prompt that appears later can
        // only come from the refresh.
        assertNull("2.4.4 is no update", updatePrompt());

        JsonObject newer = new JsonObject();
        newer.addProperty("platform", "android");
        newer.addProperty("version", "3.0");
        // Editing the server's data in place makes the next version request also return an Android
        // entry at 3.0.
        server.data.getAsJsonArray("app_versions").add(newer);
        SwipeRefreshLayout refresh = home.getBinding().swipeRefresh;
        // setRefreshing(true) puts the view in the state a pull leaves it in before the listener
        // runs.
        refresh.setRefreshing(true);
        // The pull gesture's listener, as SwipeRefreshLayout calls it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        Host.await(() -> updatePrompt() != null);
        assertTrue(updatePrompt().isShowing());
    }

    @Test
    public void contactShowsTheMallsAddressHoursEmailAndPhone() throws Exception {
        // OPEN_TIME is awaited first, so the contact tab opens with the mall's details already
        // stored.
        Host.await(() -> "09:30 - 22:00".equals(prefs.getStringOrDefault("OPEN_TIME", "")));
        controller.get().findViewById(R.id.menuCall).performClick();
        Host.await(() -> tab(ContactFragment.class) != null);
        ContactFragment contact = tab(ContactFragment.class);
        // The displayed phone has spaces, while the PHONE preference checked in the home test has
        // none.
        Host.await(() -> "0240 000 011".contentEquals(contact.binding.phone.getText()));
        assertEquals("Center Royal", contact.binding.title.getText().toString());
        assertEquals("72 Nguyen Trai, Thanh Xuan", contact.binding.address.getText().toString());
        assertEquals("09:30 - 22:00", contact.binding.open.getText().toString());
        assertEquals("royal@mall.example", contact.binding.email.getText().toString());
        assertEquals("0240 000 011", contact.binding.phone.getText().toString());
    }

    @Test
    public void aLongPressOnThePhoneExportsTheLogsAndKeepsThemWhenTheExportFolderCannotBeMade() throws Exception {
        prefs.putBoolean("is_write_log", true);
        controller.get().findViewById(R.id.menuCall).performClick();
        Host.await(() -> tab(ContactFragment.class) != null);
        ContactFragment contact = tab(ContactFragment.class);
        // A log file with known content is placed in the app's log folder, so the export's copy
        // can be compared.
        File logs = new File(app.getFilesDir(), "FolderLogApp");
        logs.mkdirs();
        Files.write(new File(logs, "clickNotify.txt").toPath(), "opened 42".getBytes());
        // logDirPath is a static field shared by every test. The original is saved here and
        // restored right after the first long press.
        String downloads = AppConfig.logDirPath;
        AppConfig.logDirPath = new File(app.getFilesDir(), "no/such/folder").getPath();
        // The toast count is taken before the failing export, to show that the failure adds no
        // toast.
        int toasts = ShadowToast.shownToastCount();
        contact.binding.phone.performLongClick();
        AppConfig.logDirPath = downloads;
        // A failed export must leave the source log in place.
        assertTrue(new File(logs, "clickNotify.txt").exists());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Creating the target folder lets the second export succeed. Its output is a myapplog_
        // folder holding a copy of clickNotify.txt.
        new File(downloads).mkdirs();
        contact.binding.phone.performLongClick();
        // The name filter picks only export folders and ignores anything else in the folder;
        // exactly one is expected.
        File[] exports = new File(downloads).listFiles((dir, name) -> name.startsWith("myapplog_"));
        assertEquals(1, exports.length);
        assertEquals("opened 42", new String(Files.readAllBytes(new File(exports[0], "clickNotify.txt").toPath())));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
    }
}
