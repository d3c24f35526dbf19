/*
 * Runs the trend search screen. onCreate binds the header, no-result panel, list and
 * pull-to-refresh views, and connects the query box, close controls and refresh gesture to
 * listeners that receive this activity. Results arrive as TrendResult events on the main thread.
 * Each one updates the page counters, appends its items to the RefreshableItemStore that
 * TrendListAdapter also reads, and redraws the list. A pull-to-refresh keeps its spinner running
 * until one of two things happens: the next result clears the store before adding its page, or a
 * RefreshEvent stops the spinner.
 */
package welrerix.retail.myvincom.trend;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.ThreadMode;

import app.screens.NotifyRefreshListener;


import app.binding.SearchHeaderBinding;

import app.contentlinks.SearchEditorActionListener;

import app.base.BaseActivity;
import app.base.RefreshableItemStore;

import app.core.PrefsStore;

import app.trend.ui.SearchTextWatcher;
import app.trend.ui.SearchTrendScrollListener;
import app.trend.ui.TrendListAdapter;
import app.trend.ui.TrendResult;

import app.message.CountResultMessage;

import app.util2.ViewUtils;

import org.greenrobot.eventbus.Subscribe;

import app.clicks.ClickDispatcher;


import paging.Pagination;
import app.events.RefreshEvent;

import androidx.viewbinding.ViewBindings;

import app.binding.SearchScreenBinding;

import vn.syrimex.welrerix.app.R;

public final class SearchTrendActivity extends BaseActivity {

    /**
     * Assigned only in onCreate, after every required view is found; both event handlers read it,
     * so they depend on onCreate having completed.
     */
    public SearchScreenBinding binding;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Backing store shared with trendAdapter; each result appends to it, and only a refresh in
     * progress empties it first.
     */
    public RefreshableItemStore listTrend;

    public TrendListAdapter trendAdapter;
    /**
     * Filled from the SLUG_CENTER preference in onCreate; String.valueOf turns a null lookup into
     * the text "null", so the field is never null.
     */
    public String slugCenter = "";
    public String query = "";
    /**
     * Page reported by the latest result; it stays 1 until a result arrives and falls back to 1
     * when a result omits it.
     */
    public int currentPage = 1;
    /**
     * Holds the total page count from the pagination, not the result count; 0 when the result
     * leaves it out.
     */
    public int totalCount;
    public boolean isFirstLoad = true;
    public String keyword = "";


    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(TrendResult data) {
        isFirstLoad = false;
        Pagination pagination = data.getPagination();
        // A pagination with totalPages and currentPage both null gives totalCount 0 and
        // currentPage 1, so the result is handled as a first page.
        totalCount = pagination.totalPages == null ? DEFAULT_VALUE : pagination.totalPages;
        currentPage = pagination.currentPage == null ? DEFAULT_VALUE + 1 : pagination.currentPage;

        // Only a refresh in progress clears the store, so ordinary page loads append below the
        // earlier items instead of replacing them.
        if (((SwipeRefreshLayout) binding.swipeRefresh).isRefreshing()) {
            listTrend.clearItems();
            ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
        }

        listTrend.setHeader(keyword);

        // The count message is added with the first page only, with a missing count shown as 0.
        if (currentPage == 1) {
            listTrend.addMessage(new CountResultMessage(pagination.totalResult == null ? DEFAULT_VALUE : pagination.totalResult));
        }
        listTrend.addItems(data.getItems());

        // The list is shown only when the store holds more than one entry; with one or none the
        // no-result panel appears instead.
        if (listTrend.getSize() > 1) {
            ViewUtils.hide(binding.noResultSearch.getRoot());
            ViewUtils.show((RecyclerView) binding.recyclerView);
        } else {
            ViewUtils.show(binding.noResultSearch.getRoot());
            ViewUtils.hide((RecyclerView) binding.recyclerView);
            // The query is formatted into the query_value resource and the result is parsed as
            // HTML, so markup in that resource is rendered.
            binding.noResultSearch.message.setText(
                    Html.fromHtml(getString(R.string.query_value, query), Html.FROM_HTML_MODE_COMPACT));
        }

        // A full redraw is used because the store may have been cleared as well as appended to.
        trendAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_search_trend_new, null, false);
        // Each required child view is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.header;
        View headerView = ViewBindings.findChildViewById(view, R.id.header);
        if (headerView != null) {
            SearchHeaderBinding header = SearchHeaderBinding.bind(headerView);
            missingId = R.id.noResultSearch;
            View noResultView = ViewBindings.findChildViewById(view, R.id.noResultSearch);
            if (noResultView != null) {
                SearchScreenBinding.NoResult noResult = new SearchScreenBinding.NoResult((ConstraintLayout) noResultView, (TextView) ViewBindings.findChildViewById(noResultView, R.id.txtQueryText));
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    missingId = R.id.swipeRefresh;
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view,
                            R.id.swipeRefresh);
                    if (swipeRefresh != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        // binding is assigned here, before any listener that reads it is attached
                        // below.
                        setContentView((binding = new SearchScreenBinding(root, header, noResult, recyclerView, swipeRefresh)).getRoot());

                        ((SearchHeaderBinding) binding.header).queryInput.setHint(getString(R.string.search_trend));
                        binding.header.cancelText.setOnClickListener(v -> finish());

                        binding.header.closeIcon.setOnClickListener(new ClickDispatcher(this, 22));

                        ((SearchHeaderBinding) binding.header).queryInput.requestFocus();

                        ((SearchHeaderBinding) binding.header).queryInput
                                .setOnEditorActionListener(new SearchEditorActionListener(this, 1));
                        SearchTextWatcher searchTextWatcher = new SearchTextWatcher(this);
                        ((SearchHeaderBinding) binding.header).queryInput.addTextChangedListener(searchTextWatcher);

                        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
                        ((SwipeRefreshLayout) binding.swipeRefresh).setColorSchemeColors(getColor(R.color.colorD2232A));
                        ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(
                                new NotifyRefreshListener(this, 17));

                        listTrend = new RefreshableItemStore();
                        // Shared preferences store, created on first use
                        PrefsStore prefs;
                        // The class lock makes the null check and the creation a single step, so
                        // two callers cannot each create their own instance.
                        synchronized (PrefsStore.class) {
                            if (PrefsStore.instance == null) {
                                PrefsStore.instance = new PrefsStore(this);
                            }
                            prefs = PrefsStore.instance;
                        }
                        slugCenter = String.valueOf(prefs != null ? prefs.getString("SLUG_CENTER") : null);
                        trendAdapter = new TrendListAdapter(listTrend);
                        ((RecyclerView) binding.recyclerView).setAdapter(trendAdapter);
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        ((RecyclerView) binding.recyclerView).addOnScrollListener(new SearchTrendScrollListener(this));
                        // Returning here is the only success path; leaving any nested null check
                        // falls through to the exception below.
                        return;
                    }
                }
            }
        }
        // getResourceName yields the full resource name of the missing id for the exception
        // message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RefreshEvent event) {
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
    }

}
