/*
 * Shows news search results in a scrolling list and loads them one page at a time. onCreate builds
 * the views by hand, reads the center slug from the shared preferences store, and wires up the
 * search header, pull-to-refresh and a scroll listener. The scroll listener sends a
 * NewsListRequest for the next page. The reply arrives as a NewsSection event, which
 * on(NewsSection) handles on the main thread: it fills the shared item store and switches between
 * the list and the no-result view. The idle flag and the currentPage and totalPages counters are
 * shared by the scroll listener and that handler, so the listener sends no further page until a
 * reply has been handled.
 */
package welrerix.retail.myvincom.news;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.clicks.ClickDispatcher;
import app.base.BaseActivity;
import app.base.ItemList2;
import app.base.ItemListAdapter;
import app.base.RefreshableItemStore;
import app.base.ShopItem;
import app.binding.SearchHeaderBinding;
import app.contentlinks.NewsAdapter;
import app.contentlinks.NewsListRequest;
import app.contentlinks.NewsSection;
import app.contentlinks.SearchEditorActionListener;
import app.core.PrefsStore;
import app.binding.SearchScreenBinding;
import app.message.CountResultMessage;
import paging.PageRequest;
import paging.Pagination;
import app.events.RefreshEvent;
import app.screens.NotifyRefreshListener;
import app.util2.ViewUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.syrimex.welrerix.app.R;

public final class SearchNewsActivity extends BaseActivity {
    /**
     * Created in onCreate over the same item store, so getAdapter throws if it is called before
     * then.
     */
    public NewsAdapter adapter;
    public SearchScreenBinding binding;
    /**
     * Holds every row the list shows, including the count row, the sections and any page-request
     * rows; the adapter, the scroll listener and on(NewsSection) all read and change this one
     * store.
     */
    public RefreshableItemStore itemStore;
    /**
     * Blocks paging while true. The scroll listener loads more only when it is false and sets it
     * to true after sending, and on(NewsSection) clears it again. Because it starts as true, no
     * page can load before the first reply arrives.
     */
    public boolean idle = true;
    /**
     * Page numbers start at 1; the scroll listener increments this before sending, and each reply
     * overwrites it with the server's page, or with 1 when the server sends none.
     */
    public int currentPage = 1;
    /**
     * Total pages from the last reply, or 0 when absent; 0 stops all paging while currentPage is 1
     * or more.
     */
    public int totalPages;
    /**
     * Read from preferences in onCreate and sent with each page request.
     */
    public String slug = "";
    /**
     * Used in the no-result message and sent with each page request.
     */
    public String query = "";
    /**
     * Id of the most recent page-request row that the scroll listener appended, or empty if it has
     * not added one; it is handed to the item store with each reply.
     */
    public String cursor = "";

    /**
     * Applies one page of results: it updates the paging counters, resets the list on a
     * pull-to-refresh, adds the count row for page 1 and the sections, and then shows either the
     * list or the no-result view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(NewsSection eventNews) {
        Intrinsics.checkNotNullParameter(eventNews, "eventNews");
        // Clearing the flag lets the scroll listener request the next page again.
        this.idle = false;
        HashMap data = eventNews.sections;
        Pagination pagination = eventNews.header;
        Integer totalPages = pagination.totalPages;
        this.totalPages = totalPages != null ? totalPages.intValue() : 0;
        Integer currentPage = pagination.currentPage;
        this.currentPage = currentPage != null ? currentPage.intValue() : 1;
        // A refresh in progress means this reply replaces the list, so the old rows are dropped
        // before the new page is added and the spinner is stopped here.
        if (((SwipeRefreshLayout) getBinding().swipeRefresh).isRefreshing()) {
            ItemList2 itemList2 = this.itemStore;
            if (itemList2 == null) {
                // throwUninitializedPropertyAccessException always throws, so the null assignment
                // after it never runs; the same guard comes before each read of the store below.
                Intrinsics.throwUninitializedPropertyAccessException("data");
                itemList2 = null;
            }
            itemList2.clear();
            ((SwipeRefreshLayout) getBinding().swipeRefresh).setRefreshing(false);
        }
        ItemList2 itemList22 = this.itemStore;
        if (itemList22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            itemList22 = null;
        }
        itemList22.setCursor(this.cursor);
        ItemList2 itemList23 = this.itemStore;
        if (itemList23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            itemList23 = null;
        }
        Integer totalCount = pagination.totalResult;
        // The count row is added before the sections, so a list that holds only this row has a
        // size of 1.
        // Only the first page gets the "N results" row.
        if (this.currentPage == 1) {
            itemList23.add(new CountResultMessage(totalCount != null ? totalCount.intValue() : 0));
        }
        ItemList2 itemList24 = this.itemStore;
        if (itemList24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            itemList24 = null;
        }
        itemList24.setSections(data);
        ItemList2 itemList25 = this.itemStore;
        if (itemList25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            itemList25 = null;
        }
        // On page 1, the count row alone gives a size of 1, so the no-result view is shown unless
        // setSections left more rows in the store.
        if (itemList25.size() > 1) {
            ConstraintLayout root = getBinding().noResultSearch.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.noResultSearch.root");
            ViewUtils.hide(root);
            RecyclerView recyclerView = (RecyclerView) getBinding().recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            ViewUtils.show(recyclerView);
        } else {
            SearchScreenBinding.NoResult noResultBinding = getBinding().noResultSearch;
            // Formats the query_value string resource with the current query.
            noResultBinding.message.setText(getString(R.string.query_value, new Object[]{this.query}));
            ConstraintLayout root2 = getBinding().noResultSearch.getRoot();
            Intrinsics.checkNotNullExpressionValue(root2, "binding.noResultSearch.root");
            ViewUtils.show(root2);
            RecyclerView recyclerView2 = (RecyclerView) getBinding().recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
            ViewUtils.hide(recyclerView2);
        }
        // A full refresh is needed because the store may have been cleared and rebuilt above.
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Looks up each required view by ID and builds the bindings by hand. If all the views are
     * found, it sets up the list, the header and the listeners and then returns; otherwise it
     * falls through and throws.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String str;
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_search_news, null, false);
        // Holds the ID being looked up, so the exception at the end can name the view that was
        // missing.
        int i = R.id.header;
        View findViewById = ViewBindings.findChildViewById(rootView, R.id.header);
        if (findViewById != null) {
            SearchHeaderBinding bind = SearchHeaderBinding.bind(findViewById);
            i = R.id.noResultSearch;
            View findViewById2 = ViewBindings.findChildViewById(rootView, R.id.noResultSearch);
            if (findViewById2 != null) {
                // Only the container is checked; the text view inside it is passed on without a
                // null check.
                SearchScreenBinding.NoResult bind2 = new SearchScreenBinding.NoResult((ConstraintLayout) findViewById2, (TextView) ViewBindings.findChildViewById(findViewById2, R.id.txtQueryText));
                i = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                if (recyclerView != null) {
                    i = R.id.swipeRefresh;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
                    if (swipeRefreshLayout != null) {
                        SearchScreenBinding shopListBinding = new SearchScreenBinding((ConstraintLayout) rootView, bind, bind2, recyclerView, swipeRefreshLayout);
                        this.binding = shopListBinding;
                        setContentView(getBinding().getRoot());
                        ((RecyclerView) getBinding().recyclerView).setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        this.itemStore = new RefreshableItemStore();
                        ((SearchHeaderBinding) getBinding().header).queryInput.setHint(getString(R.string.search_news_and_event));
                        // Lazily creates the shared preferences store
                        PrefsStore prefsStore;
                        synchronized (PrefsStore.class) {
                            if (PrefsStore.instance == null) {
                                PrefsStore.instance = new PrefsStore(this);
                            }
                            prefsStore = PrefsStore.instance;
                        }
                        if (prefsStore != null) {
                            // The slug defaults to an empty string when it has never been stored.
                            str = prefsStore.getStringOrDefault("SLUG_CENTER", "");
                        } else {
                            str = null;
                        }
                        this.slug = String.valueOf(str);
                        RefreshableItemStore itemList2 = this.itemStore;
                        if (itemList2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("data");
                            itemList2 = null;
                        }
                        // The adapter wraps the same store that the handlers change, so changes
                        // appear after a notify call.
                        this.adapter = new NewsAdapter(itemList2, 3);
                        ((RecyclerView) getBinding().recyclerView).setAdapter(getAdapter());
                        // The list starts invisible; on(NewsSection) later shows or hides it
                        // depending on the result size.
                        getBinding().recyclerView.setVisibility(View.INVISIBLE);
                        // Tapping cancel closes the screen.
                        getBinding().header.cancelText.setOnClickListener(v -> finish());
                        getBinding().header.closeIcon.setOnClickListener(new ClickDispatcher(this, 10));
                        ((SearchHeaderBinding) getBinding().header).queryInput.requestFocus();
                        ((SearchHeaderBinding) getBinding().header).queryInput.setOnEditorActionListener(new SearchEditorActionListener(this, 0));
                        // Shows the clear icon only while the query has non-blank text
                        TextWatcher textWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                Intrinsics.checkNotNullParameter(s, "s");
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                Intrinsics.checkNotNullParameter(s, "s");
                                ImageView imageView = ((SearchHeaderBinding) SearchNewsActivity.this.getBinding().header).closeIcon;
                                // Because the text is trimmed, a query of only spaces also hides
                                // the clear icon.
                                if (s.toString().trim().length() == 0) {
                                    imageView.setVisibility(View.GONE);
                                } else {
                                    imageView.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                Intrinsics.checkNotNullParameter(s, "s");
                            }
                        };
                        ((SearchHeaderBinding) getBinding().header).queryInput.addTextChangedListener(textWatcher);
                        // Requests the next page once the last item becomes visible
                        ((RecyclerView) getBinding().recyclerView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
                                Intrinsics.checkNotNullParameter(recyclerView2, "recyclerView");
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView2.getLayoutManager();
                                // Paging needs three things: no request waiting (idle is false),
                                // pages left, and a linear layout manager. For example, with
                                // totalPages 3 and currentPage 3, nothing more loads.
                                if (!SearchNewsActivity.this.idle && SearchNewsActivity.this.currentPage < SearchNewsActivity.this.totalPages && linearLayoutManager != null) {
                                    int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                                    ItemList2 itemList22 = SearchNewsActivity.this.itemStore;
                                    if (itemList22 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("data");
                                        itemList22 = null;
                                    }
                                    // Fires only when the last row is fully visible; with 10 rows
                                    // in the store, that means position 9.
                                    if (lastVisibleItem == itemList22.size() - 1) {
                                        // Appends a PageRequest row at the end of the list and
                                        // keeps its id as the cursor, or an empty string if the id
                                        // is null. With 10 rows, the new row lands at position 10
                                        // and notifyItemInserted(10) reports it.
                                        ShopItem item = new PageRequest();
                                        SearchNewsActivity searchNewsActivity = SearchNewsActivity.this;
                                        String cursor = item.getItemId();
                                        if (cursor == null) {
                                            cursor = "";
                                        }
                                        searchNewsActivity.cursor = cursor;
                                        ItemList2 itemList24 = SearchNewsActivity.this.itemStore;
                                        if (itemList24 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("data");
                                            itemList24 = null;
                                        }
                                        itemList24.add(item);
                                        ItemListAdapter adapter = SearchNewsActivity.this.getAdapter();
                                        ItemList2 itemList25 = SearchNewsActivity.this.itemStore;
                                        if (itemList25 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("data");
                                            itemList25 = null;
                                        }
                                        adapter.notifyItemInserted(itemList25.size() - 1);
                                        // Incremented before sending, so page 2 is requested after
                                        // page 1; the reply later overwrites it with the server's
                                        // value.
                                        SearchNewsActivity.this.currentPage++;
                                        NewsListRequest newsListRequest = new NewsListRequest(SearchNewsActivity.this.slug, SearchNewsActivity.this.query, String.valueOf(SearchNewsActivity.this.currentPage));
                                        newsListRequest.send();
                                        // Set after sending, so a second scroll event that comes
                                        // before the reply finds idle true and appends no further
                                        // row.
                                        SearchNewsActivity.this.idle = true;
                                    }
                                }
                            }
                        });
                        ((SwipeRefreshLayout) getBinding().swipeRefresh).setRefreshing(false);
                        ((SwipeRefreshLayout) getBinding().swipeRefresh).setColorSchemeColors(getColor(R.color.colorD2232A));
                        ((SwipeRefreshLayout) getBinding().swipeRefresh).setOnRefreshListener(new NotifyRefreshListener(this, 11));
                        // Returning here skips the missing-view error below.
                        return;
                    }
                }
            }
        }
        // Reached only when a required view is absent; i then holds the ID of that view.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the binding set in onCreate; before then it throws
     * UninitializedPropertyAccessException, so the trailing return null never runs.
     */
    public final SearchScreenBinding getBinding() {
        SearchScreenBinding shopListBinding = this.binding;
        if (shopListBinding != null) {
            return shopListBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Returns the adapter set in onCreate, or throws UninitializedPropertyAccessException if it is
     * called earlier.
     */
    public final NewsAdapter getAdapter() {
        NewsAdapter newsAdapter = this.adapter;
        if (newsAdapter != null) {
            return newsAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    /**
     * Stops the pull-to-refresh spinner without changing the list or the paging state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RefreshEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ((SwipeRefreshLayout) getBinding().swipeRefresh).setRefreshing(false);
    }
}
