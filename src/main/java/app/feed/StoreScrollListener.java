/*
 * Loads the next page of store search results once the list scrolls within seven items of its end.
 * On such a scroll it appends a PageRequest item to the fragment's data, posts an adapter update
 * and advances pageIndex. It then reads the center slug from the shared PrefsStore and starts a
 * GlobalSearchRequest of type "store". Finally it sets firstLoad, after which scroll events return
 * early while that flag stays true.
 */
package app.feed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemList2;
import app.base.PoolTask;
import app.base.ShopItem;
import app.core.PrefsStore;
import paging.PageRequest;
import app.search.GlobalSearchRequest;

import kotlin.jvm.internal.Intrinsics;

public final class StoreScrollListener extends RecyclerView.OnScrollListener {

    private final StoreSearchFragment fragment;

    public StoreScrollListener(StoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(
            RecyclerView recyclerView,
            int dx,
            int dy
    ) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

        LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();

        if (layoutManager == null) return;
        if (fragment.firstLoad) return;

        int visibleCount = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        // Paging stops once pageIndex reaches totalCount. For example, with 20 items a last
        // visible position of 13 loads (20 > 20 is false), while 12 returns (20 > 19).
        if (fragment.pageIndex >= fragment.totalCount) return;
        // Start loading when within 7 items of the end.
        if (visibleCount > lastVisible + 7) return;

        ShopItem page = new PageRequest();
        fragment.searchKeyword = page.getItemId();

        // data must be assigned before scrolling. If it is null, the Kotlin runtime throws
        // UninitializedPropertyAccessException naming it.
        ItemList2 dataSource = fragment.data;
        if (dataSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        dataSource.add(page);

        FeedSearchBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Posting defers the notification until this callback has returned. The lambda reads
        // adapter and data only when it runs.
        binding.recyclerView.post(() ->
                fragment.adapter.notifyItemInserted(
                        fragment.data.getSize()
                )
        );

        fragment.pageIndex++;

        Context context = fragment.getContext();
        PrefsStore prefs;
        // PrefsStore is created lazily as one shared instance. Locking on the class stops two
        // threads from each creating one, and the fragment's context is used only on that first
        // creation.
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            prefs = PrefsStore.instance;
        }
        // The slug is read from the stored SLUG_CENTER preference, which falls back to an empty
        // string, rather than from a fragment field.
        String slugCenter = prefs != null
                ? prefs.getStringOrDefault("SLUG_CENTER", "")
                : null;

        fragment.searchRequest = new GlobalSearchRequest(
                slugCenter,
                fragment.queryText,
                "store",
                fragment.pageIndex
        );

        PoolTask request = fragment.searchRequest;
        if (request != null) {
            request.runOnPool();
        }
        fragment.firstLoad = true;
    }
}
