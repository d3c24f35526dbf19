/*
 * Posts the account and password to v2/login and turns the reply into a login event. A nonzero
 * code posts LoginErrorEvent with the server message. Code 0 reads the token and profile settings
 * from data into a LoginResult, adds the submitted credentials and posts LoginSuccessEvent. A
 * failed JSON read ends the handler without posting an event.
 */
package app.account.actions;

import java.util.HashMap;

import org.json.JSONObject;

import app.core.EventBusHelper;
import app.network3.JsonPostRequest;
import app.repo.TextUtils2;
import app.network3.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

public final class LoginRequest extends JsonPostRequest {
    public String email;
    public String password;

    /**
     * Both arguments must be non-null; the checks throw at construction.
     */
    public LoginRequest(String account, String pass) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(pass, "pass");
        setUrl(baseUrl + "v2/login");
        // The account is stored in email and sent under the email key, whatever form it takes.
        this.email = account;
        this.password = pass;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        EventBusHelper bus = EventBusHelper.holder.current();
        if (bus != null) {
            TextUtils2.install(bus);
        }
        if (response == null) {
            return;
        } else {
            try {
                if (response.code != 0) {
                    EventBusHelper bus2 = EventBusHelper.holder.current();
                    if (bus2 != null) {
                        bus2.post(new LoginErrorEvent(response.message));
                    }
                    return;
                }

                JSONObject data = (JSONObject) response.data;
                String accessToken = data != null ? data.getString("access_token") : null;
                if (data != null) {
                    // getInt and getString throw when expires_in or token_type is absent or of the
                    // wrong type, so both keys must be present for a success event.
                    data.getInt("expires_in");
                }
                if (data != null) {
                    data.getString("token_type");
                }

                LoginResult result = new LoginResult(accessToken);
                result.email = this.email;
                result.password = this.password;
                JSONObject profile;
                // getJSONObject throws instead of returning null when profile is missing, so a
                // reply without profile posts nothing; profile is looked up again for each field.
                result.category = (data != null && (profile = data.getJSONObject("profile")) != null) ? profile.getString("category") : null;
                result.notificationSound = (data != null && (profile = data.getJSONObject("profile")) != null) ? profile.getString("notification_sound") : null;
                result.receivePromotion = (data != null && (profile = data.getJSONObject("profile")) != null) ? profile.getString("receive_promotion") : null;
                result.receiveNews = (data != null && (profile = data.getJSONObject("profile")) != null) ? profile.getString("receive_news") : null;
                result.receiveTrend = (data != null && (profile = data.getJSONObject("profile")) != null) ? profile.getString("receive_trend") : null;
                // vg_id is read from data itself, not from profile.
                result.vgId = data != null ? data.getString("vg_id") : null;

                EventBusHelper bus3 = EventBusHelper.holder.current();
                if (bus3 != null) {
                    bus3.post(new LoginSuccessEvent(result));
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final HashMap<String, String> getParameters() {
        // Both values are sent as given, including null.
        HashMap<String, String> params = new HashMap<>();
        params.put("email", this.email);
        params.put("password", this.password);
        return params;
    }
}
