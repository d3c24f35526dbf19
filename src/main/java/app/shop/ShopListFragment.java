/*
 * Shows a two-column grid of stores in the "am-thuc" category for the center slug saved in
 * PrefsStore, fetching 20 per page through StoreListRequest. Each reply comes back on the event
 * bus as a CategoryLoadedEvent. on(CategoryLoadedEvent) adds it to the shared RefreshableItemStore
 * and then notifies the FashionItemAdapter. The paging state (currentPage, totalPages, isLoading,
 * loadingKey) is shared by the scroll listener, the pull-to-refresh listener and the event
 * handlers. onCreateView must run before onViewCreated, because the binding and RecyclerView it
 * assigns are used there.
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
import app.base.RefreshableItemStore;
import app.base.ShopItem;
import app.contact.DetailEvent;
import app.core.EventBusHelper;
import app.core.PrefsStore;
import app.events.RefreshEvent;
import app.message.CountResultMessage;
import app.util.InstallationsComponents;
import app.util.text.PhoneUtils;
import app.util2.ViewUtils;
import paging.PageRequest;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;
import vn.syrimex.welrerix.app.R;

public final class ShopListFragment extends BaseFragment {
    public static final int DEFAULT_VALUE;
    public ShopListBinding binding;
    public RecyclerView view;
    public FashionItemAdapter adapter;
    public RefreshableItemStore data;
    /**
     * Page count taken from the last reply's pagination. It stays 0 until a reply arrives, which
     * keeps the scroll listener from asking for more.
     */
    public int totalPages;
    /**
     * The last page requested. It is raised by one before each further request.
     */
    public int currentPage = 1;
    /**
     * True while a request is outstanding. The scroll listener does nothing while it is set, so
     * one burst of scrolling asks for only one page.
     */
    public boolean isLoading = true;
    /**
     * Id of the PageRequest placeholder row appended while the next page loads, kept so the reply
     * handler can remove that row.
     */
    public String loadingKey = "";

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    @SuppressLint("InflateParams")
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is assigned here, so getBinding() throws if it is called before this method
        // has run.
        binding = ShopListBinding.inflate(getLayoutInflater(), group);
        RecyclerView list = (RecyclerView) getBinding().view;
        Intrinsics.checkNotNullExpressionValue(list, "binding.view");
        view = list;
        // Two columns. The span lookup below lets some rows take the full width.
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 2);
        // count and loading rows take both columns
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                // A row whose view type is the adapter's fashionType or sectionViewType gets both
                // spans. Any other row gets one span, so two such rows share a line.
                return ShopListFragment.this.getAdapter().getItemViewType(position) != ShopListFragment.this.getAdapter().fashionType && ShopListFragment.this.getAdapter().getItemViewType(position) != ShopListFragment.this.getAdapter().sectionViewType ? 1 : 2;
            }
        });
        ((RecyclerView) getBinding().view).setLayoutManager(manager);
        ConstraintLayout layout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
        return layout;
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBusHelper bus;
        // The bus is a lazily created singleton. The class lock keeps two callers from each
        // creating one.
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            bus = EventBusHelper.instance;
        }
        if (bus != null) {
            // Registering here lets the @Subscribe handlers receive events, delivered on the main
            // thread, while the fragment is started.
            bus.register(this);
        }
    }

    @Override
    public final void onStop() {
        EventBusHelper bus;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            bus = EventBusHelper.instance;
        }
        if (bus != null) {
            // Unregistered before super.onStop() so that no event reaches the handlers after the
            // fragment has stopped.
            bus.unregister(this);
        }
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A new store and adapter are made every time the view is created, so the list never shows
        // rows from an earlier view.
        data = new RefreshableItemStore();
        adapter = new FashionItemAdapter(getData());
        RecyclerView list = this.view;
        String centerSlug = null;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        list.setAdapter(getAdapter());
        // Paging restarts at page 1 with isLoading set, so the scroll listener waits for the first
        // reply.
        currentPage = 1;
        totalPages = 0;
        isLoading = true;
        loadingKey = "";
        ((RecyclerView) getBinding().view).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null && !ShopListFragment.this.isLoading) {
                    int itemCount = layoutManager.getItemCount();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    ShopListFragment fragment = ShopListFragment.this;
                    // Only runs while pages remain. While totalPages is still 0 this test is false
                    // and nothing is fetched.
                    if (fragment.currentPage < fragment.totalPages) {
                        lastVisible += 7;
                        // Fetches once the last visible row is within 7 rows of the end. With 20
                        // items and row 13 visible, 13 + 7 = 20, and 20 <= 20 triggers the next
                        // page.
                        if (itemCount <= lastVisible) {
                            // A placeholder row. Its id is kept so that on(CategoryLoadedEvent)
                            // can remove it when the page arrives.
                            ShopItem loadingItem = new PageRequest();
                            ShopListFragment.this.loadingKey = loadingItem.getId();
                            ShopListFragment.this.getData().add(loadingItem);
                            View list = (RecyclerView) ShopListFragment.this.getBinding().view;
                            // The notify is posted so that it runs after this scroll callback
                            // rather than inside it.
                            list.post(() -> ShopListFragment.this.getAdapter().notifyDataSetChanged());
                            ShopListFragment.this.currentPage++;
                            Context context = ShopListFragment.this.getContext();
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
                            // Uses the same saved center as the first load. A missing key gives an
                            // empty string.
                            String center = prefs != null ? prefs.getStringOrDefault("SLUG_CENTER", "") : fallback;
                            String page = String.valueOf(ShopListFragment.this.currentPage);
                            new StoreListRequest(center, "am-thuc", page).execute();
                            // Blocks further triggers until on(CategoryLoadedEvent) clears the
                            // flag.
                            ShopListFragment.this.isLoading = true;
                        }
                    }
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
        if (prefs != null) {
            centerSlug = prefs.getStringOrDefault("SLUG_CENTER", "");
        }
        // The first load runs only when a center slug has been saved. Otherwise the list stays
        // empty.
        if (PhoneUtils.isNotBlank(centerSlug)) {
            EventBusHelper bus;
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                bus = EventBusHelper.instance;
            }
            if (bus != null) {
                // Registered before the load: the reply may come before onStart.
                bus.register(this);
                // Shows the waiting dialog. StoreListRequest posts HideWaitingEvent when its reply
                // arrives, whatever the outcome.
                InstallationsComponents.postWaitingDialog(bus);
            }
            new StoreListRequest(centerSlug, "am-thuc", String.valueOf(currentPage)).execute();
        }
        // The spinner starts hidden. After a pull, either on(CategoryLoadedEvent) or
        // on(RefreshEvent) hides it again.
        getBinding().swipeRefresh.setColorSchemeColors(requireContext().getColor(R.color.colorD2232A));
        ((SwipeRefreshLayout) getBinding().swipeRefresh).setRefreshing(false);
        getBinding().swipeRefresh.setOnRefreshListener(() -> {
            // A pull reloads page 1 of the saved center; the result then replaces the list.
            currentPage = 1;
            isLoading = true;
            String center = prefs != null ? prefs.getStringOrDefault("SLUG_CENTER", "") : null;
            // Rows are not cleared here. The reply handler sees the spinner still running and
            // clears them then, so the old list stays visible until the reply arrives.
            new StoreListRequest(center, "am-thuc", String.valueOf(currentPage)).execute();
        });
    }

    /**
     * Reloads for the slug in the event's model rather than the saved one, clearing the current
     * rows first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(DetailEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        EventBusHelper bus;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            bus = EventBusHelper.instance;
        }
        if (bus != null) {
            InstallationsComponents.postWaitingDialog(bus);
        }
        // A new center starts again from page 1 with the old center's stores removed.
        currentPage = 1;
        // Setting totalPages to 0 stops the scroll listener from paging the old center while the
        // new first page loads.
        totalPages = 0;
        getData().clearItems();
        getAdapter().notifyDataSetChanged();
        new StoreListRequest(event.getModel().slug, "am-thuc", String.valueOf(currentPage)).execute();
    }

    /**
     * Receives each listing reply. Clearing isLoading here turns the scroll listener back on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(CategoryLoadedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A reply for any other category is ignored.
        if (Intrinsics.areEqual("am-thuc", event.getCategory())) {
            boolean refreshing = getBinding().swipeRefresh.isRefreshing();
            int noPages = 0;
            // A reply to a pull-to-refresh replaces the list. The spinner still running marks it
            // as such, so the old rows are cleared first.
            if (refreshing) {
                getData().clearItems();
                ((SwipeRefreshLayout) getBinding().swipeRefresh).setRefreshing(false);
            }
            // Removes the paging placeholder. On the first load, loadingKey is still the empty
            // string set in onViewCreated.
            getData().removeByKey(loadingKey);
            Integer totalResult;
            // A count row holding the total result, or 0 when the server gave none, is added ahead
            // of this page's stores.
            getData().add(new CountResultMessage((totalResult = event.getPageModel().totalResult) != null ? totalResult.intValue() : 0));
            isLoading = false;
            Integer pages = event.getPageModel().totalPages;
            totalPages = pages != null ? pages.intValue() : noPages;
            // Stores are added in the reply's order, which the request's LinkedHashMap keeps.
            getData().addAll(event.getMap().values());
            // A size above 1 means the store holds more than the count row just added. An empty
            // first page gives size 1, so txtContent is shown instead of the list.
            if (getData().getSize() > 1) {
                TextView txtContent = (TextView) getBinding().txtContent;
                Intrinsics.checkNotNullExpressionValue(txtContent, "binding.txtContent");
                ViewUtils.hide(txtContent);
                RecyclerView list = (RecyclerView) getBinding().view;
                Intrinsics.checkNotNullExpressionValue(list, "binding.view");
                ViewUtils.show(list);
            } else {
                TextView txtContent = (TextView) getBinding().txtContent;
                Intrinsics.checkNotNullExpressionValue(txtContent, "binding.txtContent");
                ViewUtils.show(txtContent);
                RecyclerView list = (RecyclerView) getBinding().view;
                Intrinsics.checkNotNullExpressionValue(list, "binding.view");
                ViewUtils.hide(list);
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * StoreListRequest posts RefreshEvent when a reply is null or fails to parse. Only the spinner
     * is stopped; the list stays as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RefreshEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ((SwipeRefreshLayout) getBinding().swipeRefresh).setRefreshing(false);
    }

    /**
     * Throws UninitializedPropertyAccessException until onViewCreated assigns the adapter.
     */
    public final FashionItemAdapter getAdapter() {
        FashionItemAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return adapter;
    }

    /**
     * Throws until onCreateView has inflated the binding.
     */
    public final ShopListBinding getBinding() {
        ShopListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    /**
     * Throws until onViewCreated creates the store. The adapter and the reply handler both read
     * from this same instance.
     */
    public final RefreshableItemStore getData() {
        RefreshableItemStore data = this.data;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        return data;
    }
}
