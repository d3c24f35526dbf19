/*
 * Posts to v2/logout with no body fields and reports the outcome on the event bus:
 * LogoutSuccessEvent for code 0 and LogoutErrorEvent for any other code. A null response posts
 * nothing.
 */
package app.account.actions;

import java.util.HashMap;

import app.core.EventBusHelper;
import app.network3.JsonPostRequest;
import app.repo.TextUtils2;
import app.network3.ApiResponse;

public final class LogoutRequest extends JsonPostRequest {
    public LogoutRequest() {
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl).append("v2/logout");
        setUrl(sb.toString());
    }

    @Override
    public final void onResponse(ApiResponse response) {
        // The bus is installed before the response is checked, so this step runs on every
        // callback.
        EventBusHelper bus = EventBusHelper.holder.current();
        if (bus != null) {
            TextUtils2.install(bus);
        }
        if (response == null) {
            return;
        }
        try {
            if (response.code != 0) {
                EventBusHelper bus2 = EventBusHelper.holder.current();
                if (bus2 != null) {
                    bus2.post(new LogoutErrorEvent());
                }
                return;
            }
            LogoutSuccessEvent eventSuccess = new LogoutSuccessEvent();

            EventBusHelper bus2 = EventBusHelper.holder.current();
            if (bus2 != null) {
                bus2.post(eventSuccess);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final HashMap<String, String> getParameters() {
        // Returns a new empty map on each call; no body fields are sent.
        HashMap params = new HashMap();
        return params;
    }
}
