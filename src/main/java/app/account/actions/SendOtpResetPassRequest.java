/*
 * Asks v2/send-otp-reset-pass to send a reset OTP to an email address and posts the outcome on the
 * bus. Code 0 posts SendOtpResetEvent with a result built from the constructor values, with its
 * email replaced by the one the server returns. Any other code posts SendOtpErrorEvent with the
 * server message.
 */
package app.account.actions;

import java.util.HashMap;

import org.json.JSONObject;

import app.core.EventBusHelper;
import app.network3.JsonPostRequest;
import app.repo.TextUtils2;
import app.network3.ApiResponse;

public final class SendOtpResetPassRequest extends JsonPostRequest {
    public String email;
    public String password;
    public String otp;

    /**
     * password and otp go only into the result object; getParameters sends the email alone.
     */
    public SendOtpResetPassRequest(String str, String str2, String str3) {
        setUrl(baseUrl + "v2/send-otp-reset-pass");
        this.email = str;
        this.password = str2;
        this.otp = str3;
    }

    @Override
    public final void onResponse(ApiResponse result) {
        EventBusHelper eventBusHelper = EventBusHelper.holder.current();
        if (eventBusHelper != null) {
            TextUtils2.install(eventBusHelper);
        }
        if (result == null) {
            return;
        }
        try {
            if (result.code != 0) {
                EventBusHelper eventBusHelper2 = EventBusHelper.holder.current();
                if (eventBusHelper2 != null) {
                    eventBusHelper2.post(new SendOtpErrorEvent(result.message));
                }
            } else {
                JSONObject jSONObject = (JSONObject) result.data;
                SendOtpResetResult resetResult = new SendOtpResetResult(this.password, this.email, this.otp);
                // Replaces the submitted email; if the reply has no email key, getString throws
                // and the catch below drops the event.
                resetResult.email = jSONObject != null ? jSONObject.getString("email") : null;

                EventBusHelper eventBusHelper3 = EventBusHelper.holder.current();
                if (eventBusHelper3 != null) {
                    eventBusHelper3.post(new SendOtpResetEvent(resetResult));
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final HashMap<String, String> getParameters() {
        HashMap<String, String> map = new HashMap<>();
        map.put("email", this.email);
        return map;
    }
}
