/*
 * The constructor builds the query with a bearer token and a fixed page size. onResponse reads the
 * unread count first, then, for a topic request, parses the items and pagination into an event
 * chosen by topic. No response, a non-object payload or any missing field posts RefreshEvent
 * instead.
 */
package app.notification;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.EventBusHelper;
import app.events.RefreshEvent;
import app.network3.ApiRequest;
import app.network3.ApiResponse;
import notification.Notification2;
import notification.NotificationsRequest;
import paging.Pagination;

/**
 * One page (20 items) of the account's notifications of one topic ("news", "promotion" or
 * "trend"), posted as NewsResult, PromotionResult or TrendResult. Without a topic it asks only for
 * the unread count and posts it as LoadErrorEvent (the notifications tab badge).
 */
public final class NotificationRequest extends ApiRequest {
    public final String topic;

    public NotificationRequest(String token, String topic, String page) {
        super();
        this.topic = topic;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        setHeaders(headers);
        // Topic "news" and page "2" give v1/notifications?topic=news&page=2&limit=20; with no
        // topic it is page=1&limit=20.
        String query = topic != null ? "topic=" + topic + "&page=" + page : "page=" + page;
        setUrl(baseUrl + "v1/notifications?" + query + "&limit=20");
    }

    public NotificationRequest(String token) {
        // Page 1 with no topic, which onResponse treats as a count-only request.
        this(token, null, "1");
    }

    @Override
    public void onResponse(ApiResponse response) {
        EventBusHelper bus = EventBusHelper.getInstance();
        if (bus == null) {
            return;
        }
        if (response == null || !(response.data instanceof JSONObject)) {
            bus.post(new RefreshEvent());
            return;
        }
        try {
            JSONObject data = (JSONObject) response.data;
            // A missing "unread" field counts as 0.
            UnreadInfo unread = new UnreadInfo(data.optInt("unread", 0));
            if (topic == null) {
                bus.post(new LoadErrorEvent(unread));
                return;
            }
            JSONArray array = data.getJSONArray("data");
            LinkedHashMap<String, Notification2> items = NotificationsRequest.parseItems(array);
            JSONObject paging = data.getJSONObject("pagination");
            // getInt throws JSONException when any pagination field is missing, which sends
            // control to the catch and RefreshEvent.
            Pagination pagination = new Pagination(paging.getInt("currentPage"), paging.getInt("totalPages"),
                    paging.getInt("limit"), paging.getInt("totalResult"));
            switch (topic) {
                case "news":
                    bus.post(new NewsResult(items, pagination, unread));
                    break;
                case "promotion":
                    bus.post(new PromotionResult(items, pagination, unread));
                    break;
                // Any topic other than "news" or "promotion" is posted as TrendResult.
                default:
                    bus.post(new TrendResult(items, pagination, unread));
                    break;
            }
        } catch (Exception e) {
            bus.post(new RefreshEvent());
        }
    }
}
