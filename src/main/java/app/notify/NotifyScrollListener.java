/*
 * Pages the trend notification list as the user scrolls. When the last visible row comes within
 * five rows of the end and more pages remain, it adds a placeholder item to the fragment's store
 * and records that item's id as the fragment's cursor. It then advances the page and sends a
 * request for it. TrendNotifyFragment's result handler later removes that placeholder by cursor
 * and clears loading, which lets this check run again.
 */
package app.notify;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemList2;
import app.base.ShopItem;
import app.notification.NotificationRequest;

import paging.PageRequest;


public final class NotifyScrollListener extends RecyclerView.OnScrollListener {
    public final TrendNotifyFragment outer;

    public NotifyScrollListener(TrendNotifyFragment fragment) {
        super();
        this.outer = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Returning while loading is set keeps one page request in flight; the flag starts true,
        // so scrolling loads nothing before the first result arrives.
        if (layoutManager == null || this.outer.loading) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        // Example: with 20 items and last visible position 15, 20 <= 20 holds and a load starts;
        // at position 14, 20 <= 19 fails and nothing happens.
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // Load the next page once the list end is within five items
        if (this.outer.page < this.outer.totalCount && itemCount <= lastVisible + 5) {
            ShopItem pageRequest = new PageRequest();
            outer.cursor = pageRequest.getItemId();
            ItemList2 refreshableItemStore = outer.data;
            if (refreshableItemStore == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            refreshableItemStore.add(pageRequest);
            TrendNotifyFragment fragment = outer;
            NotifyListBinding binding = fragment.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Posting defers the adapter update until after this scroll callback, at the index of
            // the item just added.
            binding.recyclerView.post(() -> fragment.adapter.notifyItemInserted(fragment.data.getSize() - 1));
            outer.page = outer.page + 1;

            TrendNotifyFragment outer2 = outer;
            new NotificationRequest(outer2.accessToken, "trend", String.valueOf(outer2.page)).send();
            
            outer.loading = true;
        }
    }
}
