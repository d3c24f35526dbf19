/*
 * Builds a trends query URL in one of two constructors, then turns the JSON reply into TrendItems
 * and publishes them on the shared EventBusHelper. The two scroll listeners create list requests
 * and call execute(). Each response first passes the bus to TextUtils2.install. The reply's "data"
 * array becomes a LinkedHashMap keyed by item id, and its "pagination" object becomes a
 * Pagination. A null reply and any exception during parsing take the same error path, which hands
 * the bus to LayoutInflaterHelper.unregister and posts nothing.
 */
package app.trend.ui;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.EventBusHelper;
import app.network3.ApiRequest;
import app.repo.TextUtils2;
import app.util.text.PhoneUtils;
import app.util2.DateFormatsKt;

import app.util.LayoutInflaterHelper;

import app.network3.ApiResponse;

import paging.Pagination;

import trenddetail.ExtraLoadedEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fetches trends. Mode 4218 is the paged list that posts a TrendResult; mode 4219 is a related
 * lookup capped at four entries that posts an ExtraLoadedEvent.
 */
public final class TrendRequest extends ApiRequest {
   /**
    * requestMode picks which event onResponse posts; page is read only when building the
    * TrendResult.
    */
   public int requestMode;
   public String page;

   /**
    * Example: center "c1", search "a b" and page "2" give
    * "v1/trends?center=c1&search=a%20b&page=2&limit=20" after baseUrl.
    */
   public TrendRequest(String center, String search, String page) {
      this.requestMode = 4218;
      this.page = "";
      // The search text is percent-encoded; center and page are inserted as given.
      this.setUrl(this.baseUrl + String.format("v1/trends?center=%s&search=%s&page=%s&limit=20", Arrays.copyOf(new Object[]{center, Uri.encode(search), page}, 3)));
      this.page = page;
   }

   /**
    * The related lookup requires a non-null id and leaves page empty. It inserts all four values
    * as given and asks for at most four entries.
    */
   public TrendRequest(String center, String tags, String brand, String id) {
      super();
      Intrinsics.checkNotNullParameter(id, "id");
      this.page = "";
      this.requestMode = 4219;
      this.setUrl(this.baseUrl + String.format("v1/trends?limit=4&center=%s&tags=%s&brand=%s&entry_id=%s", Arrays.copyOf(new Object[]{center, tags, brand, id}, 4)));
   }

   @Override
   public final void onResponse(ApiResponse response) {
      Class<EventBusHelper> busClass = EventBusHelper.class;
      EventBusHelper bus;
      // The bus is a lazily created singleton; it is created and read under the class lock, so
      // concurrent responses share one instance.
      synchronized (busClass) {
         if (EventBusHelper.instance == null) {
            EventBusHelper.instance = new EventBusHelper();
         }
         bus = EventBusHelper.instance;
      }

      if (bus != null) {
         TextUtils2.install(bus);
      }

      // A null reply ends after the error call, without any event.
      if (response == null) {
         EventBusHelper errorBus;
         synchronized (busClass) {
            if (EventBusHelper.instance == null) {
               EventBusHelper.instance = new EventBusHelper();
            }
            errorBus = EventBusHelper.instance;
         }

         if (errorBus != null) {
            LayoutInflaterHelper.unregister(errorBus);
         }

         return;
      }

      try {
         JSONObject body = (JSONObject) response.data;
         JSONArray items;
         if (body != null) {
            // getJSONArray and getJSONObject throw when the key is missing, so a reply without
            // "data" or "pagination" goes to the catch block.
            items = body.getJSONArray("data");
         } else {
            items = null;
         }

         JSONObject paginationBody = (JSONObject) response.data;
         JSONObject paginationJson;
         if (paginationBody != null) {
            paginationJson = paginationBody.getJSONObject("pagination");
         } else {
            paginationJson = null;
         }

         // Each pagination field is read with getInt, which also throws when the field is absent.
         Pagination pagination = new Pagination(
               paginationJson != null ? Integer.valueOf(paginationJson.getInt("currentPage")) : null,
               paginationJson != null ? Integer.valueOf(paginationJson.getInt("totalPages")) : null,
               paginationJson != null ? Integer.valueOf(paginationJson.getInt("limit")) : null,
               paginationJson != null ? Integer.valueOf(paginationJson.getInt("totalResult")) : null);
         LinkedHashMap<String, TrendItem> map = new LinkedHashMap<>();
         int count;
         if (items != null) {
            count = items.length();
         } else {
            count = 0;
         }

         for (int index = 0; index < count; ++index) {
            JSONObject itemJson;
            if (items != null) {
               itemJson = items.getJSONObject(index);
            } else {
               itemJson = null;
            }

            Integer id;
            if (itemJson != null) {
               id = Integer.valueOf(itemJson.getInt("id"));
            } else {
               id = null;
            }

            if (itemJson != null) {
               // The slug value is discarded, but getString still throws when the key is missing,
               // which fails the whole reply.
               itemJson.getString("slug");
            }

            String date;
            if (itemJson != null) {
               date = itemJson.getString("date");
            } else {
               date = null;
            }

            String brand;
            if (itemJson != null) {
               brand = itemJson.getString("brand");
            } else {
               brand = null;
            }

            String image;
            if (itemJson != null) {
               image = itemJson.getString("featured_image");
            } else {
               image = null;
            }

            String title;
            if (itemJson != null) {
               title = itemJson.getString("title");
            } else {
               title = null;
            }

            String startDate;
            if (itemJson != null) {
               startDate = itemJson.getString("start_date");
            } else {
               startDate = null;
            }

            String endDate;
            if (itemJson != null) {
               endDate = itemJson.getString("end_date");
            } else {
               endDate = null;
            }

            // Item ids are the decimal text of the integer id, so 42 becomes "42".
            TrendItem item = new TrendItem(String.valueOf(id));
            // The date is parsed and then reformatted through DateFormatsKt, and stored as display
            // text.
            item.date = DateFormatsKt.formatDate(DateFormatsKt.parseDate(date));
            item.brand = brand;
            item.image = image;
            item.title = title;
            item.startDate = DateFormatsKt.parseDate(startDate);
            item.endDate = DateFormatsKt.parseDate(endDate);
            item.summary = "";
            JSONArray tags;
            if (itemJson != null) {
               tags = itemJson.getJSONArray("tag");
            } else {
               tags = null;
            }

            String tagString = "";
            int tagCount;
            if (tags != null) {
               tagCount = tags.length();
            } else {
               tagCount = 0;
            }

            for (int tagIndex = 0; tagIndex < tagCount; ++tagIndex) {
               String tag;
               if (tags != null) {
                  tag = tags.getString(tagIndex);
               } else {
                  tag = null;
               }

               // Blank tags are skipped: ["new", " ", "sale"] adds new and sale to tags and builds
               // "new,sale,".
               if (PhoneUtils.isNotBlank(tag)) {
                  ArrayList<String> tagList = item.tags;
                  tagList.add(tag);
                  tagString = tagString + tag + ",";
               }
            }

            // Drops the trailing comma, so "new,sale," becomes "new,sale". With no usable tags the
            // string stays "", and tagString is left unset.
            if (tagString.length() > 1) {
               String joined = tagString.substring(0, tagString.length() - 1);
               Intrinsics.checkNotNullExpressionValue(joined, "this as java.lang.String\u2026ing(startIndex, endIndex)");
               item.tagString = joined;
            }

            Date start = item.startDate;
            String startText;
            if (start != null) {
               startText = DateFormatsKt.formatDate(start);
            } else {
               startText = null;
            }

            if (item.endDate != null) {
               PhoneUtils.isBlank(startText);
               DateFormatsKt.formatDate(item.endDate);
            }

            new Date();
            // The LinkedHashMap keeps reply order; a repeated id replaces the earlier item but
            // keeps its first position.
            map.put(item.getId(), item);
         }

         EventBusHelper resultBus;
         Object event;
         if (4219 == this.requestMode) {
            // A related lookup with no entries posts nothing.
            if (map.size() <= 0) {
               return;
            }

            synchronized (busClass) {
               if (EventBusHelper.instance == null) {
                  EventBusHelper.instance = new EventBusHelper();
               }
               resultBus = EventBusHelper.instance;
            }

            if (resultBus == null) {
               return;
            }

            // The event pairs the items with this request's requestKey.
            event = new ExtraLoadedEvent(this.requestKey, map);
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

            // The list mode posts the items, the parsed pagination and the requested page.
            event = new TrendResult(map, pagination, this.page);
         }

         resultBus.post(event);
      } catch (Exception e) {
         // Any failure, including a JSONException or a failed cast of response.data, ends in the
         // same error call as a null reply.
         EventBusHelper errorBus;
         synchronized (busClass) {
            if (EventBusHelper.instance == null) {
               EventBusHelper.instance = new EventBusHelper();
            }
            errorBus = EventBusHelper.instance;
         }

         if (errorBus != null) {
            LayoutInflaterHelper.unregister(errorBus);
         }
      }
   }
}
