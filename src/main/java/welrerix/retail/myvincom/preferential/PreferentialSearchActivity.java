/*
 * Runs a promotion search screen that shows paged results in a list and a no-result panel when
 * nothing matches. onCreate binds the layout and reads the saved center slug and the launch
 * extras. It wires the query box, the refresh control and the scroll listener, and it starts no
 * request of its own. Results arrive as PageModelHolder events on the main thread. They replace
 * the list during a pull-to-refresh and are appended otherwise. A page-1 result also adds a count
 * row.
 */
package welrerix.retail.myvincom.preferential;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseActivity;
import app.base.ItemList2;
import app.binding.SearchHeaderBinding;
import app.clicks.ActionClickListener;
import app.clicks.ClickDispatcher;
import app.core.PrefsStore;
import org.greenrobot.eventbus.Subscribe;
import kotlin.jvm.internal.Intrinsics;
import app.message.CountResultMessage;
import app.events.RefreshEvent;
import app.preferential.ui.PreferentialAdapter;
import app.preferential.ui.PreferentialItemList;
import app.preferential.ui.SearchEditorActionListener;
import app.preferential.ui.SearchScrollListener;
import app.preferential.ui.SearchTextWatcher;
import app.contact.PageModelHolder;
import app.screens.AppActionDispatcher;
import app.binding.SearchScreenBinding;
import androidx.viewbinding.ViewBindings;

import org.greenrobot.eventbus.ThreadMode;

import vn.syrimex.welrerix.app.R;

import java.util.HashMap;

public final class PreferentialSearchActivity extends BaseActivity {
    public static final int initialIndex = 0;

    /**
     * Set in onCreate once every required view is found. Each read goes through a null check that
     * throws, so any use before onCreate fails.
     */
    public SearchScreenBinding binding;

    /**
     * Created in onCreate before the adapter, which is built on this same list object.
     */
    public PreferentialItemList preferentialModelList;

    public PreferentialAdapter adapter;
    /**
     * Read once in onCreate from PrefsStore key "SLUG_CENTER". It is the text "null" only if the
     * store is unavailable.
     */
    public String slugCenter = "";
    /**
     * Starts at 1. A result counts as page 1 when this is 1, and only then is a count row added.
     */
    public int page = 1;
    /**
     * Taken from each result's page model, with a null total becoming 0.
     */
    public int totalPages;
    /**
     * Cleared by the first result event.
     */
    public boolean firstLoad = true;
    /**
     * Used in the no-result message. It is not the value passed to setKeyword.
     */
    public String keyword = "";
    /** Key of the loading row added while the next page loads. */
    public String loadingKey = "";
    public String query = "";
    /**
     * Launch extra "1". A missing extra becomes the text "null", so this default is always
     * overwritten.
     */
    public String promoType = "normal";
    /**
     * Launch extras "2", "3" and "4", respectively, each read through String.valueOf. These keys
     * are shifted by one from the ones the grid activity reads for similar fields.
     */
    public String centerId = "";
    public String extraParamB = "";
    public String extraParamC = "";

    /**
     * Delivered on the main thread, so the list, adapter and visibility updates happen on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(PageModelHolder pagemodelholder) {
        Intrinsics.checkNotNullParameter(pagemodelholder, "event");
        // This runs before the binding check, so firstLoad is cleared even if that check throws.
        firstLoad = false;
        SearchScreenBinding locationManagerBinding = binding;
        if (locationManagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            locationManagerBinding = null;
        }
        // When swipeRefresh.isRefreshing() is true, old results are dropped before appending and the spinner is
        // stopped.
        if (locationManagerBinding.swipeRefresh.isRefreshing()) {
            ItemList2 itemList = preferentialModelList;
            if (itemList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferentialModelList");
                itemList = null;
            }
            itemList.clear();
            SearchScreenBinding locationManagerBinding1 = binding;
            if (locationManagerBinding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                locationManagerBinding1 = null;
            }
            ((SwipeRefreshLayout) locationManagerBinding1.swipeRefresh).setRefreshing(false);
        }
        ItemList2 itemList1 = preferentialModelList;
        if (itemList1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferentialModelList");
            itemList1 = null;
        }
        // Passes loadingKey to the item list on every result.
        itemList1.setKeyword(loadingKey);
        // getPageModel() is dereferenced without a null check, and a null totalPages becomes 0.
        Integer total = pagemodelholder.getPageModel().totalPages;
        totalPages = total != null ? total : 0;
        // The count row is added before the items. For example, a first page with totalResult 5
        // and five items gives a list of size 6.
        if (page == 1) {
            ItemList2 itemList = preferentialModelList;
            if (itemList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferentialModelList");
                itemList = null;
            }
            Integer count = pagemodelholder.getPageModel().totalResult;
            itemList.addCount(new CountResultMessage(count != null ? count : 0));
        }
        ItemList2 itemList2 = preferentialModelList;
        if (itemList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferentialModelList");
            itemList2 = null;
        }
        // A missing items map throws before anything is appended, so the list keeps its earlier
        // rows.
        HashMap items = pagemodelholder.items;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("map");
            items = null;
        }
        itemList2.addAll(items);
        PreferentialAdapter preferentialAdapter = adapter;
        if (preferentialAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            preferentialAdapter = null;
        }
        // The adapter is redrawn before the visibility is chosen, so the list is current when it
        // becomes visible.
        preferentialAdapter.notifyDataSetChanged();
        ItemList2 itemList3 = preferentialModelList;
        if (itemList3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferentialModelList");
            itemList3 = null;
        }
        View view;
        if (itemList3.size() > 1) {
            SearchScreenBinding locationManagerBinding2 = binding;
            if (locationManagerBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                locationManagerBinding2 = null;
            }
            View recyclerView = locationManagerBinding2.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            recyclerView.setVisibility(View.VISIBLE);
            SearchScreenBinding locationManagerBinding3 = binding;
            if (locationManagerBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                locationManagerBinding3 = null;
            }
            view = locationManagerBinding3.noResultSearch.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "binding.noResultSearch.root");
        } else {
            SearchScreenBinding locationManagerBinding4 = binding;
            if (locationManagerBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                locationManagerBinding4 = null;
            }
            // The no-result message is formatted from keyword through the query_value string.
            locationManagerBinding4.noResultSearch.message.setText(getString(R.string.query_value, keyword));
            SearchScreenBinding locationManagerBinding5 = binding;
            if (locationManagerBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                locationManagerBinding5 = null;
            }
            View noResultRoot = locationManagerBinding5.noResultSearch.getRoot();
            Intrinsics.checkNotNullExpressionValue(noResultRoot, "binding.noResultSearch.root");
            noResultRoot.setVisibility(View.VISIBLE);
            SearchScreenBinding locationManagerBinding6 = binding;
            if (locationManagerBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                locationManagerBinding6 = null;
            }
            view = locationManagerBinding6.recyclerView;
            Intrinsics.checkNotNullExpressionValue(view, "binding.recyclerView");
        }
        // Hides whichever widget the branch chose. For example, size 1 shows the no-result panel
        // and hides the list.
        view.setVisibility(View.GONE);
    }

    /**
     * Binds the views, reads the stored slug and the launch extras, and wires the query input,
     * refresh and scroll handlers. A missing required view leads to the throw at the end.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater()
                .inflate(R.layout.activity_preferential_search, null, false);
        // Holds the id being looked up at each step, so the exception names the first missing
        // view.
        int missingId = R.id.header;
        View headerView = ViewBindings.findChildViewById(view, R.id.header);
        if (headerView != null) {
            SearchHeaderBinding headerBinding = SearchHeaderBinding.bind(headerView);
            missingId = R.id.noResultSearch;
            View noResultView = ViewBindings.findChildViewById(view, R.id.noResultSearch);
            if (noResultView != null) {
                // txtQueryText is looked up inside the no-result panel and is not among the ids
                // checked for the exception.
                SearchScreenBinding.NoResult noResultBinding = new SearchScreenBinding.NoResult((ConstraintLayout) noResultView, (TextView) ViewBindings.findChildViewById(noResultView, R.id.txtQueryText));
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    missingId = R.id.swipeRefresh;
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view,
                            R.id.swipeRefresh);
                    if (swipeRefresh != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        binding = new SearchScreenBinding(rootLayout, headerBinding, noResultBinding, recyclerView, swipeRefresh);
                        setContentView(rootLayout);
                        Context baseContext = getBaseContext();
                        PrefsStore prefsStore;
                        synchronized (PrefsStore.class) {
                            if (PrefsStore.instance == null) {
                                PrefsStore.instance = new PrefsStore(baseContext);
                            }
                            prefsStore = PrefsStore.instance;
                        }
                        // String.valueOf turns a null from an unavailable store into the text
                        // "null". A missing key gives "".
                        slugCenter = String.valueOf(prefsStore != null ? prefsStore.getStringOrDefault("SLUG_CENTER", "") : null);
                        Intent intent = getIntent();
                        Bundle extras = intent != null ? intent.getExtras() : null;
                        promoType = String.valueOf(extras != null ? extras.getString("1") : null);
                        Intent intent1 = getIntent();
                        Bundle extras1 = intent1 != null ? intent1.getExtras() : null;
                        centerId = String.valueOf(extras1 != null ? extras1.getString("2") : null);
                        Intent intent2 = getIntent();
                        Bundle extras2 = intent2 != null ? intent2.getExtras() : null;
                        extraParamB = String.valueOf(extras2 != null ? extras2.getString("3") : null);
                        Bundle extras3 = getIntent().getExtras();
                        extraParamC = String.valueOf(extras3 != null ? extras3.getString("4") : null);
                        preferentialModelList = new PreferentialItemList();
                        SearchScreenBinding locationManagerBinding = binding;
                        if (locationManagerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            locationManagerBinding = null;
                        }
                        ((SearchHeaderBinding) locationManagerBinding.header).queryInput.setHint(getString(R.string.search_promo));
                        SearchScreenBinding locationManagerBinding1 = binding;
                        if (locationManagerBinding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            locationManagerBinding1 = null;
                        }
                        ((SearchHeaderBinding) locationManagerBinding1.header).cancelText.setOnClickListener(new ClickDispatcher(this, 15));
                        SearchScreenBinding locationManagerBinding2 = binding;
                        if (locationManagerBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            locationManagerBinding2 = null;
                        }
                        ((SearchHeaderBinding) locationManagerBinding2.header).closeIcon.setOnClickListener(new ActionClickListener(this, 14));
                        SearchScreenBinding locationManagerBinding3 = binding;
                        if (locationManagerBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            locationManagerBinding3 = null;
                        }
                        ((SearchHeaderBinding) locationManagerBinding3.header).queryInput.requestFocus();
                        SearchScreenBinding locationManagerBinding4 = binding;
                        if (locationManagerBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            locationManagerBinding4 = null;
                        }
                        ((SearchHeaderBinding) locationManagerBinding4.header).queryInput.setOnEditorActionListener(new SearchEditorActionListener(this, 0));
                        SearchTextWatcher searchTextWatcher = new SearchTextWatcher(this);
                        SearchScreenBinding locationManagerBinding5 = binding;
                        if (locationManagerBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            locationManagerBinding5 = null;
                        }
                        ((SearchHeaderBinding) locationManagerBinding5.header).queryInput.addTextChangedListener(searchTextWatcher);
                        SearchScreenBinding locationManagerBinding6 = binding;
                        if (locationManagerBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            locationManagerBinding6 = null;
                        }
                        ((SwipeRefreshLayout) locationManagerBinding6.swipeRefresh).setRefreshing(false);
                        SearchScreenBinding locationManagerBinding7 = binding;
                        if (locationManagerBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            locationManagerBinding7 = null;
                        }
                        ((SwipeRefreshLayout) locationManagerBinding7.swipeRefresh)
                                .setColorSchemeColors(getColor(R.color.colorD2232A));
                        SearchScreenBinding locationManagerBinding8 = binding;
                        if (locationManagerBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            locationManagerBinding8 = null;
                        }
                        // A pull-to-refresh sets isRefreshing, and on(PageModelHolder) checks that
                        // to replace results instead of appending.
                        locationManagerBinding8.swipeRefresh.setOnRefreshListener(new AppActionDispatcher(this, 12));
                        PreferentialItemList preferentialItemList = preferentialModelList;
                        if (preferentialItemList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferentialModelList");
                            preferentialItemList = null;
                        }
                        // Assigns the field and the local in one step. The local is what the list
                        // view is given.
                        PreferentialAdapter preferentialAdapter = adapter = new PreferentialAdapter(preferentialItemList, 300);
                        SearchScreenBinding locationManagerBinding9 = binding;
                        if (locationManagerBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            locationManagerBinding9 = null;
                        }
                        locationManagerBinding9.recyclerView.setAdapter(preferentialAdapter);
                        SearchScreenBinding locationManagerBinding10 = binding;
                        if (locationManagerBinding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            locationManagerBinding10 = null;
                        }
                        View recyclerViewRoot = locationManagerBinding10.recyclerView;
                        Intrinsics.checkNotNullExpressionValue(recyclerViewRoot, "binding.recyclerView");
                        // The list stays hidden until a result with more than the count row
                        // arrives.
                        recyclerViewRoot.setVisibility(View.GONE);
                        SearchScreenBinding locationManagerBinding11 = binding;
                        if (locationManagerBinding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            locationManagerBinding11 = null;
                        }
                        // The scroll listener gets this activity, giving it access to page and
                        // totalPages.
                        locationManagerBinding11.recyclerView.addOnScrollListener(new SearchScrollListener(this));
                        return;
                    }
                }
            }
        }
        // Reached only when a required view is missing. The message carries the resource name of
        // the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Only stops the refresh spinner and leaves the results as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RefreshEvent refreshEvent) {
        Intrinsics.checkNotNullParameter(refreshEvent, "event");
        SearchScreenBinding locationManagerBinding = binding;
        if (locationManagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            locationManagerBinding = null;
        }
        ((SwipeRefreshLayout) locationManagerBinding.swipeRefresh).setRefreshing(false);
    }
}
