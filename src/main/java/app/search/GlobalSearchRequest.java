/*
 * Builds the global search URL from a center, query text, result type and page, then turns the
 * JSON reply into event-bus messages. handleResponse first reads the pagination block into
 * paginationModel and posts the four category totals, then passes the data array to the one parser
 * matching searchType. Each parser builds an id-keyed map of items in reply order and posts it
 * with paginationModel, so the parsers depend on handleResponse having set that field first. A
 * null reply, or any exception thrown while reading or parsing, ends in a RefreshEvent instead of
 * results.
 */
package app.search;

import android.net.Uri;

import app.contact.PageModelHolder;
import app.contact.PromotionItem;
import app.contentlinks.NewsItem2;
import app.contentlinks.NewsSection;
import app.core.EventBusHelper;
import app.events.RefreshEvent;
import app.network3.ApiRequest;
import app.network3.ApiResponse;
import paging.Pagination;
import app.repo.TextUtils2;
import app.shop.CategoryLoadedEvent;
import app.shop.StoreItem;
import app.trend.ui.TrendItem;
import app.trend.ui.TrendResult;
import app.util.text.PhoneUtils;
import app.util2.DateFormatsKt;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GlobalSearchRequest extends ApiRequest {
    /**
     * Set only in handleResponse from the reply's pagination object; the parsers read it and throw
     * if it was never set.
     */
    public Pagination paginationModel;
    /**
     * Chosen in the constructor; it goes into the URL as the type parameter and also selects the
     * parser in handleResponse, so the two always agree.
     */
    public String searchType;

    @Override
    public final void handleResponse(ApiResponse apiResponse) {
        EventBusHelper.SessionAccessor sessionAccessor;
        EventBusHelper eventBusHelper;
        sessionAccessor = EventBusHelper.holder;
        EventBusHelper instance = sessionAccessor.get();
        if (instance != null) {
            TextUtils2.install(instance);
        }
        // A missing reply posts a RefreshEvent and skips parsing, leaving paginationModel as it
        // was.
        if (apiResponse == null) {
            EventBusHelper instance2 = sessionAccessor.get();
            if (instance2 != null) {
                instance2.post(new RefreshEvent());
            }
            return;
        }
        try {
            JSONObject body = (JSONObject) apiResponse.body;
            // A non-null body must contain data, pagination and all four total keys with the right
            // JSON types; org.json throws on any missing one, and the throw lands in the catch
            // below.
            JSONArray jSONArrayAsArray = body != null ? body.getJSONArray("data") : null;
            JSONObject body1 = (JSONObject) apiResponse.body;
            JSONObject jSONObjectAsObject = body1 != null ? body1.getJSONObject("pagination") : null;
            // Pagination receives all four values, or all four as null when the body is null.
            this.paginationModel = new Pagination(jSONObjectAsObject != null ? Integer.valueOf(jSONObjectAsObject.getInt("currentPage")) : null, jSONObjectAsObject != null ? Integer.valueOf(jSONObjectAsObject.getInt("totalPages")) : null, jSONObjectAsObject != null ? Integer.valueOf(jSONObjectAsObject.getInt("limit")) : null, jSONObjectAsObject != null ? Integer.valueOf(jSONObjectAsObject.getInt("totalResult")) : null);
            JSONObject body2 = (JSONObject) apiResponse.body;
            int defJsonInt = body2 != null ? body2.getInt("total_store") : 0;
            JSONObject body3 = (JSONObject) apiResponse.body;
            int defJsonInt2 = body3 != null ? body3.getInt("total_promotion") : 0;
            JSONObject body4 = (JSONObject) apiResponse.body;
            int defJsonInt3 = body4 != null ? body4.getInt("total_news") : 0;
            JSONObject body5 = (JSONObject) apiResponse.body;
            int defJsonInt4 = body5 != null ? body5.getInt("total_trend") : 0;
            // The total is summed in TotalCountResultSearch; e.g. 3 stores, 5 promotions, 0 news
            // and 2 trends give a total of 10.
            TotalCountResultSearch totalCountResultSearch = new TotalCountResultSearch(defJsonInt, defJsonInt2, defJsonInt3, defJsonInt4);
            EventBusHelper instance3 = sessionAccessor.get();
            if (instance3 != null) {
                // The totals are posted before the items, so receivers see the counts even when
                // the item parsing below fails.
                instance3.post(new EventTotalResultSearch(totalCountResultSearch));
            }
            String str = this.searchType;
            // A null searchType makes this switch throw NullPointerException, which is caught
            // below; an unknown type posts only the totals.
            switch (str) {
                case "promotion":
                    parsePromotions(jSONArrayAsArray);
                    return;
                case "store":
                    parseStores(jSONArrayAsArray);
                    return;
                case "news":
                    parseNews(jSONArrayAsArray);
                    return;
                case "trend":
                    parseTrends(jSONArrayAsArray);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            // Reached on any exception from the reading above or from a parser, since the parsers
            // rethrow through sneakyThrow; the bus instance is created lazily under the class lock
            // if absent.
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }
            if (eventBusHelper != null) {
                eventBusHelper.post(new RefreshEvent());
            }
        }
    }

    /**
     * Arguments are center, search text, result type and page number; the limit is fixed at 20
     * results per page.
     */
    public GlobalSearchRequest(String str, String str2, String str3, int i) {
        this.searchType = str3;
        String baseUrl = this.baseUrl;
        // The search text is percent-encoded; the other values are inserted as given.
        String str4 = String.format("v1/global/search?center=%s&search=%s&type=%s&page=%s&limit=20", Arrays.copyOf(new Object[]{str, Uri.encode(str2), str3, Integer.valueOf(i)}, 4));
        Intrinsics.checkNotNullExpressionValue(str4, "format(format, *args)");
        // e.g. center 5, text a b, type store and page 2 append
        // v1/global/search?center=5&search=a%20b&type=store&page=2&limit=20 to baseUrl.
        setUrl(baseUrl + str4);
    }

    /**
     * Turns each data entry into a PromotionItem keyed by its id and posts them with the current
     * pagination as a PageModelHolder.
     */
    public final void parsePromotions(JSONArray jSONArray) {
        try {
            EventBusHelper eventBusHelper;
            LinkedHashMap<String, PromotionItem> linkedHashMap = new LinkedHashMap<>();
            // A null array gives zero iterations and an empty map that is still posted; inside the
            // loop the array is non-null, so each null check there takes the reading branch.
            int length = jSONArray != null ? jSONArray.length() : 0;
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray != null ? jSONArray.getJSONObject(i) : null;
                Integer id = jSONObject != null ? Integer.valueOf(jSONObject.getInt("id")) : null;
                PromotionItem promotionItem = new PromotionItem(id != null ? id.toString() : null);
                promotionItem.title = jSONObject != null ? jSONObject.getString("title") : null;
                promotionItem.brand = jSONObject != null ? jSONObject.getString("brand") : null;
                promotionItem.startDate = DateFormatsKt.parseDate(jSONObject != null ? jSONObject.getString("start_date") : null);
                promotionItem.endDate = DateFormatsKt.parseDate(jSONObject != null ? jSONObject.getString("end_date") : null);
                promotionItem.imageUrl = jSONObject != null ? jSONObject.getString("featured_image") : null;
                Date startDate = promotionItem.startDate;
                String strFormatDate = startDate != null ? DateFormatsKt.formatDate(startDate) : null;
                if (promotionItem.endDate != null) {
                    PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
                    // Builds the displayed date range: a start date alone gives the start, both
                    // dates give start - end, and a blank start gives the end date alone.
                    strFormatDate = PhoneUtils.isBlank(strFormatDate) ? DateFormatsKt.formatDate(promotionItem.endDate) : TextUtils2.concatToBuilder(strFormatDate, " - ").append(DateFormatsKt.formatDate(promotionItem.endDate)).toString();
                }
                promotionItem.dateRange = strFormatDate;
                // LinkedHashMap keeps reply order; a repeated id replaces the earlier item's value
                // but keeps its original slot.
                linkedHashMap.put(promotionItem.getId(), promotionItem);
            }
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }
            if (eventBusHelper != null) {
                Pagination pagination = this.paginationModel;
                // paginationModel is filled in handleResponse before this parser runs; calling a
                // parser directly before that throws here.
                if (pagination == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paginationModel");
                    throw null;
                }
                eventBusHelper.post(new PageModelHolder(linkedHashMap, pagination));
            }
        } catch (Throwable throwable) {
            // Rethrows the original exception type unchanged, so the catch in handleResponse turns
            // any parse failure into a RefreshEvent.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds StoreItems keyed by id from the data entries and posts them with the pagination as a
     * CategoryLoadedEvent whose third argument is empty.
     */
    public final void parseStores(JSONArray jSONArray) {
        try {
            EventBusHelper eventBusHelper;
            LinkedHashMap<String, StoreItem> linkedHashMap = new LinkedHashMap<>();
            int length = jSONArray != null ? jSONArray.length() : 0;
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray != null ? jSONArray.getJSONObject(i) : null;
                Integer id = jSONObject != null ? Integer.valueOf(jSONObject.getInt("id")) : null;
                StoreItem storeItem = new StoreItem(id != null ? id.toString() : null);
                storeItem.title = jSONObject != null ? jSONObject.getString("title") : null;
                storeItem.floor = jSONObject != null ? jSONObject.getString("floor") : null;
                storeItem.brandLogo = jSONObject != null ? jSONObject.getString("featured_image") : null;
                storeItem.contactPhone = jSONObject != null ? jSONObject.getString("contact_phone") : null;
                // The rating is read as a double and narrowed to float; the rating count is read
                // as an int and widened to Float.
                storeItem.rating = jSONObject != null ? Float.valueOf((float) jSONObject.getDouble("rating")) : null;
                storeItem.ratingCount = jSONObject != null ? Float.valueOf(jSONObject.getInt("count_rating")) : null;
                if (jSONObject != null) {
                    jSONObject.getString("brand");
                }
                storeItem.brandSlug = jSONObject != null ? jSONObject.getString("brand") : null;
                if (jSONObject != null) {
                    jSONObject.getString("slug");
                }
                if (jSONObject != null) {
                    jSONObject.getString("floor_no");
                }
                linkedHashMap.put(storeItem.getId(), storeItem);
            }
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }
            if (eventBusHelper != null) {
                Pagination pagination = this.paginationModel;
                if (pagination == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paginationModel");
                    throw null;
                }
                eventBusHelper.post(new CategoryLoadedEvent(linkedHashMap, pagination, ""));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds NewsItem2 entries keyed by id, with openTime holding a date range built as for
     * promotions, and posts them as a NewsSection.
     */
    public final void parseNews(JSONArray jSONArray) {
        try {
            EventBusHelper eventBusHelper;
            LinkedHashMap<String, NewsItem2> linkedHashMap = new LinkedHashMap<>();
            int length = jSONArray != null ? jSONArray.length() : 0;
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray != null ? jSONArray.getJSONObject(i) : null;
                // The key is the decimal text of the integer id, e.g. 42 gives 42, and getId
                // supplies the same key for the map below.
                NewsItem2 newsItem2 = new NewsItem2(String.valueOf(jSONObject != null ? Integer.valueOf(jSONObject.getInt("id")) : null));
                newsItem2.title = jSONObject != null ? jSONObject.getString("title") : null;
                newsItem2.startDate = DateFormatsKt.parseDate(jSONObject != null ? jSONObject.getString("start_date") : null);
                newsItem2.endDate = DateFormatsKt.parseDate(jSONObject != null ? jSONObject.getString("end_date") : null);
                newsItem2.image = jSONObject != null ? jSONObject.getString("featured_image") : null;
                Date startDate = newsItem2.startDate;
                String strFormatDate = startDate != null ? DateFormatsKt.formatDate(startDate) : null;
                if (newsItem2.endDate != null) {
                    PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
                    strFormatDate = PhoneUtils.isBlank(strFormatDate) ? DateFormatsKt.formatDate(newsItem2.endDate) : TextUtils2.concatToBuilder(strFormatDate, " - ").append(DateFormatsKt.formatDate(newsItem2.endDate)).toString();
                }
                newsItem2.openTime = strFormatDate;
                linkedHashMap.put(newsItem2.getId(), newsItem2);
            }
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }
            if (eventBusHelper != null) {
                Pagination pagination = this.paginationModel;
                if (pagination == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paginationModel");
                    throw null;
                }
                eventBusHelper.post(new NewsSection(linkedHashMap, pagination));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds TrendItems keyed by id, with a formatted date from the date key plus parsed start and
     * end dates, and posts them as a TrendResult.
     */
    public final void parseTrends(JSONArray jSONArray) {
        try {
            EventBusHelper eventBusHelper;
            LinkedHashMap<String, TrendItem> linkedHashMap = new LinkedHashMap<>();
            int length = jSONArray != null ? jSONArray.length() : 0;
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray != null ? jSONArray.getJSONObject(i) : null;
                TrendItem trendItem = new TrendItem(String.valueOf(jSONObject != null ? Integer.valueOf(jSONObject.getInt("id")) : null));
                trendItem.title = jSONObject != null ? jSONObject.getString("title") : null;
                // The date key passes through DateFormatsKt.parseDate and then formatDate, so the
                // stored text is formatDate's output rather than the raw reply.
                trendItem.date = DateFormatsKt.formatDate(DateFormatsKt.parseDate(jSONObject != null ? jSONObject.getString("date") : null));
                trendItem.startDate = DateFormatsKt.parseDate(jSONObject != null ? jSONObject.getString("start_date") : null);
                trendItem.endDate = DateFormatsKt.parseDate(jSONObject != null ? jSONObject.getString("end_date") : null);
                trendItem.image = jSONObject != null ? jSONObject.getString("featured_image") : null;
                Date startDate = trendItem.startDate;
                String strFormatDate = startDate != null ? DateFormatsKt.formatDate(startDate) : null;
                if (trendItem.endDate != null) {
                    PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
                    PhoneUtils.isBlank(strFormatDate);
                    DateFormatsKt.formatDate(trendItem.endDate);
                }
                linkedHashMap.put(trendItem.getId(), trendItem);
            }
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }
            if (eventBusHelper != null) {
                Pagination pagination = this.paginationModel;
                if (pagination == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paginationModel");
                    throw null;
                }
                eventBusHelper.post(new TrendResult(linkedHashMap, pagination));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure removes this cast at runtime, so a checked exception is thrown as
        // is; the declared return type only lets callers write throw sneakyThrow(...) to end a
        // method.
        throw (T) thrown;
    }
}
