/*
 * Checks a password by sending it as the form parameter "password", supplied through
 * getParameters, with an Authorization header built in the constructor from the stored
 * ACCESS_TOKEN. onResponse turns the server's reply into a PasswordCheckedEvent. A null response
 * posts nothing, so the waiting screen receives no event.
 */
package password;

import android.content.Context;

import java.util.HashMap;

import app.core.EventBusHelper;
import app.core.PrefsStore;
import app.network3.ApiResponse;
import app.network3.JsonPostRequest;
import app.repo.TextUtils2;

/**
 * Checks the signed-in user's password (POST v2/check-password with the stored Bearer token) and
 * posts PasswordCheckedEvent with the outcome and the server message.
 */
public final class PasswordRequest extends JsonPostRequest {
    public final String password;

    public PasswordRequest(Context context, String password) {
        setUrl(baseUrl + "v2/check-password");
        this.password = password;
        PrefsStore prefs = PrefsStore.getInstance(context);
        // With no PrefsStore instance or no stored token, the header becomes "Bearer " with
        // nothing after it.
        String token = prefs == null ? "" : prefs.getStringOrDefault("ACCESS_TOKEN", "");
        headers.put("Authorization", "Bearer " + token);
    }

    @Override
    public void onResponse(ApiResponse response) {
        EventBusHelper bus = EventBusHelper.getInstance();
        // This runs before the null check, so it happens even when no event is posted.
        TextUtils2.install(bus);
        if (response == null) {
            return;
        }
        // Code 0 means accepted and any other code means refused. The server message is passed
        // along in both cases.
        bus.post(new PasswordCheckedEvent(response.code == 0, response.message));
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("password", password);
        return params;
    }
}
