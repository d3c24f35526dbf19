/*
 * Loads the next page of search results once the user scrolls to the end of the trend list. It
 * reads and writes the activity's paging state: isFirstLoad acts as a busy flag and currentPage is
 * compared with totalCount. A loading row is appended to listTrend and the new size goes to
 * trendAdapter before a TrendRequest for the next page is sent.
 */
package app.trend.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemList2;
import app.base.ItemListAdapter;
import app.base.ShopItem;

import paging.PageRequest;

import welrerix.retail.myvincom.trend.SearchTrendActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTrendScrollListener extends RecyclerView.OnScrollListener {
   public final SearchTrendActivity activity;

   public SearchTrendScrollListener(SearchTrendActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      SearchTrendActivity current = this.activity;
      // No load starts while isFirstLoad is true, once currentPage has reached totalCount, or when
      // the list has no layout manager.
      if (!current.isFirstLoad && current.currentPage < current.totalCount && layoutManager != null) {
         int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
         ItemList2 listTrend = this.activity.listTrend;
         if (listTrend == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listTrend");
            throw null;
         }

         // Triggers only when the last fully visible row is the final list entry; with 20 entries
         // that is position 19.
         if (lastPosition == listTrend.size() - 1) {
            ShopItem loadingItem = new PageRequest("LOADING");
            SearchTrendActivity searchActivity = this.activity;
            String loadingId = loadingItem.getItemId();
            String keyword = loadingId;
            if (loadingId == null) {
               keyword = "";
            }

            // The activity's keyword field takes the loading item's id, or "" when that id is
            // null.
            searchActivity.keyword = keyword;
            ItemList2 list = this.activity.listTrend;
            if (list == null) {
               Intrinsics.throwUninitializedPropertyAccessException("listTrend");
               throw null;
            }

            list.add(loadingItem);
            ItemListAdapter adapter = this.activity.trendAdapter;
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("trendAdapter");
               throw null;
            }

            ItemList2 updatedList = this.activity.listTrend;
            if (updatedList == null) {
               Intrinsics.throwUninitializedPropertyAccessException("listTrend");
               throw null;
            }

            // The adapter gets the list size counted after the loading row was appended.
            adapter.showWarning(updatedList.size());
            // currentPage rises before the request is built, so with currentPage 1 the request
            // asks for page "2".
            this.activity.currentPage++;
            SearchTrendActivity requestActivity = this.activity;
            new TrendRequest(requestActivity.slugCenter, requestActivity.query, String.valueOf(requestActivity.currentPage)).execute();
            // The flag blocks further requests from later scroll events until other code clears
            // it.
            this.activity.isFirstLoad = true;
         }
      }

   }
}
