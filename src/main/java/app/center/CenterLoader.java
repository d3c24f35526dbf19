/*
 * Fetches a province's centers and turns the reply into one map of center rows, posted on the app
 * bus for the screen that asked. The constructor fixes the URL and the row type. handleResponse
 * then runs on the reply and posts either the loaded map or the failure event.
 */
package app.center;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

import app.base.ShopItem;
import app.clicks.CenterHomeItem;
import app.clicks.CentersLoadedEvent;
import app.core.EventBusHelper;
import app.network3.ApiRequest;
import app.network3.ApiResponse;
import app.province.items.CenterItem;
import app.util.LayoutInflaterHelper;

/**
 * Loads the shopping centers of a province (GET v1/centers?province=slug) and posts them as a
 * {@link CentersLoadedEvent}, keyed by center id in the server's order. With home set the rows are
 * {@link CenterHomeItem}s (the mall choice screen), otherwise {@link CenterItem}s. A failed call
 * posts the shared failure event instead.
 */
public final class CenterLoader extends ApiRequest {
    public final boolean home;

    /**
     * home is set once here and decides, for every row of the reply, which item class is built.
     */
    public CenterLoader(String provinceId, boolean home) {
        this.home = home;
        setUrl(baseUrl + String.format("v1/centers?province=%s", provinceId));
    }

    @Override
    public final void handleResponse(ApiResponse response) {
        EventBusHelper bus = EventBusHelper.holder.getInstance();
        // A null reply, a nonzero code or a reply without a JSON array all count as failure, and
        // nothing is parsed.
        if (response == null || response.code != 0 || response.jsonArray == null) {
            LayoutInflaterHelper.postFailure(bus);
            return;
        }
        try {
            // LinkedHashMap keeps the reply order. A repeated id replaces the earlier row's value
            // but keeps its first position.
            LinkedHashMap<String, ShopItem> centers = new LinkedHashMap<>();
            JSONArray list = response.jsonArray;
            for (int i = 0; i < list.length(); i++) {
                JSONObject center = list.getJSONObject(i);
                // id, title and slug are required. getString throws if one is missing, and the
                // catch below then posts the failure, so rows already parsed are dropped and no
                // partial list is posted.
                String id = center.getString("id");
                JSONObject location = center.optJSONObject("location");
                if (home) {
                    CenterHomeItem item = new CenterHomeItem(id, center.getString("title"));
                    item.slug = center.getString("slug");
                    item.address = center.optString("address");
                    item.logo = center.optString("logo");
                    item.email = center.optString("email");
                    // Without a location object the coordinates stay null. With a location that
                    // lacks lat, optString gives an empty string instead.
                    item.latitude = location != null ? location.optString("lat") : null;
                    item.longitude = location != null ? location.optString("long") : null;
                    centers.put(id, item);
                } else {
                    CenterItem item = new CenterItem(id, center.getString("title"));
                    item.slug = center.getString("slug");
                    item.address = center.optString("address");
                    item.logo = center.optString("logo");
                    item.email = center.optString("email");
                    item.latitude = location != null ? location.optString("lat") : null;
                    item.longitude = location != null ? location.optString("long") : null;
                    centers.put(id, item);
                }
            }
            bus.post(new CentersLoadedEvent(centers));
        } catch (Exception e) {
            LayoutInflaterHelper.postFailure(bus);
        }
    }
}
