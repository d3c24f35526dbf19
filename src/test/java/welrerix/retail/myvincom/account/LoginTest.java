/*
 * Robolectric tests for LoginActivity against the server started in startHost, first on its own
 * through logIn and then as opened from MainActivity's account tab. On the tab path, LoginActivity
 * is built from the intent MainActivity started for result. Its result code and intent are then
 * handed back with receiveResult, since Robolectric does not pass results between activities by
 * itself. The tests assert on the tokens the server records in sessions and on the values saved in
 * PrefsStore.
 */
package welrerix.retail.myvincom.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** Login (issue 8): the screen as the account tab opens it (request 5421, no extras), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private RetailStandInServer server;
    private final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    @Before
    public void startHost() throws Exception {
        server = Host.start();
    }

    @After
    public void stopHost() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    private LoginActivity logIn(String account, String password) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.binding.edtAccountName.setText(account);
        login.binding.includePass.editText.setText(password);
        login.binding.btnLoginAccount.performClick();
        // Waits until the login either finishes or shows its error text.
        Host.await(() -> login.isFinishing() || login.binding.txtError.getVisibility() == View.VISIBLE);
        return login;
    }

    @Test
    public void goodPasswordStoresTheSessionAndProfileFlags() throws Exception {
        // A good password stores a token the server maps to the account.
        LoginActivity login = logIn("an@mail.example", "secret-1");
        PrefsStore prefs = PrefsStore.getInstance(login);
        String token = prefs.getStringOrDefault("ACCESS_TOKEN", "");
        assertEquals("an@mail.example", server.sessions.get(token));
        // It also stores LOGIN, the profile's VG_ID and its flags. The defaults are opposite to
        // the expected values, so a key that was never written fails.
        assertTrue(prefs.getBooleanOrDefault("LOGIN", false));
        assertEquals("VG0001", prefs.getStringOrDefault("VG_ID", ""));
        assertEquals("off", prefs.getStringOrDefault("TRENDS", ""));
        assertTrue(prefs.getBooleanOrDefault("THOI_TRANG", false));
        assertFalse(prefs.getBooleanOrDefault("KHAC", true));
        // The screen returns RESULT_OK with the token in extra "0", the extra MainActivity reads.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(login).getResultCode());
        assertEquals(token, org.robolectric.Shadows.shadowOf(login).getResultIntent().getStringExtra("0"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = logIn("an@mail.example", "secret-2");
        // The server's message is shown as it is. No session is created, and LOGIN is not set
        // true.
        assertEquals("The account or password is incorrect.", login.binding.txtError.getText().toString());
        assertFalse(PrefsStore.getInstance(login).getBooleanOrDefault("LOGIN", false));
        assertTrue(server.sessions.isEmpty());
    }

    /** The account tab as MainActivity shows it, signed out. */
    private MainActivity accountTab() {
        // FIRST_TIME false keeps MainActivity from sending the user to onboarding.
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("FIRST_TIME", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        controller.get().findViewById(R.id.menuMyWelreRix).performClick();
        return controller.get();
    }

    /** The tab's login button opens the login (request 5421); its result goes back to MainActivity. */
    private void logInFromTheTab(MainActivity main) throws Exception {
        main.findViewById(R.id.btnLogin).performClick();
        // LoginActivity is built from the intent MainActivity started for result, so it gets
        // whatever extras MainActivity set.
        Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        started.add(0, controller);
        LoginActivity login = controller.get();
        login.binding.edtAccountName.setText("an@mail.example");
        login.binding.includePass.editText.setText("secret-1");
        login.binding.btnLoginAccount.performClick();
        Host.await(login::isFinishing);
        // Hands LoginActivity's result back to MainActivity by hand. The logout row showing marks
        // the tab as signed in.
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Host.await(() -> main.findViewById(R.id.tvLogout).isShown());
    }

    @Test
    public void logOutFromTheAccountTabEndsTheSessionAndTheTabSignsInAgain() throws Exception {
        MainActivity main = accountTab();
        logInFromTheTab(main);
        PrefsStore prefs = PrefsStore.getInstance(main);
        String token = prefs.getStringOrDefault("ACCESS_TOKEN", "");
        assertEquals("an@mail.example", server.sessions.get(token));

        // Logout ends the session on both sides: the tab shows its login button again, the prefs
        // are cleared, and the server forgets the token.
        main.findViewById(R.id.tvLogout).performClick();
        Host.await(() -> main.findViewById(R.id.btnLogin).isShown());
        assertTrue(main.findViewById(R.id.btnLogin).isShown());
        assertFalse(main.findViewById(R.id.accountMenu).isShown());
        assertFalse(prefs.getBooleanOrDefault("LOGIN", true));
        assertEquals("", prefs.getStringOrDefault("ACCESS_TOKEN", "x"));
        assertFalse(server.sessions.containsKey(token));

        // The old token is refused (401): the app's session dialog.
        shadowOf(main).receiveResult(new Intent(main, LoginActivity.class), Activity.RESULT_OK, new Intent().putExtra("0", token));
        // Feeding the old token back as a login result makes the app use it, and the refusal shows
        // SessionDialog. The dialog is dismissed before signing in again.
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof app.clicks.SessionDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.clicks.SessionDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Signing in again from the same tab still works after the dialog.
        logInFromTheTab(main);
        assertEquals("an@mail.example", server.sessions.get(prefs.getStringOrDefault("ACCESS_TOKEN", "")));
        assertTrue(prefs.getBooleanOrDefault("LOGIN", false));
    }

    @Test
    public void aRefusedLogoutShowsTheError() throws Exception {
        MainActivity main = accountTab();
        logInFromTheTab(main);
        // With its sessions cleared, the server refuses the logout request. The error_code_api
        // text must then be found in the window through Host.find.
        server.sessions.clear();
        main.findViewById(R.id.tvLogout).performClick();
        String message = main.getString(R.string.error_code_api);
        Host.await(() -> Host.find(main.getWindow().getDecorView(), message) != null);
        assertTrue(Host.find(main.getWindow().getDecorView(), message).isShown());
    }
}
