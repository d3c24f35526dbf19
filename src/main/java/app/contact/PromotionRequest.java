/*
 * Builds promotion API requests and turns their JSON responses into events on the shared
 * EventBusHelper. Each constructor sets the URL and a requestType code, and onResponse later
 * branches on that code. The constructor used therefore fixes both what is fetched and which event
 * type subscribers receive. Code 735 reads one promotion object into a PromotionItem; every other
 * code reads a "data" array into a map of PromotionItem plus a Pagination and wraps them in a
 * code-specific result. Only 735 reports failures: the catch block and the three error callbacks
 * post ErrorMessage events just for that code.
 */
package app.contact;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import vn.syrimex.welrerix.app.R;

import app.network3.ApiResponse;
import app.network3.ApiRequest;
import app.repo.TextUtils2;
import app.util.text.PhoneUtils;
import app.util2.DateFormatsKt;
import paging.Pagination;
import app.core.EventBusHelper;
import app.util.LayoutInflaterHelper;
import app.promotion.ErrorMessage;
import app.promotion.PromotionList;
import app.result.MapResult;
import app.preferential.ui.PreferentialResult;
import app.preferential.ui.PreferentialData;

public final class PromotionRequest extends ApiRequest {
    // Kind of request; set by the constructor and selects the event posted for the response.
    public int requestType;

    /**
     * Code 736 requests up to 4 store promotions filtered by center str, brand and entry id str2;
     * it throws if brands is null before any field is set.
     */
    public PromotionRequest(int i, String str, String brands, String str2) {
        Intrinsics.checkNotNullParameter(brands, "brands");
        this.requestType = 736;
        String baseUrl = this.baseUrl;
        // String.format writes a null str or str2 as the text "null", and no value here is
        // URL-encoded; for example str "c1", brands "b", str2 "9" give
        // v1/promotions/store?limit=4&center=c1&brand=b&entry_id=9 after baseUrl.
        String url = String.format("v1/promotions/store?limit=4&center=%s&brand=%s&entry_id=%s", Arrays.copyOf(new Object[]{str, brands, str2}, 3));
        Intrinsics.checkNotNullExpressionValue(url, "format(format, *args)");
        setUrl(baseUrl + url);
    }

    /**
     * Code 732 requests the first 6 promotions for a center, with no page parameter.
     */
    public PromotionRequest(String str) {
        StringBuilder append = new StringBuilder().append(this.baseUrl).append("v1/promotions?limit=6&center=");
        this.requestType = 732;
        // StringBuilder appends a null str as the text "null", so the URL is still built.
        setUrl(append.append(str).toString());
    }

    /**
     * Code 735 requests one promotion addressed by the path segment promotionsUrl, so "42" gives
     * v1/promotions/42; only this constructor also sets requestCode, to 504.
     */
    public PromotionRequest(String promotionsUrl, int i) {
        this.requestType = 735;
        String str = this.baseUrl;
        String url = String.format("v1/promotions/%s", Arrays.copyOf(new Object[]{promotionsUrl}, 1));
        Intrinsics.checkNotNullExpressionValue(url, "format(format, *args)");
        setUrl(str + url);
        this.requestCode = 504;
    }

    /**
     * Code 733 is a paged listing of 20 per page; for example str "c1", page "2" give
     * v1/promotions?center=c1&page=2&limit=20, and page must be non-null.
     */
    public PromotionRequest(String str, String page) {
        Intrinsics.checkNotNullParameter(page, "page");
        this.requestType = 733;
        String baseUrl = this.baseUrl;
        String url = String.format("v1/promotions?center=%s&page=%s&limit=20", Arrays.copyOf(new Object[]{str, page}, 2));
        Intrinsics.checkNotNullExpressionValue(url, "format(format, *args)");
        setUrl(baseUrl + url);
    }

    /**
     * Code 737 sends the same query as the 736 constructor but to v1/promotions instead of
     * v1/promotions/store, with the Integer entry id turned into text; a null num becomes "null".
     */
    public PromotionRequest(String str, String brands, Integer num) {
        Intrinsics.checkNotNullParameter(brands, "brands");
        this.requestType = 737;
        String baseUrl = this.baseUrl;
        String url = String.format("v1/promotions?limit=4&center=%s&brand=%s&entry_id=%s", Arrays.copyOf(new Object[]{str, brands, String.valueOf(num)}, 3));
        Intrinsics.checkNotNullExpressionValue(url, "format(format, *args)");
        setUrl(baseUrl + url);
    }

    public PromotionRequest(String str, String str2, String str3) {
        this.requestType = 734;
        String baseUrl = this.baseUrl;
        // Code 734 is a search listing of 20 per page; only the search term goes through
        // Uri.encode, so spaces and reserved characters in it are escaped while center and page
        // are inserted as given.
        String url = String.format("v1/promotions?center=%s&search=%s&page=%s&limit=20", Arrays.copyOf(new Object[]{str, Uri.encode(str2), str3}, 3));
        Intrinsics.checkNotNullExpressionValue(url, "format(format, *args)");
        setUrl(baseUrl + url);
    }


    /**
     * Turns the response into at most one event. A null response only calls
     * LayoutInflaterHelper.dismiss, code 735 posts a single PromotionItem, and the other codes
     * post a map-plus-pagination result chosen by requestType. Any exception while reading the
     * JSON, such as a missing key or a wrong type, lands in the catch block.
     */
    @Override
    public final void onResponse(ApiResponse apiResponse) {
        EventBusHelper eventBusHelper;
        EventBusHelper eventBusHelper8;
        EventBusHelper eventBusHelper9;
        EventBusHelper eventBusHelper10;
        EventBusHelper eventBusHelper11;
        EventBusHelper eventBusHelper12;
        EventBusHelper eventBusHelper13;
        EventBusHelper eventBusHelper14;
        EventBusHelper eventBusHelper15;
        EventBusHelper eventBusHelper16;
        // Each lookup lazily creates the shared EventBusHelper under the class lock, so the first
        // caller on any thread makes it and later callers reuse it; the same pattern repeats
        // before every post below.
        synchronized ((Class) EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            eventBusHelper = EventBusHelper.instance;
        }
        if (eventBusHelper != null) {
            // Runs before any result is handled, including the null-response path.
            TextUtils2.install(eventBusHelper);
        }
        // A null response posts nothing, whatever the requestType.
        if (apiResponse == null) {
            synchronized ((Class) EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper16 = EventBusHelper.instance;
            }
            if (eventBusHelper16 != null) {
                LayoutInflaterHelper.dismiss(eventBusHelper16);
                return;
            }
            return;
        }
        try {
            if (this.requestType == 735) {
                // For code 735, data must be a JSONObject; any other type throws
                // ClassCastException, which the catch block handles like a parse error.
                JSONObject jSONObject = (JSONObject) apiResponse.data;
                Integer valueOf = jSONObject != null ? Integer.valueOf(jSONObject.getInt("id")) : null;
                PromotionItem promotionItem = new PromotionItem(valueOf != null ? valueOf.toString() : null);
                // The slug, tag and brand_logo values are not kept, but getString and getJSONArray
                // still throw when those keys are absent, so the response must carry them.
                if (jSONObject != null) {
                    jSONObject.getString("slug");
                }
                promotionItem.brand = jSONObject != null ? jSONObject.getString("brand") : null;
                // The "center" array, not "tag", supplies the tag list: the loop below adds each
                // element's title in array order.
                JSONArray jSONArray = jSONObject != null ? jSONObject.getJSONArray("center") : null;
                promotionItem.title = jSONObject != null ? jSONObject.getString("title") : null;
                promotionItem.startDateText = jSONObject != null ? jSONObject.getString("start_date") : null;
                promotionItem.endDateText = jSONObject != null ? jSONObject.getString("end_date") : null;
                if (jSONObject != null) {
                    jSONObject.getJSONArray("tag");
                }
                promotionItem.imageUrl = jSONObject != null ? jSONObject.getString("featured_image") : null;
                if (jSONObject != null) {
                    jSONObject.getString("brand_logo");
                }
                promotionItem.note = jSONObject != null ? jSONObject.getString("excerpt") : null;
                promotionItem.startDate = DateFormatsKt.parseDate(promotionItem.startDateText);
                promotionItem.endDate = DateFormatsKt.parseDate(promotionItem.endDateText);
                int length = jSONArray != null ? jSONArray.length() : 0;
                int i = 0;
                // Every element of center must be an object with a title; otherwise getJSONObject
                // or getString throws, and no item is posted.
                while (i < length) {
                    JSONObject jSONObject2 = jSONArray != null ? jSONArray.getJSONObject(i) : null;
                    if (jSONObject2 != null) {
                        ArrayList<String> tags = promotionItem.tags;
                        String string = jSONObject2.getString("title");
                        Intrinsics.checkNotNullExpressionValue(string, "jsonObject.getString(\"title\")");
                        tags.add(string);
                    }
                    i++;
                }
                // Builds dateRange from whichever dates parsed: both give "A - B", only the end
                // gives "B", only the start gives "A", and neither gives null, where A and B are
                // the formatDate outputs; a start text blank per PhoneUtils.isBlank is treated
                // like a missing start.
                Date startDate = promotionItem.startDate;
                String formatDate = startDate != null ? DateFormatsKt.formatDate(startDate) : null;
                if (promotionItem.endDate != null) {
                    if (PhoneUtils.isBlank(formatDate)) {
                        formatDate = DateFormatsKt.formatDate(promotionItem.endDate);
                    } else {
                        formatDate = formatDate + " - " + DateFormatsKt.formatDate(promotionItem.endDate);
                    }
                }
                promotionItem.dateRange = formatDate;
                new Date();
                promotionItem.label = jSONObject != null ? jSONObject.getString("content") : null;
                // The request's context is stored on the item, in its timestamp field.
                promotionItem.timestamp = this.context;
                synchronized ((Class) EventBusHelper.class) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    eventBusHelper15 = EventBusHelper.instance;
                }
                if (eventBusHelper15 != null) {
                    // Returning here keeps the single-item path from reaching the list handling
                    // below.
                    eventBusHelper15.post(promotionItem);
                    return;
                }
                return;
            }
            // Every other code expects data to hold a "data" array and a "pagination" object; a
            // missing key throws and ends in the catch block with nothing posted.
            JSONObject jSONObject5 = (JSONObject) apiResponse.data;
            JSONArray jSONArray2 = jSONObject5 != null ? jSONObject5.getJSONArray("data") : null;
            // LinkedHashMap keeps the server order; an item with a repeated getId() replaces the
            // earlier value but keeps the earlier position.
            HashMap<String, PromotionItem> promotionMap = new LinkedHashMap<>();
            int length2 = jSONArray2 != null ? jSONArray2.length() : 0;
            // List items read fewer fields than the single-item path: no center tags, excerpt or
            // content.
            for (int i2 = 0; i2 < length2; i2++) {
                JSONObject jSONObject3 = jSONArray2 != null ? jSONArray2.getJSONObject(i2) : null;
                Integer valueOf2 = jSONObject3 != null ? Integer.valueOf(jSONObject3.getInt("id")) : null;
                PromotionItem promotionItem2 = new PromotionItem(valueOf2 != null ? valueOf2.toString() : null);
                if (jSONObject3 != null) {
                    jSONObject3.getString("slug");
                }
                promotionItem2.brand = jSONObject3 != null ? jSONObject3.getString("brand") : null;
                promotionItem2.title = jSONObject3 != null ? jSONObject3.getString("title") : null;
                promotionItem2.startDateText = jSONObject3 != null ? jSONObject3.getString("start_date") : null;
                promotionItem2.endDateText = jSONObject3 != null ? jSONObject3.getString("end_date") : null;
                promotionItem2.imageUrl = jSONObject3 != null ? jSONObject3.getString("featured_image") : null;
                promotionItem2.startDate = DateFormatsKt.parseDate(promotionItem2.startDateText);
                promotionItem2.endDate = DateFormatsKt.parseDate(promotionItem2.endDateText);
                Date startDate2 = promotionItem2.startDate;
                String formatDate2 = startDate2 != null ? DateFormatsKt.formatDate(startDate2) : null;
                if (promotionItem2.endDate != null) {
                    if (PhoneUtils.isBlank(formatDate2)) {
                        formatDate2 = DateFormatsKt.formatDate(promotionItem2.endDate);
                    } else {
                        formatDate2 = formatDate2 + " - " + DateFormatsKt.formatDate(promotionItem2.endDate);
                    }
                }
                promotionItem2.dateRange = formatDate2;
                new Date();
                promotionMap.put(promotionItem2.getId(), promotionItem2);
            }
            JSONObject jSONObject6 = (JSONObject) apiResponse.data;
            JSONObject jSONObject4 = jSONObject6 != null ? jSONObject6.getJSONObject("pagination") : null;
            // Once pagination is present, currentPage, totalPages, limit and totalResult are all
            // required; getInt throws if any is absent or cannot be read as an int.
            Pagination pagination = new Pagination(jSONObject4 != null ? Integer.valueOf(jSONObject4.getInt("currentPage")) : null, jSONObject4 != null ? Integer.valueOf(jSONObject4.getInt("totalPages")) : null, jSONObject4 != null ? Integer.valueOf(jSONObject4.getInt("limit")) : null, jSONObject4 != null ? Integer.valueOf(jSONObject4.getInt("totalResult")) : null);
            // Dispatch by requestType: 732 gives PageData, 737 PreferentialResult, 733
            // PreferentialData, 736 PromotionList, 734 PageModelHolder, and any other value
            // MapResult.
            if (732 == this.requestType) {
                synchronized ((Class) EventBusHelper.class) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    eventBusHelper14 = EventBusHelper.instance;
                }
                if (eventBusHelper14 != null) {
                    eventBusHelper14.post(new PageData(promotionMap, pagination));
                    return;
                }
                return;
            }
            if (737 == this.requestType) {
                // For 737 an empty result posts nothing, so subscribers get no event rather than
                // an empty one.
                if (promotionMap.size() > 0) {
                    synchronized ((Class) EventBusHelper.class) {
                        if (EventBusHelper.instance == null) {
                            EventBusHelper.instance = new EventBusHelper();
                        }
                        eventBusHelper13 = EventBusHelper.instance;
                    }
                    if (eventBusHelper13 != null) {
                        // The 737 and 736 results also carry this.context; the 732, 733 and 734
                        // results do not.
                        eventBusHelper13.post(new PreferentialResult(promotionMap, pagination, this.context));
                        return;
                    }
                    return;
                }
                return;
            }
            if (733 == this.requestType) {
                synchronized ((Class) EventBusHelper.class) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    eventBusHelper12 = EventBusHelper.instance;
                }
                if (eventBusHelper12 != null) {
                    eventBusHelper12.post(new PreferentialData(promotionMap, pagination));
                    return;
                }
                return;
            }
            if (736 == this.requestType) {
                synchronized ((Class) EventBusHelper.class) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    eventBusHelper11 = EventBusHelper.instance;
                }
                if (eventBusHelper11 != null) {
                    eventBusHelper11.post(new PromotionList(promotionMap, pagination, this.context));
                    return;
                }
                return;
            }
            if (734 == this.requestType) {
                synchronized ((Class) EventBusHelper.class) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    eventBusHelper10 = EventBusHelper.instance;
                }
                if (eventBusHelper10 != null) {
                    eventBusHelper10.post(new PageModelHolder(promotionMap, pagination));
                    return;
                }
                return;
            }
            // MapResult carries only the map, and the parsed pagination is dropped.
            synchronized ((Class) EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper9 = EventBusHelper.instance;
            }
            if (eventBusHelper9 != null) {
                eventBusHelper9.post(new MapResult(promotionMap));
            }
        } catch (Exception e) {
            // On failure the bus goes to LayoutInflaterHelper.dismiss, as for a null response;
            // only code 735 also reports through onServerError, so list requests fail without an
            // error event.
            synchronized ((Class) EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper8 = EventBusHelper.instance;
            }
            if (eventBusHelper8 != null) {
                LayoutInflaterHelper.dismiss(eventBusHelper8);
            }
            if (this.requestType == 735) {
                onServerError();
            }
        }
    }

    /**
     * Error callbacks act only for code 735 and post an ErrorMessage with this.context and a
     * string resource: serverNotGood here, none for no data, and dataTimeout on timeout. For other
     * codes all three do nothing.
     */
    @Override
    public final void onServerError() {
        EventBusHelper eventBusHelper;
        if (735 == this.requestType) {
            synchronized ((Class) EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }
            if (eventBusHelper != null) {
                eventBusHelper.post(new ErrorMessage(this.context, Integer.valueOf(R.string.serverNotGood)));
            }
        }
    }

    /**
     * Same 735-only rule, but the ErrorMessage carries a null resource id.
     */
    @Override
    public final void onNoData() {
        EventBusHelper eventBusHelper;
        if (735 == this.requestType) {
            synchronized ((Class) EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }
            if (eventBusHelper != null) {
                eventBusHelper.post(new ErrorMessage(this.context, null));
            }
        }
    }

    /**
     * Same 735-only rule, with the dataTimeout string resource.
     */
    @Override
    public final void onTimeout() {
        EventBusHelper eventBusHelper;
        if (735 == this.requestType) {
            synchronized ((Class) EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }
            if (eventBusHelper != null) {
                eventBusHelper.post(new ErrorMessage(this.context, Integer.valueOf(R.string.dataTimeout)));
            }
        }
    }
}
