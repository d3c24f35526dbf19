/*
 * Watches the news list's scrolling and, when the last visible row comes within five rows of the
 * end, adds a PageRequest placeholder to the list, advances the fragment's page and sends a
 * NotificationRequest for "news" with that page. It reads and writes the fragment's public paging
 * fields directly: loading blocks repeat requests until the fragment's NewsResult handler clears
 * it, and requestId lets that handler remove the placeholder.
 */
package app.notify;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemList2;
import app.base.ShopItem;


import paging.PageRequest;

import kotlin.jvm.internal.Intrinsics;

import app.notification.NotificationRequest;

public final class NewsScrollListener extends RecyclerView.OnScrollListener {
    public final NotifyEventFragment fragment;

    public NewsScrollListener(NotifyEventFragment notifyFragment) {
        fragment = notifyFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Load the next page once the end of the list is within five items
        if (linearLayoutManager != null && !fragment.loading && ( fragment.page <  fragment.maxPage && linearLayoutManager.getItemCount() <= linearLayoutManager.findLastVisibleItemPosition() + 5)) {
            // Example: with 20 items and last visible position 15, 20 <= 15 + 5 holds and a page
            // loads; nothing loads once page has reached maxPage.
            ShopItem item = new PageRequest();
            // The placeholder's id is kept so the result handler can remove it with removeByKey.
            fragment.requestId = item.getItemId();
            ItemList2 itemList = fragment.data;
            if (itemList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            itemList.add(item);
            NotifyEventFragment notifyEventFragment = fragment;
            NotifyListBinding binding = notifyEventFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView2 = (RecyclerView) binding.recyclerView;
            // Refresh the list so the loading item shows
            recyclerView2.post(() -> {
                RecyclerView.Adapter<?> listAdapter = recyclerView2.getAdapter();
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            });
            // Advanced before the request is built, so page 1 becomes a request for page 2.
            notifyEventFragment.page++;
            new NotificationRequest(notifyEventFragment.accessToken, "news", String.valueOf(notifyEventFragment.page)).send();
            // Further scroll events are ignored from here until a NewsResult sets loading back to
            // false.
            fragment.loading = true;
        }
    }
}
