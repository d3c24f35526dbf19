/*
 * Robolectric tests for changing the password, with a session seeded both on the server and in
 * PrefsStore before each test. submit opens MainActivity, follows the account tab's
 * change-password row to ChangePasswordActivity, fills its three fields and presses save. The
 * tests then either log in again with the new password or check that the server's account data is
 * unchanged. Controllers go into started and are destroyed before the server stops.
 */
package welrerix.retail.myvincom.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.MainActivity;

/** Change password (issue 8): opened from the account tab, sent with the bearer token. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    private RetailStandInServer server;
    private Application app;
    private final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        app = ApplicationProvider.getApplicationContext();
        // The token is registered on the server and stored as ACCESS_TOKEN, so the screen's
        // requests carry a token the server accepts.
        server.sessions.put("token-binh", "binh@mail.example");
        PrefsStore prefs = PrefsStore.getInstance(app);
        prefs.putBoolean("FIRST_TIME", false);
        prefs.putBoolean("LOGIN", true);
        prefs.putString("ACCESS_TOKEN", "token-binh");
    }

    @After
    public void stopHost() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    /** The account tab's change-password row opens the screen; the fields are filled and sent. */
    private ChangePasswordActivity submit(String current, String password, String confirm) throws Exception {
        // Built with no intent. FIRST_TIME false keeps it on the tabs.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(main);
        main.get().findViewById(R.id.menuMyWelreRix).performClick();
        // Lets the tab switch settle before the row is pressed.
        Host.await(() -> true);
        main.get().findViewById(R.id.tvChangePassword).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ChangePasswordActivity> controller = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup();
        started.add(0, controller);
        ChangePasswordActivity screen = controller.get();
        // The fields are filled through the activity's binding, then save is pressed.
        screen.binding.currentPassInput.editText.setText(current);
        screen.binding.newPassInput.editText.setText(password);
        screen.binding.confirmPassInput.editText.setText(confirm);
        screen.binding.btnSave.performClick();
        return screen;
    }

    @Test
    public void theNewPasswordLogsInAfterwards() throws Exception {
        submit("Secret#12", "Better#34", "Better#34");
        // The confirmation, not the waiting dialog shown while the request runs
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof app.account.actions.OtpDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.account.actions.OtpDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A new LoginActivity built directly tries the new password. Success finishes the screen
        // and stores a fresh token.
        Intent intent = new Intent(app, LoginActivity.class);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        started.add(0, controller);
        LoginActivity login = controller.get();
        login.binding.edtAccountName.setText("binh@mail.example");
        login.binding.includePass.editText.setText("Better#34");
        login.binding.btnLoginAccount.performClick();
        Host.await(login::isFinishing);
        String token = PrefsStore.getInstance(app).getStringOrDefault("ACCESS_TOKEN", "");
        // The new token maps to the same account on the server and differs from the seeded one, so
        // it came from this login.
        assertEquals("binh@mail.example", server.sessions.get(token));
        assertTrue(!"token-binh".equals(token));
    }

    @Test
    public void aMismatchedConfirmationIsRefusedBeforeSending() throws Exception {
        ChangePasswordActivity screen = submit("Secret#12", "Better#34", "Better#35");
        // Lets any work started by the click run before the checks.
        Host.await(() -> true);
        // The mismatch warning shows, and the password of the second entry in the server's
        // accounts is still the old one, so nothing was sent.
        assertEquals(View.VISIBLE, screen.pass2Warning.getVisibility());
        assertEquals("Secret#12", server.data.getAsJsonArray("accounts").get(1).getAsJsonObject().get("password").getAsString());
    }
}
