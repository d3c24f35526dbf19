/*
 * Requests one page of store promotions, at most 20 per page, and publishes the parsed page on the
 * shared event bus. The four-argument constructor keeps mode equal to normalMode, while the
 * five-argument one adds an encoded search term and switches mode. handleResponse turns each entry
 * of the data array into a PromotionItem with a formatted date range, collects the items by id in
 * arrival order, and reads the pagination block. It then posts PreferentialData or PageModelHolder
 * depending on mode; a missing response or any parse error is reported as a failure instead.
 */
package app.contact;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import app.repo.TextUtils2;

import app.core.EventBusHelper;

import app.network3.ApiRequest;

import app.preferential.ui.PreferentialData;

import app.util.text.PhoneUtils;

import app.util2.DateFormatsKt;

import paging.Pagination;

import app.network3.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

import app.events.ErrorEvent;

import vn.syrimex.welrerix.app.R;

import app.util.LayoutInflaterHelper;

public final class StorePromotionsRequest extends ApiRequest {
    /**
     * mode starts equal to normalMode and only the search constructor changes it; handleResponse
     * compares the two to choose the event type to post.
     */
    public final int normalMode = 733;
    public int mode = 733;

    public StorePromotionsRequest(String center, String storeIds, String brands, String page) {
        String baseUrl = this.baseUrl;
        // Arguments are reordered for the query: the constructor takes storeIds before brands, but
        // brands comes first in the URL. None of these values are encoded, and a null becomes the
        // text null.
        String format = String.format("v1/promotions/stores?center=%s&brands=%s&store_ids=%s&page=%s&limit=20", Arrays.copyOf(new Object[]{center, brands, storeIds, page}, 4));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        setUrl(baseUrl + format);
    }

    @Override
    public final void handleResponse(ApiResponse apiResponse) {
        Class<EventBusHelper> cls = EventBusHelper.class;
        EventBusHelper eventBusHelper;
        synchronized (cls) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            eventBusHelper = EventBusHelper.instance;
        }
        if (eventBusHelper != null) {
            // Runs on every response, before the null check, so it happens on both success and
            // failure.
            TextUtils2.install(eventBusHelper);
        }
        // A null response only notifies failure; unlike the catch below, it posts no ErrorEvent.
        if (apiResponse == null) {
            EventBusHelper eventBusHelper2;
            synchronized (cls) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper2 = EventBusHelper.instance;
            }
            if (eventBusHelper2 != null) {
                LayoutInflaterHelper.notifyFailure(eventBusHelper2);
            }
            return;
        }
        try {
            // If data is null, the loop runs zero times and pagination is all nulls, so an empty
            // page is posted as a success.
            JSONObject data = (JSONObject) apiResponse.data;
            Integer totalResult = null;
            JSONArray dataArray;
            if (data != null) {
                dataArray = data.getJSONArray("data");
            } else {
                dataArray = null;
            }
            // A LinkedHashMap keeps server order; a repeated id replaces the earlier item's value
            // but keeps its first position.
            HashMap<String, PromotionItem> items = new LinkedHashMap<>();
            int length = dataArray != null ? dataArray.length() : 0;
            for (int index = 0; index < length; index++) {
                JSONObject item;
                if (dataArray != null) {
                    item = dataArray.getJSONObject(index);
                } else {
                    item = null;
                }
                Integer id;
                if (item != null) {
                    // getInt and getString throw on a missing key, so a promotion lacking id,
                    // slug, brand, title, either date or featured_image fails the whole page.
                    id = item.getInt("id");
                } else {
                    id = null;
                }
                PromotionItem promotionItem = new PromotionItem(id != null ? id.toString() : null);
                if (item != null) {
                    item.getString("slug");
                }
                promotionItem.brand = item != null ? item.getString("brand") : null;
                promotionItem.title = item != null ? item.getString("title") : null;
                promotionItem.startDateText = item != null ? item.getString("start_date") : null;
                promotionItem.endDateText = item != null ? item.getString("end_date") : null;
                promotionItem.imageUrl = item != null ? item.getString("featured_image") : null;
                promotionItem.startDate = DateFormatsKt.parseDate(promotionItem.startDateText);
                promotionItem.endDate = DateFormatsKt.parseDate(promotionItem.endDateText);
                Date startDate = promotionItem.startDate;
                String dateRange;
                // With both dates present the range is "start - end"; with only one, that date
                // alone; with neither, dateRange stays null. If the start formats to a blank
                // string, the end replaces it.
                if (startDate != null) {
                    dateRange = DateFormatsKt.formatDate(startDate);
                } else {
                    dateRange = null;
                }
                if (promotionItem.endDate != null) {
                    PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
                    if (PhoneUtils.isBlank(dateRange)) {
                        dateRange = DateFormatsKt.formatDate(promotionItem.endDate);
                    } else {
                        dateRange = dateRange + " - " + DateFormatsKt.formatDate(promotionItem.endDate);
                    }
                }
                promotionItem.dateRange = dateRange;
                new Date();
                items.put(promotionItem.getId(), promotionItem);
            }
            JSONObject data2 = (JSONObject) apiResponse.data;
            JSONObject paginationJson;
            if (data2 != null) {
                // All four pagination keys must be present or the read throws into the catch. The
                // null fallbacks, including totalResult, apply only when data itself is null.
                paginationJson = data2.getJSONObject("pagination");
            } else {
                paginationJson = null;
            }
            Pagination pagination = new Pagination(paginationJson != null ? Integer.valueOf(paginationJson.getInt("currentPage")) : null,
                    paginationJson != null ? Integer.valueOf(paginationJson.getInt("totalPages")) : null,
                    paginationJson != null ? Integer.valueOf(paginationJson.getInt("limit")) : null,
                    paginationJson != null ? Integer.valueOf(paginationJson.getInt("totalResult")) : totalResult);
            EventBusHelper eventBusHelper3;
            Object event;
            if (this.normalMode == this.mode) {
                synchronized (cls) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    eventBusHelper3 = EventBusHelper.instance;
                }
                if (eventBusHelper3 == null) {
                    return;
                }
                event = new PreferentialData(items, pagination);
            } else {
                synchronized (cls) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    eventBusHelper3 = EventBusHelper.instance;
                }
                if (eventBusHelper3 == null) {
                    return;
                }
                event = new PageModelHolder(items, pagination);
            }
            eventBusHelper3.post(event);
        } catch (Exception unused) {
            EventBusHelper eventBusHelper4;
            synchronized (cls) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper4 = EventBusHelper.instance;
            }
            if (eventBusHelper4 != null) {
                LayoutInflaterHelper.notifyFailure(eventBusHelper4);
            }
            EventBusHelper eventBusHelper5;
            synchronized (cls) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper5 = EventBusHelper.instance;
            }
            if (eventBusHelper5 != null) {
                eventBusHelper5.post(new ErrorEvent(R.string.serverNotGood));
            }
        }
    }

    public StorePromotionsRequest(String center, String storeIds, String brands, String search, String page) {
        this.mode = 734;
        String baseUrl = this.baseUrl;
        // Only the search term goes through Uri.encode, so spaces and symbols in it stay one query
        // value; the other values go in raw, as in the four-argument form.
        String format = String.format("v1/promotions/stores?center=%s&brands=%s&store_ids=%s&search=%s&page=%s&limit=20", Arrays.copyOf(new Object[]{center, brands, storeIds, Uri.encode(search), page}, 5));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        setUrl(baseUrl + format);
    }
}
