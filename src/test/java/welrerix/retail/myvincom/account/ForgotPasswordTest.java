/*
 * Robolectric tests for password recovery, starting from the login screen's link. start checks
 * each intent taken from nextScreen and builds its screen; dialogShown picks out the confirmation
 * dialog by its confirm button; logIn tries a password and waits for either outcome. The server's
 * outbox records every code it sends, and the tests read the code from there to finish the reset.
 */
package welrerix.retail.myvincom.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** Forgot password (issue 8): Login's link, the code from the stand-in's outbox, a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private RetailStandInServer server;
    private Application app;
    private final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        app = ApplicationProvider.getApplicationContext();
    }

    @After
    public void stopHost() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    private <T extends Activity> T start(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(0, controller);
        return controller.get();
    }

    private Intent nextScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(app).getNextStartedActivity();
        return next;
    }

    /**
     * Used as a Host.await condition. It is true only while the latest dialog is showing and has a
     * confirm button.
     */
    private static boolean dialogShown() {
        // The OtpDialog (the waiting dialog has no confirm button)
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm) != null;
    }

    /**
     * Waits until the screen either finishes, meaning accepted, or shows txtError, meaning
     * refused, so callers can check either outcome.
     */
    private LoginActivity logIn(String password) throws Exception {
        LoginActivity login = start(new Intent(app, LoginActivity.class), LoginActivity.class);
        login.binding.edtAccountName.setText("an@mail.example");
        login.binding.includePass.editText.setText(password);
        login.binding.btnLoginAccount.performClick();
        Host.await(() -> login.isFinishing() || login.binding.txtError.getVisibility() == View.VISIBLE);
        return login;
    }

    @Test
    public void theCodeFromTheOutboxAndANewPasswordLogTheUserIn() throws Exception {
        LoginActivity login = start(new Intent(app, LoginActivity.class), LoginActivity.class);
        login.binding.tvForgotPassword.performClick();
        ForgotPasswordActivity forgot = start(nextScreen(), ForgotPasswordActivity.class);
        forgot.binding.edtInput.setText("an@mail.example");
        // Waits until ApplicationStartup has a recaptcha client before pressing send.
        Host.await(() -> ((welrerix.retail.myvincom.ApplicationStartup) app).getRecaptchaClient() != null);
        forgot.binding.btnSend.performClick();
        Host.await(ForgotPasswordTest::dialogShown);
        // Exactly one code went out, and it went to the address typed.
        assertEquals(1, server.outbox.size());
        assertEquals("an@mail.example", server.outbox.get(0).get("to").getAsString());
        // Confirm moves on to the code screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();

        ForgotPasswordCodeActivity code = start(nextScreen(), ForgotPasswordCodeActivity.class);
        // The code is copied from the outbox entry's "otp" field, and both new-password fields get
        // the same value.
        code.binding.edtInput.setText(server.outbox.get(0).get("otp").getAsString());
        ((android.widget.EditText) code.binding.includePass.editText).setText("Fresh#2026");
        ((android.widget.EditText) code.binding.includePass2.editText).setText("Fresh#2026");
        // Submitting logs the user in. The wait is on LOGIN turning true, and the stored token
        // must map to the account on the server.
        code.binding.btnSend.performClick();
        PrefsStore prefs = PrefsStore.getInstance(app);
        Host.await(() -> prefs.getBooleanOrDefault("LOGIN", false));
        assertEquals("an@mail.example", server.sessions.get(prefs.getStringOrDefault("ACCESS_TOKEN", "")));
        Host.await(ForgotPasswordTest::dialogShown);
        assertTrue(dialogShown());

        // Afterwards the old password is refused and the new one is accepted.
        assertEquals(View.VISIBLE, logIn("secret-1").binding.txtError.getVisibility());
        assertTrue(logIn("Fresh#2026").isFinishing());
    }

    @Test
    public void thePhoneModeChecksThePhoneAndSendsIt() throws Exception {
        LoginActivity login = start(new Intent(app, LoginActivity.class), LoginActivity.class);
        login.binding.tvForgotPassword.performClick();
        ForgotPasswordActivity forgot = start(nextScreen(), ForgotPasswordActivity.class);
        // In phone mode, the nine-digit 091234567 is refused on the screen with phoneNotGood and
        // nothing reaches the outbox. The ten-digit 0912345678 passes.
        forgot.binding.rbPhoneAccount.performClick();
        forgot.binding.edtInput.setText("091234567");
        forgot.binding.btnSend.performClick();
        assertEquals(app.getString(R.string.phoneNotGood), forgot.binding.txtError.getText().toString());
        assertEquals(0, server.outbox.size());

        forgot.binding.edtInput.setText("0912345678");
        Host.await(() -> ((welrerix.retail.myvincom.ApplicationStartup) app).getRecaptchaClient() != null);
        forgot.binding.btnSend.performClick();
        Host.await(ForgotPasswordTest::dialogShown);
        // The code is sent to the phone number.
        assertEquals("0912345678", server.outbox.get(0).get("to").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        Intent code = nextScreen();
        assertEquals(ForgotPasswordCodeActivity.class.getName(), code.getComponent().getClassName());
        // The code screen receives the mode "PHONE" in extra id and the number in extra "1".
        assertEquals("PHONE", code.getStringExtra("id"));
        assertEquals("0912345678", code.getStringExtra("1"));
    }
}
