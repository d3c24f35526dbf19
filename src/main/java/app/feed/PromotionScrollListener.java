/*
 * Loads the next page of promotion search results once the list scrolls within five items of its
 * end. On such a scroll it appends a PageRequest item to the fragment's data and posts an adapter
 * update. It then advances pageIndex, starts a GlobalSearchRequest of type "promotion" and sets
 * firstLoad, which makes later scroll events return at once while it stays true.
 */
package app.feed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemList2;
import app.base.ShopItem;
import paging.PageRequest;
import app.search.GlobalSearchRequest;

import kotlin.jvm.internal.Intrinsics;

public final class PromotionScrollListener extends RecyclerView.OnScrollListener {

    private final PromoSearchFragment fragment;

    public PromotionScrollListener(PromoSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        final LinearLayoutManager lm =
                (LinearLayoutManager) recyclerView.getLayoutManager();

        if (lm == null || fragment.firstLoad) return;

        int total = lm.getItemCount();
        int lastVisible = lm.findLastVisibleItemPosition();

        // Paging stops once pageIndex reaches totalCount. For example, with 20 items a last
        // visible position of 15 loads (20 > 20 is false), while 14 returns (20 > 19).
        if (fragment.pageIndex >= fragment.totalCount) return;
        // Start loading when within 5 items of the end.
        if (total > lastVisible + 5) return;

        ShopItem pageReq = new PageRequest();
        // The item's id is stored unchanged, and that includes null.
        fragment.searchKeyword = pageReq.getItemId();

        ItemList2 loader = fragment.data;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        loader.add(pageReq);

        FeedSearchBinding b = fragment.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The notification is queued on the view's handler, so it runs after this callback has
        // finished and reads adapter and data as they are at that point.
        b.recyclerView.post(() -> fragment.adapter.notifyItemInserted(fragment.data.getSize()));

        fragment.pageIndex++;

        // Kept as searchRequest, so a new keyword marks this page's request done.
        fragment.searchRequest = new GlobalSearchRequest(
                fragment.slugCenter,
                fragment.queryText,
                "promotion",
                fragment.pageIndex
        );
        fragment.searchRequest.runOnPool();

        fragment.firstLoad = true;
    }
}
