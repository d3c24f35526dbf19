/*
 * Requests one page of notifications matching a search text and turns the JSON reply into events
 * on the shared EventBusHelper. The constructor builds the request URL. onResponse first posts a
 * ResponseReceivedEvent, then, for a non-null response, parses the data array with parseItems and
 * the pagination object into a Pagination and posts both as one NotificationPage. parseItems
 * builds each Notification2, including the date text its row shows.
 */
package notification;

import android.net.Uri;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network3.ApiResponse;

import app.core.EventBusHelper;

import app.network3.ApiRequest;

import app.repo.TextUtils2;

import app.util.text.PhoneUtils;

import app.util2.DateFormatsKt;

import paging.Pagination;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsRequest extends ApiRequest {
    public NotificationsRequest(String query, String page) {
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(page, "page");
        // The path is appended to baseUrl with no separator added; for query "a b" and page "3"
        // the tail is v1/notifications?search=a%20b&page=3&limit=20.
        String baseUrl = this.baseUrl;
        // query is percent-encoded; page goes in as given.
        String format = String.format("v1/notifications?search=%s&page=%s&limit=20", Arrays.copyOf(new Object[]{Uri.encode(query), page}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        setUrl(baseUrl + format);
    }

    @Override
    public final void onResponse(ApiResponse apiResponse) {
        ApiResponse apiResponse2 = apiResponse;
        EventBusHelper instance;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            instance = EventBusHelper.instance;
        }
        if (instance != null) {
            TextUtils2.install(instance);
        }
        EventBusHelper instance2;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            instance2 = EventBusHelper.instance;
        }
        if (instance2 != null) {
            // Posted before any parsing, so listeners hear of the reply even when no page follows.
            instance2.post(new ResponseReceivedEvent());
        }
        // With a null response only the ResponseReceivedEvent above goes out.
        if (apiResponse2 != null) {
            try {
                JSONObject jSONObject = (JSONObject) apiResponse2.data;
                JSONArray jsonArray;
                if (jSONObject != null) {
                    // getJSONArray throws when "data" is absent; the catch below then ends the
                    // method without posting a page.
                    jsonArray = jSONObject.getJSONArray("data");
                } else {
                    jsonArray = null;
                }
                // A null array yields an empty map rather than an error.
                LinkedHashMap<String, Notification2> linkedHashMap2 = parseItems(jsonArray);
                Integer num = null;
                JSONObject jSONObject3 = (JSONObject) apiResponse2.data;
                if (jSONObject3 != null) {
                    // A missing "pagination" key throws here; only a null data object leaves every
                    // Pagination field null.
                    jSONObject3 = jSONObject3.getJSONObject("pagination");
                }
                // Arguments go in the order currentPage, totalPages, limit, totalResult; getInt
                // throws on a missing or non-numeric value.
                Pagination pagination = new Pagination(jSONObject3 != null ? Integer.valueOf(jSONObject3.getInt("currentPage")) : null, jSONObject3 != null ? Integer.valueOf(jSONObject3.getInt("totalPages")) : null, jSONObject3 != null ? Integer.valueOf(jSONObject3.getInt("limit")) : null, jSONObject3 != null ? Integer.valueOf(jSONObject3.getInt("totalResult")) : num);
                EventBusHelper instance3;
                synchronized (EventBusHelper.class) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    instance3 = EventBusHelper.instance;
                }
                if (instance3 != null) {
                    instance3.post(new NotificationPage(linkedHashMap2, pagination));
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Parses the notification items of a reply's data array (shared with the per-topic
     * NotificationRequest); a missing key throws.
     */
    public static LinkedHashMap<String, Notification2> parseItems(JSONArray jsonArray) throws org.json.JSONException {
        LinkedHashMap<String, Notification2> linkedHashMap2 = new LinkedHashMap<>();
        // A null array gives length 0, so the loop is skipped and an empty map comes back.
        int length = jsonArray != null ? jsonArray.length() : 0;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            String str = null;
            JSONObject jSONObject2 = jsonArray != null ? jsonArray.getJSONObject(i) : null;
            if (jSONObject2 != null) {
                str = jSONObject2.getString("message_id");
            }
            // The message_id is both the item's id and its map key.
            Notification2 notification2 = new Notification2(str);
            notification2.topic = jSONObject2 != null ? jSONObject2.getString("topic") : null;
            notification2.entryId = jSONObject2 != null ? jSONObject2.getString("entry_id") : null;
            notification2.title = jSONObject2 != null ? jSONObject2.getString("title") : null;
            notification2.dateText = DateFormatsKt.formatDate(DateFormatsKt.parseDate(jSONObject2 != null ? jSONObject2.getString("date") : null));
            if (jSONObject2 != null) {
                jSONObject2.getString("description");
            }
            notification2.imageUrl = jSONObject2 != null ? jSONObject2.getString("image") : null;
            notification2.brand = jSONObject2 != null ? jSONObject2.getString("brand") : null;
            // Only a mark_read of exactly 1 counts as read; 0, 2 or any other number gives FALSE.
            notification2.read = jSONObject2 != null && jSONObject2.getInt("mark_read") == 1 ? Boolean.TRUE : Boolean.FALSE;
            notification2.startDate = DateFormatsKt.parseDate(jSONObject2 != null ? jSONObject2.getString("start_date") : null);
            notification2.endDate = DateFormatsKt.parseDate(jSONObject2 != null ? jSONObject2.getString("end_date") : null);
            Date startDate = notification2.startDate;
            String displayDate;
            // Start date alone gives "S"; end date alone gives "E"; both give "S - E"; neither
            // leaves null, where S and E are the formatted dates.
            if (startDate != null) {
                displayDate = DateFormatsKt.formatDate(startDate);
            } else {
                displayDate = null;
            }
            if (notification2.endDate != null) {
                // The end date stands alone only when the start part is blank by
                // PhoneUtils.isBlank; otherwise it is joined with " - ".
                displayDate = PhoneUtils.isBlank(displayDate) ? DateFormatsKt.formatDate(notification2.endDate) : displayDate + " - " + DateFormatsKt.formatDate(notification2.endDate);
            }
            // Trend items ignore the start/end range and show the formatted "date" field instead.
            if (Intrinsics.areEqual(notification2.topic, "trend")) {
                displayDate = notification2.dateText;
            }
            notification2.displayDate = displayDate;
            // LinkedHashMap keeps array order; a repeated message_id replaces the earlier value
            // but keeps its first position.
            linkedHashMap2.put(str, notification2);
            i++;
        }
        return linkedHashMap2;
    }
}
