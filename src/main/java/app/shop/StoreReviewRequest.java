/*
 * Sends a star rating for one store as a POST to v1/stores/{id}/review, with the rating as the
 * single "star" parameter. When the response code is 0, the returned JSON object is parsed into a
 * StoreItem and posted on the event bus as a StoreInfoEvent, together with the star value. A null
 * response or any other code ends the call without posting. Any key read by the parser must be
 * present with the right type, because a parsing failure is caught and no event is posted.
 */
package app.shop;

import java.util.HashMap;

import org.json.JSONObject;

import app.core.EventBusHelper;
import app.event.StoreInfoEvent;
import app.network3.ApiResponse;
import app.network3.JsonPostRequest;

public final class StoreReviewRequest extends JsonPostRequest {
    /**
     * This holds the star argument from the constructor, which is used both as the request
     * parameter and as the first StoreInfoEvent argument.
     */
    public String storeId;

    public StoreReviewRequest(String id, String star) {
        // The store id goes into the path and is appended to the inherited baseUrl without any
        // encoding.
        setUrl(baseUrl + "v1/stores/" + id + "/review");
        this.storeId = star;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        try {
            if (response.code != 0) {
                return;
            }
            // Data that is not a JSONObject fails this cast, and the catch block below swallows
            // the failure.
            final JSONObject object = (JSONObject) response.data;
            String content = null;
            Integer integer;
            if (object != null) {
                // org.json's getInt throws if "id" is missing or not numeric, which abandons the
                // whole parse.
                integer = object.getInt("id");
            } else {
                integer = null;
            }
            // The numeric id is stored in the model as a string.
            final StoreItem model = new StoreItem((integer != null) ? integer.toString() : null);
            if (object != null) {
                object.getString("slug");
            }
            if (object != null) {
                object.getString("brand");
            }
            model.floor = object != null ? object.getString("floor") : null;
            model.title = object != null ? object.getString("title") : null;
            if (object != null) {
                object.getString("center");
            }
            model.contactPhone = object != null ? object.getString("contact_phone") : null;
            if (object != null) {
                object.getString("floor_no");
            }
            model.hasRating = object != null ? Boolean.valueOf(object.getBoolean("is_rating")) : null;
            model.ratingByUser = object != null ? Integer.valueOf(object.getInt("rating_by_user")) : null;
            // The rating is read as a double and narrowed to float.
            model.rating = object != null ? Float.valueOf((float) object.getDouble("rating")) : null;
            // count_rating is read as an integer but stored as a Float.
            model.ratingCount = object != null ? Float.valueOf(object.getInt("count_rating")) : null;
            String s;
            JSONObject jsonObject;
            // The brand fields come from the nested "brands_info" object, which must exist, or
            // getJSONObject throws.
            if (object != null && (jsonObject = object.getJSONObject("brands_info")) != null) {
                s = jsonObject.getString("slug");
            } else {
                s = null;
            }
            model.brandSlug = s;
            if (object != null) {
                JSONObject jsonObject2 = object.getJSONObject("brands_info");
                if (jsonObject2 != null) {
                    jsonObject2.getString("title");
                }
            }
            String s2;
            JSONObject jsonObject3;
            if (object != null && (jsonObject3 = object.getJSONObject("brands_info")) != null) {
                s2 = jsonObject3.getString("logo");
            } else {
                s2 = null;
            }
            model.brandLogo = s2;
            if (object != null) {
                JSONObject jsonObject4 = object.getJSONObject("brands_info");
                if (jsonObject4 != null) {
                    content = jsonObject4.getString("content");
                }
            }
            model.brandContent = content;
            EventBusHelper eventBusHelper;
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }
            if (eventBusHelper != null) {
                // Subscribers receive the star value together with the parsed store details.
                eventBusHelper.post(new StoreInfoEvent(this.storeId, model));
            }
        }
        catch (Exception ex) {}
    }

    @Override  // app.network3.JsonPostRequest
    public HashMap<String, String> getParameters() {
        HashMap<String, String> map = new HashMap<>();
        map.put("star", this.storeId);
        return map;
    }
}
