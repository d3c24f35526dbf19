/*
 * Robolectric tests for EditInfoUserActivity, with a session seeded on the server and in
 * PrefsStore before each test. One test reaches the screen from MainActivity's account tab for
 * request 111, changes the name, and checks the server's first account and the screen's result.
 * The other starts the screen directly, picks a gallery file through the avatar dialog, saves, and
 * fetches the stored picture URL to compare bytes. Both keep an account object from the server's
 * data and poll it until the save adds fields to it.
 */
package welrerix.retail.myvincom.edituser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;

/** Edit profile (issue 8): opened from the account tab for result 111, loads and saves the profile. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    private RetailStandInServer server;
    private final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        Application app = ApplicationProvider.getApplicationContext();
        server.sessions.put("token-an", "an@mail.example");
        PrefsStore prefs = PrefsStore.getInstance(app);
        prefs.putBoolean("FIRST_TIME", false);
        prefs.putBoolean("LOGIN", true);
        prefs.putString("ACCESS_TOKEN", "token-an");
    }

    @After
    public void stopHost() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void aChangedNameIsSavedOnTheServer() throws Exception {
        // Built with no intent. FIRST_TIME false keeps it on the tabs.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(main);
        main.get().findViewById(R.id.menuMyWelreRix).performClick();
        Host.await(() -> true);
        main.get().findViewById(R.id.tvEditProfile).performClick();
        // Edit profile is started for result with request code 111.
        ShadowActivity.IntentForResult next = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(111, next.requestCode);
        assertEquals(EditInfoUserActivity.class.getName(), next.intent.getComponent().getClassName());

        ActivityController<EditInfoUserActivity> controller = Robolectric.buildActivity(EditInfoUserActivity.class, next.intent).setup();
        started.add(0, controller);
        EditInfoUserActivity screen = controller.get();
        EditText firstName = screen.binding.includeFirstName.editText;
        // The form fills from the server's profile, so the wait lasts until the first name reads
        // "An".
        Host.await(() -> "An".equals(firstName.getText().toString()));
        assertEquals("An", firstName.getText().toString());

        firstName.setText("Anh");
        screen.binding.includeLastName.editText.setText("Tran");
        ((android.view.View) screen.binding.includeToolbarInfoUser.txtError).performClick();
        // The save is triggered through the toolbar's txtError view. The first account is then
        // polled until first_name appears on it.
        com.google.gson.JsonObject account = server.data.getAsJsonArray("accounts").get(0).getAsJsonObject();
        Host.await(() -> account.has("first_name"));
        assertEquals("Anh", account.get("first_name").getAsString());
        assertEquals("Tran", account.get("last_name").getAsString());
        // The saved message shows, then the screen closes 800 ms later with result 112
        Host.await(() -> {
            // Each pass advances the main looper by one second, past the 800 ms close delay, until
            // the screen finishes.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return screen.isFinishing();
        });
        // The closing screen's result code is 112.
        assertEquals(112, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPictureFromTheGalleryIsSentAndReadBack() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Intent intent = new Intent(app, EditInfoUserActivity.class);
        ActivityController<EditInfoUserActivity> controller = Robolectric.buildActivity(EditInfoUserActivity.class, intent).setup();
        started.add(controller);
        EditInfoUserActivity screen = controller.get();
        // Waits for profileData to load before the avatar is touched.
        Host.await(() -> screen.profileData != null);
        screen.binding.avatarEdit.performClick();
        // Item 1 of the avatar dialog starts a chooser. Its EXTRA_INTENT is an ACTION_GET_CONTENT
        // request for image types.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        Intent gallery = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());

        // These bytes are written to a file that is returned as the picked image. The same bytes
        // must come back from the stored URL.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, (byte) 0xff, 1, 2};
        File picture = new File(app.getFilesDir(), "me.png");
        Files.write(picture.toPath(), png);
        // The pick result carries a file Uri.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // "Take photo" next, with no camera folder to write in: no camera starts (none given the picked file).
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        // A capture activity is registered so that ACTION_IMAGE_CAPTURE resolves. This way the
        // lack of a start below comes from the screen itself and not from there being no camera.
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        screen.binding.avatarEdit.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        // Changes the last name and saves, so the picked picture is sent with the profile.
        screen.binding.includeLastName.editText.setText("Tran");
        ((android.view.View) screen.binding.includeToolbarInfoUser.txtError).performClick();
        com.google.gson.JsonObject account = server.data.getAsJsonArray("accounts").get(0).getAsJsonObject();
        // Polls until the account has a "picture" URL. Opening that URL must return exactly the
        // bytes that were picked.
        Host.await(() -> account.has("picture"));
        String url = account.get("picture").getAsString();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }

        // The profile reads the stored picture back
        ActivityController<EditInfoUserActivity> again = Robolectric.buildActivity(EditInfoUserActivity.class, intent).setup();
        // A second screen reads the profile again, and its avatar must equal the stored URL.
        started.add(0, again);
        Host.await(() -> again.get().profileData != null);
        assertEquals(url, again.get().profileData.avatar);
    }
}
