/*
 * The fragment fills a two-column grid in which header and loading rows span the full width.
 * onViewCreated builds the item store and adapter, then requests page 1 when a center slug is
 * stored. Later pages are fetched by a scroll listener as the end of the list nears. Results come
 * back on the main thread through event-bus handlers, which append them to the store. page,
 * totalPages, loading and slug are shared between the scroll listener, pull-to-refresh and those
 * handlers. loading blocks further requests until a result arrives, and slug names the loading
 * placeholder that the result then removes.
 */
package app.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseFragment;
import app.base.RefreshableItemStore;
import app.contact.DetailEvent;
import app.core.EventBusHelper;
import app.core.PrefsStore;
import paging.PageRequest;
import app.events.RefreshEvent;
import app.message.CountResultMessage;
import app.util.InstallationsComponents;
import app.util.text.PhoneUtils;
import app.util2.ViewUtils;

import vn.syrimex.welrerix.app.R;

/**
 * Paged two-column list of "thoi-trang" shops. Pages load through StoreListRequest, and results
 * arrive as CategoryLoadedEvent on the event bus.
 */
public final class ShopListFragment2 extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;

    /**
     * This is 1-based and holds the last page requested.
     */
    public int page = 1;
    public int totalPages;
    /**
     * This stays true from a request until its CategoryLoadedEvent arrives, and the scroll
     * listener does nothing while it is set.
     */
    public boolean loading = true;
    /**
     * This holds the key of the loading PageRequest placeholder, so the next result can remove it;
     * it is empty before any scroll load.
     */
    public String slug = "";

    public FashionItemAdapter adapter;
    public RefreshableItemStore data;

    @SuppressLint("InflateParams")
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding must be set before anything calls getBinding, and every later view access goes
        // through it.
        binding = ShopListBinding.inflate(getLayoutInflater(), container);

        recyclerView = (RecyclerView) getBinding().view;
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);

        // Header and loading rows take the full width
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                // Count-header and section rows return 2 and fill both columns; every other row
                // returns 1, so stores sit two per line.
                return getAdapter().getItemViewType(position) == getAdapter().fashionType ||
                        getAdapter().getItemViewType(position) == getAdapter().sectionViewType ? 2 : 1;
            }
        });
        ((RecyclerView) getBinding().view).setLayoutManager(layoutManager);

        return getBinding().getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBusHelper eventBusHelper;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            eventBusHelper = EventBusHelper.instance;
        }
        if (eventBusHelper != null) {
            // Registered from onStart, as the sibling pages are: the first page's result, requested
            // in onViewCreated, can arrive before onResume.
            eventBusHelper.register(this);
        }
    }

    @Override
    public final void onStop() {
        EventBusHelper eventBusHelper;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            eventBusHelper = EventBusHelper.instance;
        }
        if (eventBusHelper != null) {
            eventBusHelper.unregister(this);
        }
        // Unregistering before super.onStop stops events from reaching a stopping fragment.
        super.onStop();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The store and adapter are rebuilt each time the view is created, so a recreated view
        // starts with an empty list.
        data = new RefreshableItemStore();
        adapter = new FashionItemAdapter(getData());
        recyclerView.setAdapter(getAdapter());

        // These fields live on the fragment instance, which can outlive its view, so they are
        // reset here along with the new store.
        page = 1;
        totalPages = 0;
        loading = true;
        slug = "";

        ((RecyclerView) getBinding().view).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // While a page is still loading, nothing more is requested.
                if (loading) return;
                // GridLayoutManager extends LinearLayoutManager, so this cast holds for the
                // manager set in onCreateView.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Loading starts when seven or fewer rows are left past the last visible one; for
                // example, with 20 items and row 13 visible, 20 <= 20 triggers it. With totalPages
                // 3, pages 2 and 3 load and then loading stops.
                if (page < totalPages && totalItemCount <= (lastVisibleItem + 7)) {
                    PageRequest pageRequest = new PageRequest();
                    // The placeholder's id is kept so that on(CategoryLoadedEvent) can remove this
                    // exact row.
                    slug = pageRequest.getId();
                    getData().add(pageRequest);
                    ((RecyclerView) getBinding().view).post(() -> {
                        getAdapter().notifyItemInserted(getAdapter().getItemCount() - 1);
                    });//Update UI for indicator item

                    // page is incremented before the request is built, so the request asks for the
                    // next page.
                    page ++;
                    Context context = getContext();
                    PrefsStore prefs;
                    synchronized (PrefsStore.class) {
                        if (PrefsStore.instance == null) {
                            PrefsStore.instance = new PrefsStore(context);
                        }
                        prefs = PrefsStore.instance;
                    }
                    String centerSlug = prefs != null ? prefs.getStringOrDefault("SLUG_CENTER", "") : null;

                    new StoreListRequest(centerSlug, "thoi-trang", String.valueOf(page)).execute();

                    // loading is set again so further scrolling cannot queue another request until
                    // this page's result arrives.
                    loading = true;
                }
            }
        });

        Context context = getContext();
        PrefsStore prefs;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            prefs = PrefsStore.instance;
        }
        String centerSlug = prefs != null ? prefs.getStringOrDefault("SLUG_CENTER", "") : null;

        // Without a center slug, no first request is made and the list stays empty until a
        // DetailEvent arrives.
        if (PhoneUtils.isNotBlank(centerSlug)) {
            EventBusHelper eventBusHelper;
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }
            if (eventBusHelper != null) {
                // Registered before the load: the reply may come before onStart.
                eventBusHelper.register(this);
                InstallationsComponents.postWaitingDialog(eventBusHelper);
            }

            new StoreListRequest(centerSlug, "thoi-trang", String.valueOf(page)).execute();
        }

        ((SwipeRefreshLayout) getBinding().swipeRefresh).setColorSchemeColors(requireContext().getColor(R.color.colorD2232A));
        ((SwipeRefreshLayout) getBinding().swipeRefresh).setRefreshing(false);
        ((SwipeRefreshLayout) getBinding().swipeRefresh).setOnRefreshListener(() -> {
            // Reload the first page; the list is replaced when the result arrives
            page = 1;
            // The current rows stay on screen here; on(CategoryLoadedEvent) clears them while the
            // refresh spinner is showing.
            loading = true;
            new StoreListRequest(centerSlug, "thoi-trang", String.valueOf(page)).execute();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(DetailEvent event) {
        EventBusHelper eventBusHelper;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            eventBusHelper = EventBusHelper.instance;
        }
        if (eventBusHelper != null) {
            InstallationsComponents.postWaitingDialog(eventBusHelper);
        }
        // Reloads page 1 for the newly selected center, dropping the old center's stores first.
        page = 1;
        totalPages = 0;
        getData().clearItems();
        getAdapter().notifyDataSetChanged();
        // The slug comes from the event's model; later scroll-loaded pages still read SLUG_CENTER
        // from prefs.
        new StoreListRequest(event.getModel().slug, "thoi-trang", String.valueOf(page)).execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(CategoryLoadedEvent event) {
        // Results for any other category are ignored, because this event type also carries other
        // categories' pages.
        if ("thoi-trang".equals(event.getCategory())) {
            // When the event arrives during a pull-to-refresh, the old rows are dropped only now,
            // just before the new page is added.
            if (((SwipeRefreshLayout) getBinding().swipeRefresh).isRefreshing()) {
                getData().clearItems();
                ((SwipeRefreshLayout) getBinding().swipeRefresh).setRefreshing(false);
            }
            // This removes the loading placeholder added by the scroll listener, found by the key
            // kept in slug.
            getData().removeByKey(slug);

            // Every result page, not only the first, appends a count row; a null total becomes 0.
            getData().add(new CountResultMessage(event.getPageModel().totalResult != null ? event.getPageModel().totalResult : 0));
            loading = false;
            // A null page count becomes 0, and with 0 the scroll listener's page < totalPages test
            // fails, so no more pages load.
            totalPages = event.getPageModel().totalPages != null ? event.getPageModel().totalPages : 0;
            getData().addAll(event.getMap().values());
            // The count row is always present, so a size of 1 means no stores; for example, a
            // fresh list with an empty first page shows txtContent instead of the grid.
            if (getData().getSize() > 1) {
                ViewUtils.hide((TextView) getBinding().txtContent);
                ViewUtils.show((RecyclerView) getBinding().view);
            } else {
                ViewUtils.show((TextView) getBinding().txtContent);
                ViewUtils.hide((RecyclerView) getBinding().view);
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RefreshEvent event) {
        ((SwipeRefreshLayout) getBinding().swipeRefresh).setRefreshing(false);
    }

    public final FashionItemAdapter getAdapter() {
        return adapter;
    }

    public final ShopListBinding getBinding() {
        return binding;
    }

    /**
     * This is assigned in onCreateView and read through getBinding by every other method.
     */
    public ShopListBinding binding;

    public final RefreshableItemStore getData() {
        return data;
    }
}
