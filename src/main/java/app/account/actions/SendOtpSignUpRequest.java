/*
 * Asks v2/send-otp-sign-up to send a registration OTP to an email address. It posts
 * RegisterOtpSentEvent on code 0 and RegisterOtpFailedEvent with the server message on any other
 * code. A null response posts nothing.
 */
package app.account.actions;

import java.util.HashMap;

import app.core.EventBusHelper;
import app.network3.JsonPostRequest;
import app.repo.TextUtils2;
import app.network3.ApiResponse;
import app.account.actions.RegisterOtpFailedEvent;
import app.account.actions.RegisterOtpSentEvent;

public final class SendOtpSignUpRequest extends JsonPostRequest {
    public String email;

    public SendOtpSignUpRequest(String str) {
        String str2 = baseUrl;
        setUrl(str2 + "v2/send-otp-sign-up");
        this.email = str;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        // Install runs before the null check, so it happens on every callback.
        EventBusHelper bus = EventBusHelper.holder.current();
        if (bus != null) {
            TextUtils2.install(bus);
        }
        if (response == null) {
            return;
        }
        try {
            // Unlike the other code-checking requests here, this one tests for success first and
            // returns early.
            if (response.code == 0) {
                EventBusHelper bus3 = EventBusHelper.holder.current();
                if (bus3 != null) {
                    bus3.post(new RegisterOtpSentEvent());
                }
                return;
            }

            String message = response.message;

            EventBusHelper bus4 = EventBusHelper.holder.current();
            if (bus4 != null) {
                bus4.post(new RegisterOtpFailedEvent(message));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final HashMap<String, String> getParameters() {
        HashMap<String, String> map = new HashMap<>();
        // Only the email is sent; a null email is stored in the map as null.
        map.put("email", this.email);
        return map;
    }
}
