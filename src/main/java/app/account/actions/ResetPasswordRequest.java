/*
 * Sends the email, OTP and new password to v2/reset-pass and reports the result on the event bus.
 * A nonzero code posts an OtpResponse: the no-argument form when errorData has a quota key, and
 * otherwise one with the server message and any otp error text. Code 0 fills a ResetPasswordResult
 * with the submitted credentials, the access token and the profile settings, and posts it in a
 * ResetPasswordEvent.
 */
package app.account.actions;

import java.util.HashMap;

import org.json.JSONObject;

import app.core.EventBusHelper;
import app.network3.JsonPostRequest;
import app.repo.TextUtils2;
import app.network3.ApiResponse;

public final class ResetPasswordRequest extends JsonPostRequest {
    public String email;
    public String password;
    public String otp;

    /**
     * Arguments come in the order email, password, otp, which differs from the order used in
     * getParameters.
     */
    public ResetPasswordRequest(String str, String str2, String str3) {
        setUrl(baseUrl + "v2/reset-pass");
        this.email = str;
        this.password = str2;
        this.otp = str3;
    }

    @Override
    public final void onResponse(ApiResponse result) {
        JSONObject profile;
        EventBusHelper eventBusHelper = EventBusHelper.holder.current();
        if (eventBusHelper != null) {
            TextUtils2.install(eventBusHelper);
        }
        if (result == null) {
            return;
        }
        try {
            if (result.code != 0) {
                JSONObject jSONObject = (JSONObject) result.errorData;
                // Starts as an empty string, so the OtpResponse otp is empty, not null, when
                // errorData is null or has no otp key.
                Object obj2 = "";
                // quota is checked first and takes precedence: a reply with both quota and otp
                // posts only the no-argument response.
                if ((jSONObject != null ? jSONObject.has("quota") : false)) {
                    EventBusHelper eventBusHelper3 = EventBusHelper.holder.current();
                    if (eventBusHelper3 != null) {
                        eventBusHelper3.post(new OtpResponse());
                    }
                } else {
                    if ((jSONObject != null ? jSONObject.has("otp") : false)) {
                        // Example: errorData {"otp": "expired"} posts OtpResponse(message,
                        // "expired").
                        obj2 = jSONObject != null ? jSONObject.getString("otp") : null;
                    }
                    EventBusHelper eventBusHelper4 = EventBusHelper.holder.current();
                    if (eventBusHelper4 != null) {
                        eventBusHelper4.post(new OtpResponse(result.message, (String) obj2));
                    }
                }
            } else {
                JSONObject jSONObject2 = (JSONObject) result.data;
                ResetPasswordResult resetPasswordResult = new ResetPasswordResult(this.email, this.password);
                // getString and getJSONObject throw on missing keys, so a success reply without
                // access_token or profile is caught below and posts nothing.
                resetPasswordResult.accessToken = jSONObject2 != null ? jSONObject2.getString("access_token") : null;
                // profile is fetched again for each field; the assignment inside each condition
                // only reuses the local variable.
                resetPasswordResult.category = (jSONObject2 != null && (profile = jSONObject2.getJSONObject("profile")) != null) ? profile.getString("category") : null;
                resetPasswordResult.notificationSound = (jSONObject2 == null || (profile = jSONObject2.getJSONObject("profile")) == null) ? null : profile.getString("notification_sound");
                resetPasswordResult.receivePromotion = (jSONObject2 == null || (profile = jSONObject2.getJSONObject("profile")) == null) ? null : profile.getString("receive_promotion");
                resetPasswordResult.receiveNews = (jSONObject2 == null || (profile = jSONObject2.getJSONObject("profile")) == null) ? null : profile.getString("receive_news");
                resetPasswordResult.receiveTrend = (jSONObject2 == null || (profile = jSONObject2.getJSONObject("profile")) == null) ? null : profile.getString("receive_trend");

                EventBusHelper eventBusHelper5 = EventBusHelper.holder.current();
                if (eventBusHelper5 != null) {
                    eventBusHelper5.post(new ResetPasswordEvent(resetPasswordResult));
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final HashMap<String, String> getParameters() {
        HashMap<String, String> map = new HashMap<>();
        map.put("email", this.email);
        map.put("otp", this.otp);
        map.put("password", this.password);
        return map;
    }
}
