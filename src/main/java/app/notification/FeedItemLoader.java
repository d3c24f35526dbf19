/*
 * POST request that marks one notification as read. The constructor sets a bearer-token header, a
 * JSON content type and the read endpoint, getParameters supplies the body, and onResponse reports
 * only a confirmed success.
 */
package app.notification;

import java.net.HttpURLConnection;
import java.util.HashMap;

import app.core.EventBusHelper;
import app.network3.ApiResponse;
import app.network3.JsonPostRequest;
import notification.NotifyText;

/**
 * Marks one notification of the signed-in account as read; on success the message id is posted as
 * a NotifyText so open lists can fade that row.
 */
public final class FeedItemLoader extends JsonPostRequest {
    public final String messageId;

    public FeedItemLoader(String messageId, String token) {
        super();
        this.messageId = messageId;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        headers.put("Content-Type", "application/json");
        setHeaders(headers);
        // baseUrl was copied from the shared API base URL when this object was created, so the
        // endpoint is fixed at construction.
        setUrl(baseUrl + "v1/notifications/read");
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("message_id", messageId);
        return parameters;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Both HTTP 200 and result code 0 are required. A null response (server unreachable or no
        // envelope), another status or a nonzero code posts nothing, so listeners never fade the
        // row.
        if (response != null && Integer.valueOf(HttpURLConnection.HTTP_OK).equals(response.statusCode)
                && response.resultCode == 0) {
            EventBusHelper bus = EventBusHelper.getInstance();
            if (bus != null) {
                bus.post(new NotifyText(messageId));
            }
        }
    }
}
