/*
 * Shows a paged grid of stores for the center slug saved under SLUG_CENTER, always in the
 * "am-thuc" category. onViewCreated builds the list and adapter, fires the first StoreListRequest
 * and sets up the scroll listener that asks for later pages. Results come back over the event bus
 * to on(StoreListLoadedEvent), which merges them into data and updates the paging fields that the
 * scroll listener reads. A CenterChangedEvent starts a new request for the new center. The
 * handlers only receive events between X(), which registers with the bus, and Y(), which
 * unregisters.
 */
package app.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseFragment;
import base.ItemList;
import base.ListItem;
import callbacks.IndexedCallback;
import center.CenterChangedEvent;
import app.core.EventBusHelper;
import app.core.PrefsStore;
import counts.CountItem;
import items.LoadFailedEvent;
import items.LoadingItem;
import app.database.dao.ShopListBinding;
import loading.ShowProgress;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;
import util.StringUtils;
import views.ViewExtensions;
import vn.syrimex.welrerix.app.R;

public final class ShopListFragment extends BaseFragment {
    public static final int DEFAULT_VALUE;
    /**
     * Set in onCreateView; getBinding() throws while it is still null, so any view access before
     * onCreateView fails.
     */
    public ShopListBinding binding;
    public RecyclerView view;
    public StoreAdapter adapter;
    /**
     * Backing list handed to the adapter; both are recreated in onViewCreated, so rows do not
     * survive a view rebuild.
     */
    public ItemList data;
    /**
     * Page count from the last response, 0 until one arrives; scroll paging only runs while
     * currentPage is below it.
     */
    public int totalPages;
    public int currentPage = 1;
    /**
     * Blocks overlapping page requests: it starts true, so scrolling cannot fetch anything before
     * the first result lands.
     */
    public boolean isLoading = true;
    /**
     * Key of the LoadingItem row now shown, so the result handler can remove exactly that row;
     * empty before any such row is added.
     */
    public String loadingKey = "";

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    @SuppressLint("InflateParams")
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding must be inflated first because every later getBinding() call throws without
        // it.
        binding = ShopListBinding.inflate(getLayoutInflater(), group);
        RecyclerView list = (RecyclerView) getBinding().view;
        Intrinsics.checkNotNullExpressionValue(list, "binding.view");
        view = list;
        GridLayoutManager manager = new GridLayoutManager(p());
        // count and loading rows take both columns
        manager.mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                // Reads the adapter's view type for each position; any type other than count and
                // loading returns 1, so store cells take one column each.
                return ShopListFragment.this.getAdapter().getItemViewType(position) != ShopListFragment.this.getAdapter().countViewType && ShopListFragment.this.getAdapter().getItemViewType(position) != ShopListFragment.this.getAdapter().loadingViewType ? 1 : 2;
            }
        };
        ((RecyclerView) getBinding().view).setLayoutManager(manager);
        ConstraintLayout layout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
        return layout;
    }

    @Override
    public final void X() {
        mCalled = true;
        EventBusHelper bus;
        // The EventBusHelper singleton is created on first use while holding a lock on its class;
        // the same pattern repeats wherever the bus is needed below.
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            bus = EventBusHelper.instance;
        }
        if (bus != null) {
            // Registering turns on the @Subscribe handlers below, which run on the main thread as
            // ThreadMode.MAIN asks.
            bus.register(this);
        }
    }

    @Override
    public final void Y() {
        EventBusHelper bus;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            bus = EventBusHelper.instance;
        }
        if (bus != null) {
            // After unregistering, bus events no longer reach this fragment.
            bus.unregister(this);
        }
        mCalled = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A fresh list and adapter on each view creation; the grid gets the adapter before any
        // data arrives.
        data = new ItemList();
        adapter = new StoreAdapter(getData());
        RecyclerView list = this.view;
        String centerSlug = null;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        list.setAdapter(getAdapter());
        // Paging resets to page 1 with an unknown page count, and stays locked until the first
        // result clears isLoading.
        currentPage = 1;
        totalPages = 0;
        isLoading = true;
        loadingKey = "";
        ((RecyclerView) getBinding().view).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only one page request at a time: while isLoading is true this listener does
                // nothing.
                if (layoutManager != null && !ShopListFragment.this.isLoading) {
                    int itemCount = layoutManager.getItemCount();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    ShopListFragment fragment = ShopListFragment.this;
                    if (fragment.currentPage < fragment.totalPages) {
                        // Prefetch threshold: the next page loads when the item count is within 7
                        // of the last visible position. Example: with 40 items and position 33
                        // visible, 33 + 7 = 40 and 40 <= 40 fires the request; at position 32 it
                        // waits.
                        lastVisible += 7;
                        if (itemCount <= lastVisible) {
                            ListItem loadingItem = new LoadingItem();
                            // The loading row and its key are stored before the request, so the
                            // result handler can take the row out again.
                            ShopListFragment.this.loadingKey = loadingItem.getKey();
                            ShopListFragment.this.getData().add(loadingItem);
                            View list = (RecyclerView) ShopListFragment.this.getBinding().view;
                            ShopListFragment self = ShopListFragment.this;
                            // The runnable given to post runs later from the list's message queue,
                            // not inside this scroll callback.
                            list.post(new androidx.activity.g_2(self, 9));
                            // The page number goes up before the request is built, so the request
                            // asks for the next page.
                            ShopListFragment.this.currentPage++;
                            Context context = ShopListFragment.this.p();
                            String fallback;
                            PrefsStore prefs;
                            synchronized (PrefsStore.class) {
                                PrefsStore current = PrefsStore.instance;
                                fallback = null;
                                if (current == null) {
                                    PrefsStore.instance = new PrefsStore(context);
                                }
                                prefs = PrefsStore.instance;
                            }
                            // The center slug is read again for each page, so a changed saved
                            // center is used.
                            String center = prefs != null ? prefs.getString("SLUG_CENTER", "") : fallback;
                            String page = String.valueOf(ShopListFragment.this.currentPage);
                            new StoreListRequest(center, "am-thuc", page).execute();
                            // Only on(StoreListLoadedEvent) sets this back to false.
                            ShopListFragment.this.isLoading = true;
                        }
                    }
                }
            }
        });
        Context context = p();
        PrefsStore prefs;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            prefs = PrefsStore.instance;
        }
        if (prefs != null) {
            centerSlug = prefs.getString("SLUG_CENTER", "");
        }
        StringUtils stringUtils = StringUtils.INSTANCE;
        // With an empty or absent slug no request goes out and isLoading stays true, so the grid
        // stays empty and scroll paging stays off until a CenterChangedEvent leads to a result.
        if (StringUtils.isNotEmpty(centerSlug)) {
            EventBusHelper bus;
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                bus = EventBusHelper.instance;
            }
            if (bus != null) {
                // ShowProgress is posted before the request; StoreListRequest.onResponse posts
                // HideProgress whatever the outcome.
                ShowProgress.post(bus);
            }
            new StoreListRequest(centerSlug, "am-thuc", String.valueOf(currentPage)).execute();
        }
        ((SwipeRefreshLayout) getBinding().swipeRefresh).setColorSchemeColors(f0().getColor(R.color.colorD2232A));
        ((SwipeRefreshLayout) getBinding().swipeRefresh).setRefreshing(false);
        ((SwipeRefreshLayout) getBinding().swipeRefresh).setOnRefreshListener(new IndexedCallback(this, 13));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(CenterChangedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        EventBusHelper bus;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            bus = EventBusHelper.instance;
        }
        if (bus != null) {
            ShowProgress.post(bus);
        }
        new StoreListRequest(event.getCenter().slug, "am-thuc", String.valueOf(currentPage)).execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(StoreListLoadedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Results for any other category are ignored.
        if (Intrinsics.areEqual("am-thuc", event.getCategory())) {
            // A swipe refresh replaces the list: while the spinner is on, old rows are cleared
            // before this page is merged.
            boolean refreshing = ((SwipeRefreshLayout) getBinding().swipeRefresh).mRefreshing;
            int noPages = 0;
            if (refreshing) {
                getData().clear();
                ((SwipeRefreshLayout) getBinding().swipeRefresh).setRefreshing(false);
            }
            // Removes the loading row that the scroll listener added; before any such row exists
            // the key is still the empty string.
            getData().removeByKey(loadingKey);
            Integer totalResult;
            // The count row shows totalResult, or 0 when the server sent none.
            getData().add(new CountItem((totalResult = event.getPagination().totalResult) != null ? totalResult.intValue() : 0));
            isLoading = false;
            Integer pages = event.getPagination().totalPages;
            // A missing totalPages becomes 0, which stops scroll paging because currentPage is at
            // least 1.
            totalPages = pages != null ? pages.intValue() : noPages;
            getData().putAll(event.getStores());
            // Above one item means stores exist besides the count row; an empty first page leaves
            // size 1, so txtContent is shown and the grid is hidden.
            if (getData().size() > 1) {
                TextView txtContent = (TextView) getBinding().txtContent;
                Intrinsics.checkNotNullExpressionValue(txtContent, "binding.txtContent");
                ViewExtensions.hide(txtContent);
                RecyclerView list = (RecyclerView) getBinding().view;
                Intrinsics.checkNotNullExpressionValue(list, "binding.view");
                ViewExtensions.show(list);
            } else {
                TextView txtContent = (TextView) getBinding().txtContent;
                Intrinsics.checkNotNullExpressionValue(txtContent, "binding.txtContent");
                ViewExtensions.show(txtContent);
                RecyclerView list = (RecyclerView) getBinding().view;
                Intrinsics.checkNotNullExpressionValue(list, "binding.view");
                ViewExtensions.hide(list);
            }
            // A full rebind, because rows may have been cleared, removed and added in one pass.
            getAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(LoadFailedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ((SwipeRefreshLayout) getBinding().swipeRefresh).setRefreshing(false);
    }

    /**
     * Throws Kotlin's uninitialized-property exception when the adapter is not yet set, that is,
     * before onViewCreated; getBinding and getData below do the same for their fields.
     */
    public final StoreAdapter getAdapter() {
        StoreAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return adapter;
    }

    public final ShopListBinding getBinding() {
        ShopListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    public final ItemList getData() {
        ItemList data = this.data;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        return data;
    }
}
