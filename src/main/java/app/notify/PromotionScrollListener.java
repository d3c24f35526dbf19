/*
 * Pages the promotion list as the user scrolls. When the last visible row comes within five rows
 * of the end, it adds a PageRequest placeholder, advances the fragment's page and sends a
 * NotificationRequest for "promotion" with that page. It shares the fragment's public fields:
 * loading blocks repeat requests until something clears it, and cursor holds the placeholder's id.
 */
package app.notify;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemList2;
import app.base.ShopItem;

import paging.PageRequest;


import kotlin.jvm.internal.Intrinsics;

import app.notification.NotificationRequest;

public final class PromotionScrollListener extends RecyclerView.OnScrollListener {
    public final PromoNotifyFragment fragment;

    public PromotionScrollListener(PromoNotifyFragment promoFragment) {
        fragment = promoFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Load the next page once the end of the list is within five items
        if (linearLayoutManager != null && !fragment.loading && ( fragment.page <  fragment.totalCount && linearLayoutManager.getItemCount() <= linearLayoutManager.findLastVisibleItemPosition() + 5)) {
            // Example: with 30 items and last visible position 26, 30 <= 26 + 5 holds. Paging also
            // requires page to be below the fragment's totalCount.
            ShopItem item = new PageRequest();
            // The placeholder's id is stored in cursor so it can be found again later.
            fragment.cursor = item.getItemId();

            ItemList2 itemList = fragment.data;
            if (itemList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            itemList.add(item);
            PromoNotifyFragment promoNotifyFragment = fragment;
            NotifyListBinding mapDataDao = promoNotifyFragment.binding;
            if (mapDataDao == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView2 = (RecyclerView) mapDataDao.recyclerView;
            // Refresh the list so the loading item shows
            recyclerView2.post(() -> {
                RecyclerView.Adapter<?> listAdapter = recyclerView2.getAdapter();
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            });
            // Incremented before the request, so the number sent is the page after the current
            // one.
            promoNotifyFragment.page++;
            new NotificationRequest(promoNotifyFragment.accessToken, "promotion", String.valueOf(promoNotifyFragment.page)).send();
            // Set after sending, so later scroll events do nothing until loading is cleared again.
            fragment.loading = true;
        }
    }
}
