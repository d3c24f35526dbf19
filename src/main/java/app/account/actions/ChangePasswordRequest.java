/*
 * Posts the current password and the new password, given twice, to v2/change-password and turns
 * the reply into bus events. A zero response code posts a ChangePasswordSuccessEvent. Any other
 * code reads the optional new_password and account messages from errorData and posts them in a
 * ChangePasswordEvent. The body fields come from getParameters.
 */
package app.account.actions;

import java.util.HashMap;

import org.json.JSONObject;

import app.core.EventBusHelper;
import app.network3.JsonPostRequest;
import app.repo.TextUtils2;
import app.network3.ApiResponse;

public final class ChangePasswordRequest extends JsonPostRequest {
    public String password;
    public String newPassword;
    public String newPasswordConfirm;

    public ChangePasswordRequest(String pass, String newPass, String newPassConfirm) {
        setUrl(baseUrl + "v2/change-password");
        this.password = pass;
        this.newPassword = newPass;
        this.newPasswordConfirm = newPassConfirm;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        // TextUtils2.install runs on the current bus before the response is examined, so it also
        // runs when response is null.
        EventBusHelper bus = EventBusHelper.holder.current();
        if (bus != null) {
            TextUtils2.install(bus);
        }
        if (response == null) {
            return;
        } else {
            try {
                // Code 0 is the success case; every other value is handled as a failure.
                if (response.code != 0) {
                    JSONObject errorData = (JSONObject) response.errorData;

                    Object newPassword = null;
                    // Each key is read only when it is present, so a missing key leaves that
                    // message null instead of throwing.
                    if (errorData != null ? errorData.has("new_password") : false) {
                        newPassword = errorData == null ? null : errorData.getString("new_password");
                    }
                    Object account = null;
                    if (errorData != null ? errorData.has("account") : false) {
                        account = errorData == null ? null : errorData.getString("account");
                    }

                    // Example: errorData {"new_password": "too short"} gives account null and
                    // newPassword "too short".
                    ChangePasswordResult eventResult = new ChangePasswordResult(((String) account), ((String) newPassword));
                    EventBusHelper bus2 = EventBusHelper.holder.current();
                    if (bus2 != null) {
                        bus2.post(new ChangePasswordEvent(eventResult));
                    }
                } else {
                    ChangePasswordSuccess eventResult = new ChangePasswordSuccess();
                    EventBusHelper bus2 = EventBusHelper.holder.current();
                    if (bus2 != null) {
                        bus2.post(new ChangePasswordSuccessEvent(eventResult));
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Keys match the server field names in the order the constructor received the values: current,
     * new, then confirmation.
     */
    @Override
    public final HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("password", this.password);
        params.put("new_password", this.newPassword);
        params.put("new_password_confirm", this.newPasswordConfirm);
        return params;
    }
}
