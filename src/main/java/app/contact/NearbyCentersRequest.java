/*
 * Fetches the nearest center for a coordinate pair and reports the result over the shared event
 * bus. The constructor builds the request URL from the base URL plus lat and long query values.
 * handleResponse turns the JSON payload into a CenterSummary and posts it in a DetailEvent. When
 * there is no response or parsing throws, it signals failure through
 * LayoutInflaterHelper.notifyFailure instead.
 */
package app.contact;

import java.util.Arrays;

import org.json.JSONObject;

import app.core.EventBusHelper;

import app.network3.ApiRequest;

import app.util.LayoutInflaterHelper;

import app.network3.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

public final class NearbyCentersRequest extends ApiRequest {
    public NearbyCentersRequest(String lat, String lng) {
        String baseUrl = this.baseUrl;
        // Values go in unencoded, and a null argument becomes the text null; for example lat 10.77
        // and lng 106.7 give v1/centers/nearby?lat=10.77&long=106.7.
        String format = String.format("v1/centers/nearby?lat=%s&long=%s", Arrays.copyOf(new Object[]{lat, lng}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        setUrl(baseUrl + format);
    }

    @Override
    public final void handleResponse(ApiResponse apiResponse) {
        EventBusHelper eventBusHelper;
        EventBusHelper eventBusHelper2;
        Class<EventBusHelper> cls = EventBusHelper.class;
        // A missing response is handled like a parse failure: the bus helper singleton is created
        // if needed and then told about the failure.
        if (apiResponse == null) {
            synchronized (cls) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper2 = EventBusHelper.instance;
            }
            if (eventBusHelper2 != null) {
                LayoutInflaterHelper.notifyFailure(eventBusHelper2);
                return;
            }
            return;
        }
        try {
            // getString and getJSONObject throw when a key is absent. A payload missing any field
            // read here, including address and the nested location and province objects, therefore
            // ends in the catch below rather than leaving that field null.
            JSONObject data = (JSONObject) apiResponse.data;
            String provinceTitle = null;
            // When data is null, every field stays null and a summary of nulls is still posted as
            // a success.
            String id = data != null ? data.getString("id") : null;
            String slug = data != null ? data.getString("slug") : null;
            String title = data != null ? data.getString("title") : null;
            CenterSummary resetPasswordResult = new CenterSummary(id, slug, title);
            if (data != null) {
                data.getString("address");
            }
            resetPasswordResult.logo = data != null ? data.getString("logo") : null;
            resetPasswordResult.email = data != null ? data.getString("email") : null;
            String lat;
            JSONObject location;
            if (data != null && (location = data.getJSONObject("location")) != null) {
                lat = location.getString("lat");
            } else {
                lat = null;
            }
            resetPasswordResult.latitude = lat;
            String lng;
            JSONObject location2;
            if (data != null && (location2 = data.getJSONObject("location")) != null) {
                lng = location2.getString("long");
            } else {
                lng = null;
            }
            resetPasswordResult.longitude = lng;
            String provinceSlug;
            JSONObject province;
            if (data != null && (province = data.getJSONObject("province")) != null) {
                provinceSlug = province.getString("slug");
            } else {
                provinceSlug = null;
            }
            resetPasswordResult.province = provinceSlug;
            if (data != null) {
                JSONObject province2 = data.getJSONObject("province");
                if (province2 != null) {
                    provinceTitle = province2.getString("title");
                }
            }
            resetPasswordResult.provinceTitle = provinceTitle;
            synchronized (cls) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }
            if (eventBusHelper != null) {
                eventBusHelper.post(new DetailEvent(resetPasswordResult));
            }
        } catch (Exception unused) {
            synchronized (cls) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper2 = EventBusHelper.instance;
            }
            if (eventBusHelper2 != null) {
                LayoutInflaterHelper.notifyFailure(eventBusHelper2);
            }
        }
    }
}
