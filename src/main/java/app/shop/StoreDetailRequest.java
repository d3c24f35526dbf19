/*
 * Fetches one store by id and turns the JSON object in the response into a StoreItem, which it
 * posts in a StoreDetailEvent carrying this request's tag. A null response, a response whose data
 * is not a JSONObject, or any parse error posts a RefreshEvent and then a StoreLoadEvent with the
 * same tag instead. One of these two outcomes is posted for each response handled.
 */
package app.shop;

import com.google.gson.Gson;

import org.json.JSONObject;

import app.events.RefreshEvent;
import app.core.EventBusHelper;
import app.shop.StoreDetailEvent;
import app.shop.StoreLoadEvent;
import app.network3.ApiResponse;
import app.network3.ApiRequest;

/**
 * Loads the details of a single store and posts them on the event bus.
 */

public final class StoreDetailRequest extends ApiRequest {
    public StoreDetailRequest(String storeId) {
        // For a store id of "42" the URL becomes baseUrl followed by "v1/stores/42".
        setUrl(baseUrl + "v1/stores/" + storeId);
    }

    @Override
    public final void onResponse(ApiResponse response) {
        // A null response posts the generic failure and the load-failed event, tagged with this
        // request's id, and no detail event.
        if (response == null) {
            postFailure();
            return;
        }

        try {
            // A data value that is not a JSONObject throws ClassCastException here, which leads to
            // the failure path.
            JSONObject data = (JSONObject) response.data;
            Gson gson = new Gson();
            try {
                gson.toJson(data);
            } catch (Exception e) {
            }

            JSONObject item = data;
            // The numeric id becomes the item's string id, e.g. 42 becomes "42". A missing id
            // throws JSONException.
            StoreItem shopItem = new StoreItem(item != null ? String.valueOf(item.getInt("id")) : null);

            // Each org.json getter throws when its key is absent, so every key read in this block
            // must be present, or the whole response is treated as failed.
            String slug = item != null ? item.getString("slug") : null;
            String brand = item != null ? item.getString("brand") : null;
            String floor = item != null ? item.getString("floor") : null;

            shopItem.floor = floor;

            String logo = item != null ? item.getString("title") : null;
            shopItem.title = logo;

            String categoryId = item != null ? item.getString("center") : null;
            String content = item != null ? item.getString("contact_phone") : null;
            shopItem.contactPhone = content;

            String floor_no = item != null ? item.getString("floor_no") : null;

            shopItem.hasRating = item != null ? item.getBoolean("is_rating") : null;

            shopItem.ratingByUser = item != null ? item.getInt("rating_by_user") : null;

            // The double rating is narrowed to float, and the integer count_rating is widened to
            // float, e.g. 12 becomes 12.0f.
            shopItem.rating = item != null ? (float) item.getDouble("rating") : null;
            shopItem.ratingCount = item != null ? (float) item.getInt("count_rating") : null;

            // getJSONObject throws unless brands_info exists and is an object, so the store's
            // brand fields can only be filled from a nested object.
            JSONObject brands = item != null ? item.getJSONObject("brands_info") : null;
            shopItem.brandSlug = brands != null ? brands.getString("slug") : null;
            String brandTitle = item != null && item.getJSONObject("brands_info") != null ? item.getJSONObject("brands_info").getString("title") : null;
            shopItem.brandLogo = item != null && item.getJSONObject("brands_info") != null ? item.getJSONObject("brands_info").getString("logo") : null;

            String subTitle = item != null && item.getJSONObject("brands_info") != null ? item.getJSONObject("brands_info").getString("content") : null;
            shopItem.brandContent = subTitle;

            // The tag lets listeners tell which request produced these details.
            EventBusHelper.getInstance().post(new StoreDetailEvent(shopItem, tag));
        } catch (Exception e) {
            // Any exception during parsing takes the same path as a null response, so no partly
            // filled StoreItem is ever posted.
            postFailure();
        }
    }

    /** Stops the spinners and tells the detail screen that this store could not be loaded. */
    private void postFailure() {
        // The generic refresh event is posted before the tagged load-failed event.
        EventBusHelper.getInstance().post(new RefreshEvent());
        EventBusHelper.getInstance().post(new StoreLoadEvent(tag));
    }
}
