/*
 * Requests one page of stores (20 per page) for a center and asset category, optionally filtered
 * by a search term. It turns the JSON reply into an ordered map of StoreItem plus a Pagination.
 * The result goes out on the shared event bus: CategoryLoadedEvent for the listing constructor and
 * CategoryPayload for the search one. Each event carries the category so subscribers can filter on
 * it. Every reply first posts HideWaitingEvent, and a null reply or any parse failure posts
 * RefreshEvent instead of a result.
 */
package app.shop;

import android.net.Uri;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.EventBusHelper;
import app.events.RefreshEvent;
import app.network3.ApiResponse;
import paging.Pagination;
import app.network3.ApiRequest;
import ui.waiting.HideWaitingEvent;
import kotlin.jvm.internal.Intrinsics;

public final class StoreListRequest extends ApiRequest {
    // 245: plain listing, 246: search
    public int requestType;
    /**
     * Copied into the posted event. ShopListFragment ignores any reply whose category is not its
     * own.
     */
    public String category;

    /**
     * Listing form: no search term, requestType 245 so the result is posted as
     * CategoryLoadedEvent.
     */
    public StoreListRequest(String center, String category, String page) {
        requestType = 245;
        this.category = category;
        String baseUrl = this.baseUrl;
        // For example, center c1, category am-thuc and page 2 give
        // v1/stores?center=c1&asset_category=am-thuc&page=2&limit=20, which is appended to
        // baseUrl.
        String path = String.format("v1/stores?center=%s&asset_category=%s&page=%s&limit=20",
                Arrays.copyOf(new Object[]{center, category, page}, 3));
        Intrinsics.checkNotNullExpressionValue(path, "format(format, *args)");
        setUrl(baseUrl + path);
    }

    @Override
    public final void onResponse(ApiResponse response) {
        Class<EventBusHelper> busClass = EventBusHelper.class;
        EventBusHelper bus;
        synchronized (busClass) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            bus = EventBusHelper.instance;
        }
        if (bus != null) {
            // Posted before anything else, so the waiting dialog closes on success, on a null
            // reply and on an error alike.
            bus.post(new HideWaitingEvent());
        }
        // A null reply ends here with only RefreshEvent posted, which stops the fragment's refresh
        // spinner.
        if (response == null) {
            EventBusHelper errorBus;
            synchronized (busClass) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                errorBus = EventBusHelper.instance;
            }
            if (errorBus != null) {
                errorBus.post(new RefreshEvent());
            }
            return;
        }
        try {
            JSONObject data = (JSONObject) response.data;
            Integer missing = null;
            JSONArray stores;
            if (data != null) {
                // org.json getters throw when a key is missing or has the wrong type. The catch
                // below turns that into RefreshEvent and drops the whole page.
                stores = data.getJSONArray("data");
            } else {
                stores = null;
            }
            // LinkedHashMap keeps the server's order. A repeated id overwrites the earlier item
            // but keeps its first position.
            HashMap<String, StoreItem> map = new LinkedHashMap<>();
            int count = stores != null ? stores.length() : 0;
            for (int index = 0; index < count; index++) {
                JSONObject store;
                if (stores != null) {
                    store = stores.getJSONObject(index);
                } else {
                    store = null;
                }
                Integer id;
                if (store != null) {
                    id = store.getInt("id");
                } else {
                    id = null;
                }
                // The numeric id is passed to StoreItem as a string, and the map is keyed by
                // item.getId().
                StoreItem item = new StoreItem(id != null ? id.toString() : null);
                if (store != null) {
                    // Every key read here must be present, whether or not its value is kept, or
                    // the page fails.
                    store.getString("slug");
                }
                if (store != null) {
                    store.getString("brand");
                }
                item.floor = store != null ? store.getString("floor") : null;
                item.title = store != null ? store.getString("title") : null;
                // rating is read as a double and narrowed to float, while count_rating is read as
                // an int and widened to a Float.
                item.rating = store != null ? Float.valueOf((float) store.getDouble("rating")) : null;
                item.ratingCount = store != null ? Float.valueOf(store.getInt("count_rating")) : null;
                if (store != null) {
                    store.getString("center");
                }
                item.contactPhone = store != null ? store.getString("contact_phone") : null;
                if (store != null) {
                    store.getString("floor_no");
                }
                String brandSlug;
                JSONObject brandsInfo;
                // The brand slug, logo and content all come from the nested brands_info object.
                if (store != null && (brandsInfo = store.getJSONObject("brands_info")) != null) {
                    brandSlug = brandsInfo.getString("slug");
                } else {
                    brandSlug = null;
                }
                item.brandSlug = brandSlug;
                if (store != null) {
                    JSONObject brandsInfo1 = store.getJSONObject("brands_info");
                    if (brandsInfo1 != null) {
                        brandsInfo1.getString("title");
                    }
                }
                String brandLogo;
                JSONObject brandsInfo2;
                if (store != null && (brandsInfo2 = store.getJSONObject("brands_info")) != null) {
                    brandLogo = brandsInfo2.getString("logo");
                } else {
                    brandLogo = null;
                }
                item.brandLogo = brandLogo;
                String brandContent;
                JSONObject brandsInfo3;
                if (store != null && (brandsInfo3 = store.getJSONObject("brands_info")) != null) {
                    brandContent = brandsInfo3.getString("content");
                } else {
                    brandContent = null;
                }
                item.brandContent = brandContent;
                map.put(item.getId(), item);
            }
            JSONObject body = (JSONObject) response.data;
            JSONObject paging;
            if (body != null) {
                paging = body.getJSONObject("pagination");
            } else {
                paging = null;
            }
            // ShopListFragment uses totalPages to stop paging and totalResult for its count row.
            Pagination pagination = new Pagination(paging != null ? Integer.valueOf(paging.getInt("currentPage")) : null,
                    paging != null ? Integer.valueOf(paging.getInt("totalPages")) : null,
                    paging != null ? Integer.valueOf(paging.getInt("limit")) : null,
                    paging != null ? Integer.valueOf(paging.getInt("totalResult")) : missing);
            int type = requestType;
            EventBusHelper resultBus;
            Object event;
            // requestType picks the event: 245 and any unknown value give CategoryLoadedEvent, and
            // 246 gives CategoryPayload.
            if (245 == type) {
                synchronized (busClass) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    resultBus = EventBusHelper.instance;
                }
                if (resultBus == null) {
                    return;
                }
                event = new CategoryLoadedEvent(map, pagination, category);
            } else if (246 == type) {
                synchronized (busClass) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    resultBus = EventBusHelper.instance;
                }
                if (resultBus == null) {
                    return;
                }
                event = new CategoryPayload(map, pagination, category);
            } else {
                synchronized (busClass) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    resultBus = EventBusHelper.instance;
                }
                if (resultBus == null) {
                    return;
                }
                event = new CategoryLoadedEvent(map, pagination, category);
            }
            resultBus.post(event);
        } catch (Exception e) {
            // Any exception while parsing means no result event is sent, only RefreshEvent.
            EventBusHelper errorBus;
            synchronized (busClass) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                errorBus = EventBusHelper.instance;
            }
            if (errorBus != null) {
                errorBus.post(new RefreshEvent());
            }
        }
    }

    /**
     * Search form: requestType 246 routes the result to CategoryPayload.
     */
    public StoreListRequest(String center, String category, String search, String page) {
        requestType = 246;
        this.category = category;
        String baseUrl = this.baseUrl;
        // Only the search term is URL-encoded, so a term holding spaces or & stays one query
        // value. For example, "a b" becomes a%20b.
        String path = String.format("v1/stores?center=%s&asset_category=%s&search=%s&page=%s&limit=20",
                Arrays.copyOf(new Object[]{center, category, Uri.encode(search), page}, 4));
        Intrinsics.checkNotNullExpressionValue(path, "format(format, *args)");
        setUrl(baseUrl + path);
    }
}
