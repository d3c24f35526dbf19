package app.feed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of a search-result tab (fragment_news_search, fragment_promo_search, fragment_store_search,
 * fragment_trend_search): a SwipeRefreshLayout root holding the no-result include and the list.
 */
public final class FeedSearchBinding {
    public final SwipeRefreshLayout root;
    public final NoResultSearchBinding noResultSearch;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public FeedSearchBinding(SwipeRefreshLayout root, NoResultSearchBinding noResultSearch,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.noResultSearch = noResultSearch;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
