/*
 * Loads the next page of news search results when the user scrolls the fragment's list so that its
 * last item is fully visible. On such a scroll it appends a PageRequest item to the fragment's
 * data, tells the adapter, advances page and starts a GlobalSearchRequest of type "news" for that
 * page on a pool. It reads and writes the fragment's fields directly, and it sets needsReload so
 * that later scroll events do nothing while that flag stays true.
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

public final class NewsScrollListener extends RecyclerView.OnScrollListener {

    private final NewsSearchFragment fragment;

    public NewsScrollListener(NewsSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView,
            int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        final LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();

        // needsReload stops a second load from starting while one is pending. Once page reaches
        // totalPage, every page has been fetched: with page 3 and totalPage 3 the listener returns
        // here.
        if (fragment.needsReload
                || fragment.page >= fragment.totalPage
                || layoutManager == null) {
            return;
        }

        int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
        ItemList2 dataSource = fragment.data;
        // data and adapter must be assigned before scrolling starts. A null field makes the Kotlin
        // runtime throw UninitializedPropertyAccessException naming it, so the throw null after it
        // is never reached.
        if (dataSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }

        // Only load more once the last item is on screen.
        if (lastVisible != dataSource.getSize() - 1) {
            return;
        }

        ShopItem request = new PageRequest();
        String token = request.getItemId();
        // A null id becomes an empty string, so pagingToken is never null.
        fragment.pagingToken = (token != null) ? token : "";

        dataSource = fragment.data;
        if (dataSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        dataSource.add(request);

        ItemListAdapter adapter = fragment.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        dataSource = fragment.data;
        if (dataSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        adapter.notifyItemInserted(dataSource.getSize());

        // page is incremented before the request is built, so a fragment on page 1 asks for page
        // 2.
        fragment.page++;

        // Kept as the fragment's loader, so a new keyword marks this page's request done.
        fragment.setNewsLoader(new GlobalSearchRequest(
                fragment.slug,
                fragment.keyword,
                "news",
                fragment.page
        ));
        fragment.getNewsLoader().runOnPool();

        fragment.needsReload = true;
    }
}
