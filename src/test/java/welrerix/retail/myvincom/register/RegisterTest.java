package welrerix.retail.myvincom.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.account.LoginActivity;
import welrerix.retail.myvincom.register.fragment.InputInfoRegisterFragment;
import welrerix.retail.myvincom.register.fragment.OTPFragment;
import welrerix.retail.myvincom.register.fragment.OTPSentFragment;

/** Register with OTP (issue 8): Login's link, the code from the stand-in's outbox, a wrong code, then the account logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private RetailStandInServer server;
    private Application app;
    /**
     * register inserts RegisterActivity at index 0, so teardown destroys it before the
     * LoginActivity it was opened from.
     */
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

    /**
     * Returns the navigation host's primary fragment, meaning the step now on screen; the tests
     * poll it to follow the flow from form to code-sent to OTP entry.
     */
    private Fragment current(RegisterActivity register) {
        NavHostFragment host = (NavHostFragment) register.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Login's link opens the registration; the account (email or phone) is filled in and sent for its code. */
    private RegisterActivity register(String account) throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup();
        started.add(login);
        login.get().findViewById(R.id.tvRegisterAccount).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds
        // RegisterActivity from that intent by hand.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class, next).setup();
        started.add(0, controller);
        RegisterActivity register = controller.get();

        InputInfoRegisterFragment info = (InputInfoRegisterFragment) current(register);
        info.binding.includeLastName.editText.setText("Tran");
        info.binding.includeFirstName.editText.setText("Chi");
        info.binding.includeEmail.editText.setText(account);
        info.binding.includePass.editText.setText("Fresh#2026");
        info.binding.includeRePass.editText.setText("Fresh#2026");
        // Every field is filled at this point, so the disabled button shows that the terms box
        // alone gates sending.
        org.junit.Assert.assertFalse("Register waits for the terms", info.binding.buttonRegister.isEnabled());
        info.binding.termCheckBox.setChecked(true);
        // Register is pressed only once the application object holds its reCAPTCHA client.
        Host.await(() -> ((welrerix.retail.myvincom.ApplicationStartup) app).getRecaptchaClient() != null);
        info.binding.buttonRegister.performClick();
        // Sending moves the flow to the code-sent step, and the helper returns there with the
        // server's outbox already holding the message.
        Host.await(() -> current(register) instanceof OTPSentFragment);
        return register;
    }

    @Test
    public void theCodeFromTheOutboxCreatesTheAccountAndLogsIn() throws Exception {
        RegisterActivity register = register("chi@mail.example");
        // Exactly one message is sent, and it is addressed to the account typed into the email
        // field.
        assertEquals(1, server.outbox.size());
        assertEquals("chi@mail.example", server.outbox.get(0).get("to").getAsString());

        // Confirming on the code-sent step moves on to the code entry step.
        current(register).requireView().findViewById(R.id.btnConfirm).performClick();
        Host.await(() -> current(register) instanceof OTPFragment);
        View otp = current(register).requireView();
        org.junit.Assert.assertFalse("Send waits for a code", otp.findViewById(R.id.btnNext).isEnabled());
        String code = server.outbox.get(0).get("otp").getAsString();
        ((EditText) otp.findViewById(R.id.edtOTP)).setText(code.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.btnNext).performClick();
        TextView error = otp.findViewById(R.id.txtError);
        Host.await(() -> error.getVisibility() == View.VISIBLE);
        // An email account gets the email variant of the wrong-code message.
        assertEquals(app.getString(R.string.wrong_otp_email), error.getText().toString());

        ((EditText) otp.findViewById(R.id.edtOTP)).setText(code);
        otp.findViewById(R.id.btnNext).performClick();
        PrefsStore prefs = PrefsStore.getInstance(app);
        // LOGIN turning true marks the end of the flow; the token stored with it must be one the
        // server issued for this account, and "" stands in when none is stored.
        Host.await(() -> prefs.getBooleanOrDefault("LOGIN", false));
        assertEquals("chi@mail.example", server.sessions.get(prefs.getStringOrDefault("ACCESS_TOKEN", "")));
    }

    @Test
    public void aPhoneNumberAccountLandsSignedIn() throws Exception {
        // A phone number goes into the same field as an email, and the same outbox carries its
        // code.
        RegisterActivity register = register("0987654321");
        current(register).requireView().findViewById(R.id.btnConfirm).performClick();
        Host.await(() -> current(register) instanceof OTPFragment);
        View otp = current(register).requireView();
        ((EditText) otp.findViewById(R.id.edtOTP)).setText(server.outbox.get(0).get("otp").getAsString());
        otp.findViewById(R.id.btnNext).performClick();
        PrefsStore prefs = PrefsStore.getInstance(app);
        Host.await(() -> prefs.getBooleanOrDefault("LOGIN", false));
        assertEquals("0987654321", server.sessions.get(prefs.getStringOrDefault("ACCESS_TOKEN", "")));
    }
}
