/*
 * Scroll listener that loads more notification search results as the user nears the end of the
 * list. On a qualifying scroll it appends a PageRequest placeholder to the activity's data and
 * refreshes the adapter. It then asks the activity for the next page and sets firstLoad, so no
 * further request fires until that flag is reset.
 */
package notification;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemList2;
import app.base.ShopItem;

import paging.PageRequest;

import welrerix.retail.myvincom.searchnotify.SearchNotifyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final SearchNotifyActivity activity;

    public InfiniteScrollListener(SearchNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // firstLoad acts as an in-flight guard. The cast assumes a LinearLayoutManager, and a null
        // layout manager makes the scroll a no-op.
        if (layoutManager != null && !this.activity.firstLoad) {
            int itemCount = layoutManager.getItemCount();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            // load the next page once the last visible item is within 5 of the end
            if (this.activity.page < this.activity.total && itemCount <= lastVisible + 5) {
                ShopItem pageRequest = new PageRequest();
                this.activity.pendingQuery = pageRequest.getId();
                ItemList2 data = this.activity.data;
                if (data == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("data");
                    throw null;
                }
                data.add(pageRequest);
                RecyclerView.Adapter adapter = this.activity.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                SearchNotifyActivity searchNotifyActivity = this.activity;
                // page is incremented before the call, so with page 2 of total 5 the request is
                // for page 3, and page stays at 3 afterwards.
                searchNotifyActivity.requestPage(++searchNotifyActivity.page, false);
                this.activity.firstLoad = true;
            }
        }
    }
}
