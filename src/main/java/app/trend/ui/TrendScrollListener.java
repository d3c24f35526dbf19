/*
 * Requests the next page of the main trend list as the user nears its end. It reads the activity's
 * firstLoad flag, page and total, appends a loading row to data and passes the new size to the
 * adapter. It then sends a TrendRequest for the stored center with an empty search.
 */
package app.trend.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemList2;
import app.base.ItemListAdapter;
import app.base.ShopItem;

import paging.PageRequest;

import welrerix.retail.myvincom.trend.TrendActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TrendScrollListener extends RecyclerView.OnScrollListener {
   public final TrendActivity activity;
   public final String center;

   public TrendScrollListener(TrendActivity activity, String center) {
      this.activity = activity;
      this.center = center;
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      if (layoutManager != null && !this.activity.firstLoad) {
         int itemCount = layoutManager.getItemCount();
         int lastVisible = layoutManager.findLastVisibleItemPosition();
         // Loads only while page is below total and the last visible row is within five of the
         // item count. With 20 items, position 15 triggers a load and position 14 does not.
         if (this.activity.page < this.activity.total && itemCount <= lastVisible + 5) {
            ShopItem loadingItem = new PageRequest();
            TrendActivity trendActivity = this.activity;
            // The activity's query field takes the loading item's id.
            trendActivity.query = loadingItem.getItemId();
            ItemList2 data = trendActivity.data;
            if (data == null) {
               Intrinsics.throwUninitializedPropertyAccessException("data");
               throw null;
            }

            data.add(loadingItem);
            ItemListAdapter adapter = this.activity.adapter;
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("adapter");
               throw null;
            }

            data = this.activity.data;
            if (data == null) {
               Intrinsics.throwUninitializedPropertyAccessException("data");
               throw null;
            }

            adapter.showWarning(data.size());
            // page rises before the request is built, so page 3 asks for "4". firstLoad then stays
            // true and blocks further requests until other code clears it.
            this.activity.page++;
            new TrendRequest(this.center, "", String.valueOf(this.activity.page)).execute();
            this.activity.firstLoad = true;
         }
      }

   }
}
