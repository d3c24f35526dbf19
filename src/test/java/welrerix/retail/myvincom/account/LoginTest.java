package welrerix.retail.myvincom.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;

/** Login (issue 8): the screen as the account tab opens it (request 5421, no extras), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private RetailStandInServer server;

    @Before
    public void startHost() throws Exception {
        server = Host.start();
    }

    @After
    public void stopHost() {
        server.stop();
    }

    private LoginActivity logIn(String account, String password) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.binding.edtAccountName.setText(account);
        login.binding.includePass.editText.setText(password);
        login.binding.btnLoginAccount.performClick();
        Host.await(() -> login.isFinishing() || login.binding.txtError.getVisibility() == View.VISIBLE);
        return login;
    }

    @Test
    public void goodPasswordStoresTheSessionAndProfileFlags() throws Exception {
        LoginActivity login = logIn("an@mail.example", "secret-1");
        PrefsStore prefs = PrefsStore.getInstance(login);
        String token = prefs.getStringOrDefault("ACCESS_TOKEN", "");
        assertEquals("an@mail.example", server.sessions.get(token));
        assertTrue(prefs.getBooleanOrDefault("LOGIN", false));
        assertEquals("VG0001", prefs.getStringOrDefault("VG_ID", ""));
        assertEquals("off", prefs.getStringOrDefault("TRENDS", ""));
        assertTrue(prefs.getBooleanOrDefault("THOI_TRANG", false));
        assertFalse(prefs.getBooleanOrDefault("KHAC", true));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(login).getResultCode());
        assertEquals(token, org.robolectric.Shadows.shadowOf(login).getResultIntent().getStringExtra("0"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = logIn("an@mail.example", "secret-2");
        assertEquals("The account or password is incorrect.", login.binding.txtError.getText().toString());
        assertFalse(PrefsStore.getInstance(login).getBooleanOrDefault("LOGIN", false));
        assertTrue(server.sessions.isEmpty());
    }
}
