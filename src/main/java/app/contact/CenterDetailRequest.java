/*
 * Fetches one center by id, turns the JSON body into a CenterDetail with banner images, location,
 * contact links and feature flags, and posts it as a ContactEvent on the shared EventBusHelper. A
 * null response or any exception while parsing or posting goes through
 * LayoutInflaterHelper.postFailure instead, so listeners hear back on the failure path too.
 */
package app.contact;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.LayoutInflaterHelper;
import app.core.EventBusHelper;
import app.network3.ApiResponse;
import app.network3.ApiRequest;

public final class CenterDetailRequest extends ApiRequest {
    public CenterDetailRequest(String centerId) {
        // centerId is concatenated as is into the last path segment, so it must already be safe to
        // place in a URL.
        setUrl(baseUrl + "v1/centers/detail/" + centerId);
    }

    @Override
    public final void handleResponse(ApiResponse response) {
        // Unlike the version and config requests, a missing response here is reported as a failure
        // rather than ignored.
        if (response == null) {
            EventBusHelper bus;
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                bus = EventBusHelper.instance;
            }
            if (bus != null) {
                LayoutInflaterHelper.postFailure(bus);
            }
            return;
        }
        try {
            JSONObject data = (JSONObject) response.data;
            // These keys are required: org.json's getString and getJSONArray throw on an absent
            // key, which jumps to the catch and posts a failure instead of a partial detail.
            String id = data != null ? data.getString("id") : null;
            String slug = data != null ? data.getString("slug") : null;
            String title = data != null ? data.getString("title") : null;
            JSONArray banners = data != null ? data.getJSONArray("banners") : null;

            CenterDetail centerItem = new CenterDetail(id, slug, title);
            int bannerCount = banners != null ? banners.length() : 0;
            // Each banner URL becomes a SlideImageModel stored under its array index as a string,
            // so three banners give keys "0", "1" and "2" and a repeated URL still gets its own
            // entry; if images is null the banners are parsed but not kept.
            for (int i = 0; i < bannerCount; i++) {
                if ((banners != null ? banners.getString(i) : null) != null) {
                    SlideImageModel slideModel = new SlideImageModel(banners.getString(i));
                    if (centerItem.images != null) {
                        // Keyed by position: the models' own ids come from the clock and repeat
                        // within one millisecond.
                        String key = String.valueOf(i);
                        SlideImageModel old = centerItem.images.put(key, slideModel);
                    }
                }
            }
            centerItem.address = data != null ? data.getString("address") : null;
            centerItem.logo = data != null ? data.getString("logo") : null;
            centerItem.email = data != null ? data.getString("email") : null;
            // lat and long are read as strings from the nested location object; an absent location
            // or key throws and ends in the failure path.
            centerItem.latitude = (data == null || data.getJSONObject("location") == null) ? null : data.getJSONObject("location").getString("lat");
            centerItem.longitude = (data == null || data.getJSONObject("location") == null) ? null : data.getJSONObject("location").getString("long");
            centerItem.zalo = (data == null || data.getJSONObject("info") == null) ? null : data.getJSONObject("info").getString("zalo");
            centerItem.zaloLabel = (data == null || data.getJSONObject("info") == null) ? null : data.getJSONObject("info").getString("zalo_label");
            centerItem.facebook = (data == null || data.getJSONObject("info") == null) ? null : data.getJSONObject("info").getString("facebook");
            centerItem.facebookLabel = (data == null || data.getJSONObject("info") == null) ? null : data.getJSONObject("info").getString("facebook_label");
            centerItem.emailInfo = (data == null || data.getJSONObject("info") == null) ? null : data.getJSONObject("info").getString("email");
            centerItem.emailInfo = (data == null || data.getJSONObject("info") == null) ? null : data.getJSONObject("info").getString("email");
            centerItem.phone = (data == null || data.getJSONObject("info") == null) ? null : data.getJSONObject("info").getString("phone");
            centerItem.addressInfo = (data == null || data.getJSONObject("info") == null) ? null : data.getJSONObject("info").getString("address");
            // Both flags must be present in the body, since getBoolean throws on an absent key.
            centerItem.haveBeacon = data != null ? data.getBoolean("have_beacon") : false;
            centerItem.haveChatbot = data != null ? data.getBoolean("vinbase_chatbot") : false;
            // opening_hour is the one key checked with has(), so a center without it keeps
            // whatever openTime CenterDetail starts with instead of failing.
            if (data != null && data.getJSONObject("info") != null && data.getJSONObject("info").has("opening_hour")) {
                centerItem.openTime = data.getJSONObject("info") != null ? data.getJSONObject("info").getString("opening_hour") : null;
            }
            EventBusHelper bus;
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                bus = EventBusHelper.instance;
            }
            if (bus != null) {
                // Reached only after every field parsed, so this path never posts a half-filled
                // detail.
                bus.post(new ContactEvent(centerItem));
            }
        } catch (Exception e) {
            EventBusHelper bus;
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                bus = EventBusHelper.instance;
            }
            if (bus != null) {
                LayoutInflaterHelper.postFailure(bus);
            }
        }
    }
}
