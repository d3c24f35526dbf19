/*
 * Loads the next page of trend search results when the last item of the trend list becomes fully
 * visible. On such a scroll it appends a PageRequest item to dataTrend, stores that item's id as
 * cursor and notifies trendAdapter. It then advances page, starts a GlobalSearchRequest of type
 * "trend" on a pool and sets initialLoad, so later scroll events return at once while that flag
 * stays true.
 */
package app.feed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemList2;
import app.base.ItemListAdapter;
import app.base.ShopItem;
import paging.PageRequest;
import app.search.GlobalSearchRequest;

import kotlin.jvm.internal.Intrinsics;

public final class TrendScrollListener extends RecyclerView.OnScrollListener {

    private final TrendSearchFragment fragment;

    public TrendScrollListener(TrendSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView,
            int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        final LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();

        // initialLoad, set by an earlier load, keeps requests from overlapping. Paging ends once
        // page reaches totalCount, for example page 5 with totalCount 5.
        if (fragment.initialLoad) return;
        if (fragment.page >= fragment.totalCount) return;
        if (layoutManager == null) return;

        // For example, with 10 items in dataTrend, only a last completely visible position of 9
        // goes on; a position of 8 returns.
        int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
        ItemList2 dataSource = fragment.dataTrend;
        if (dataSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }

        // Only load more once the last item is on screen.
        if (lastVisible != dataSource.getSize() - 1) return;

        ShopItem request = new PageRequest();
        String token = request.getItemId();
        // A null id is replaced by an empty string, so cursor is never null.
        fragment.cursor = (token != null) ? token : "";

        dataSource = fragment.dataTrend;
        if (dataSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        dataSource.add(request);

        // trendAdapter must be assigned before scrolling. If it is null, the Kotlin runtime throws
        // UninitializedPropertyAccessException naming it.
        ItemListAdapter adapter = fragment.trendAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trendAdapter");
            throw null;
        }
        dataSource = fragment.dataTrend;
        if (dataSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        adapter.notifyItemInserted(dataSource.getSize());

        // page is incremented before the request is built, so a list on page 1 asks for page 2.
        fragment.page++;

        // Kept as searchRequest, so a new keyword marks this page's request done.
        fragment.searchRequest = new GlobalSearchRequest(
                fragment.slug,
                fragment.query,
                "trend",
                fragment.page
        );
        fragment.searchRequest.runOnPool();

        fragment.initialLoad = true;
    }
}
