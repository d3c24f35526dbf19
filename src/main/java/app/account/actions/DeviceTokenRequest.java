/*
 * Sends the device token to v1/global/update-device-token and uses the given access token as a
 * Bearer Authorization header. The reply content is not inspected and no event is posted.
 */
package app.account.actions;

import java.util.HashMap;

import app.core.EventBusHelper;
import app.network3.JsonPostRequest;
import app.repo.TextUtils2;
import app.network3.ApiResponse;

public final class DeviceTokenRequest extends JsonPostRequest {
    public String deviceToken;

    public DeviceTokenRequest(String accessToken, String deviceToken) {
        this.deviceToken = deviceToken;
        HashMap<String, String> headers = new HashMap<>();
        // Example: access token abc becomes the header value "Bearer abc".
        headers.put("Authorization", "Bearer " + accessToken);
        this.headers = headers;
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl).append("v1/global/update-device-token");
        setUrl(sb.toString());
    }

    @Override
    public final void onResponse(ApiResponse response) {
        EventBusHelper bus;
        // Creates the shared EventBusHelper on first use; locking on the class stops two threads
        // from each creating one.
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            bus = EventBusHelper.instance;
        }
        if (bus != null) {
            TextUtils2.install(bus);
        }
    }

    @Override
    public final HashMap<String, String> getParameters() {
        HashMap params = new HashMap();
        params.put("device_token", this.deviceToken);
        return params;
    }
}
