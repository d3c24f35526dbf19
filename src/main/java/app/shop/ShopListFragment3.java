/*
 * Shows a paged two-column grid of stores in the "khac" category for the selected center. Each
 * page is fetched with a StoreListRequest built from the center slug, the category and a page
 * number. The result comes back as a CategoryLoadedEvent on the main thread, which removes the
 * paging placeholder, appends a count row and the page's items to the RefreshableItemStore, and
 * switches between the empty text and the list. New loads start from three places: the scroll
 * listener near the end of the list, a swipe-to-refresh, and a DetailEvent that switches centers.
 * The isLoading flag keeps scroll loads to one request at a time, and totalPages from the latest
 * response caps how far paging goes.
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

import app.base.BaseFragment;
import app.base.RefreshableItemStore;
import app.base.ShopItem;
import app.util.InstallationsComponents;
import app.contact.DetailEvent;
import app.core.EventBusHelper;
import app.core.PrefsStore;
import paging.PageRequest;
import app.events.RefreshEvent;
import app.message.CountResultMessage;
import app.util.text.PhoneUtils;
import app.util2.ViewUtils;

import vn.syrimex.welrerix.app.R;

public final class ShopListFragment3 extends BaseFragment {

    public ShopListBinding binding;
    public RecyclerView recyclerView;
    public RefreshableItemStore data;
    public FashionItemAdapter adapter;
    /**
     * Pages are one-based as sent to the server: START_INDEX + 1 is page 1.
     */
    public int currentPage = START_INDEX + 1;
    /**
     * This stays 0 until a response arrives, so currentPage < totalPages is false and the scroll
     * listener loads nothing before the first page.
     */
    public int totalPages;
    /**
     * It starts true so scrolling cannot request pages until the first result has cleared it.
     */
    public boolean isLoading = true;
    /**
     * This holds the id of the paging placeholder currently in the list, so the result handler can
     * remove it.
     */
    public String cursor = "";

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = ShopListBinding.inflate(
                getLayoutInflater(), container
        );
        RecyclerView view = (RecyclerView) getBinding().view;
        Intrinsics.checkNotNullExpressionValue(view, "binding.view");
        recyclerView = view;
        // The grid has two columns, and the lookup below decides whether an item takes one or
        // both.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Items of the adapter's fashionType or sectionViewType fill the whole row (span
                // 2), and every other item takes half. For example, a header followed by four
                // stores lays out as one full row and then two rows of two.
                return getAdapter().getItemViewType(i)
                        != getAdapter().fashionType && getAdapter().getItemViewType(i)
                        != getAdapter().sectionViewType ? 1 : 2;
            }
        });

        ((RecyclerView) getBinding().view).setLayoutManager(gridLayoutManager);

        final ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onStart() {
        // Registration happens here and unregistration in onStop. The three bus handlers below receive
        // events only between those two calls.
        super.onStart();
        EventBusHelper eventBusHelper;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            eventBusHelper = EventBusHelper.instance;
        }
        if (eventBusHelper != null) {
            eventBusHelper.register(this);
        }
    }

    /**
     * Unregistering before super.onStop stops bus events from reaching this fragment after it is
     * stopped.
     */
    @Override
    public void onStop() {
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
        super.onStop();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        data = new RefreshableItemStore();
        // The adapter reads from the same store that the event handlers mutate, so changes become
        // visible after notifyDataSetChanged.
        adapter = new FashionItemAdapter(getData());
        // recyclerView is assigned in onCreateView; if that has not run, the access below throws.
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        recyclerView.setAdapter(getAdapter());

        // Paging state is reset each time the view is created, so a recreated view starts again
        // from page 1.
        currentPage = START_INDEX + 1;
        totalPages = START_INDEX;
        isLoading = true;
        cursor = "";
        getBinding().view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(
                    final RecyclerView recyclerView,
                    final int dx,
                    final int dy
            ) {
                Intrinsics.checkNotNullParameter(
                        recyclerView, "recyclerView"
                );
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager != null) {
                    // No new page is requested while one is already in flight; the result handler
                    // clears this flag.
                    if (isLoading) {
                        return;
                    }
                    final int itemCount = linearLayoutManager.getItemCount();
                    // Load the next page once the last visible item is within 7 items of the end.
                    if (itemCount <= linearLayoutManager.findLastVisibleItemPosition() + 7 && currentPage < totalPages) {
                        // A PageRequest placeholder is appended as a loading row, and its id is
                        // kept in cursor so the result handler can remove it with removeByKey.
                        final ShopItem model = new PageRequest();
                        cursor = model.getId();
                        getData().add(model);
                        ((RecyclerView) getBinding().view).post(
                                () -> getAdapter().notifyDataSetChanged()
                        );
                        // The page number is incremented before the request is built, so it asks
                        // for the next page. For example, with currentPage 1 and totalPages 3,
                        // scrolling loads page 2 and then page 3, and then stops.
                        currentPage++;
                        Context context = ShopListFragment3.this.getContext();
                        PrefsStore preferences = null;
                        // PrefsStore is a lazily created singleton built from this fragment's
                        // context.
                        synchronized (PrefsStore.class) {
                            if (PrefsStore.instance == null) {
                                PrefsStore.instance = new PrefsStore(context);
                            }
                            preferences = PrefsStore.instance;
                        }
                        String prefsSlugCenter = null;
                        if (preferences != null) {
                            prefsSlugCenter = preferences.getStringOrDefault(
                                    "SLUG_CENTER", ""
                            );
                        }
                        // The page to fetch is sent as a decimal string.
                        String prefsSlugCenter2 = String.valueOf(currentPage);
                        StoreListRequest request = new StoreListRequest(prefsSlugCenter, "khac", prefsSlugCenter2);
                        request.execute();
                        // The flag is set after the request is issued and stays set until a
                        // CategoryLoadedEvent for "khac" arrives.
                        isLoading = true;
                    }
                }
            }
        });
        Context context = getContext();

        PrefsStore preferences = null;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            preferences = PrefsStore.instance;
        }
        String prefsSlugCenter = null;
        if (preferences != null) {
            prefsSlugCenter = preferences.getStringOrDefault(
                    "SLUG_CENTER", "");
        }

        // The first load runs only when a center slug is stored. Otherwise no request is sent, the
        // list stays empty and isLoading stays true.
        if (PhoneUtils.INSTANCE.isNotBlank(prefsSlugCenter)) {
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
            StoreListRequest request = new StoreListRequest(
                    prefsSlugCenter,
                    "khac",
                    String.valueOf(currentPage)
            );
            request.execute();
        }
        // The spinner colour is set and the spinner starts hidden; it is shown only by the user's
        // pull gesture.
        getBinding().swipeRefresh.setColorSchemeColors(requireContext().getColor(R.color.colorD2232A));
        getBinding().swipeRefresh.setRefreshing(false);
        getBinding().swipeRefresh.setOnRefreshListener(() -> {
            // A pull reloads page 1; the result then replaces the list.
            currentPage = START_INDEX + 1;
            totalPages = START_INDEX;
            // If there are no preferences, center is null and the request is still sent with it.
            PrefsStore prefs = PrefsStore.getInstance(getContext());
            String center = prefs != null ? prefs.getStringOrDefault("SLUG_CENTER", "") : null;
            new StoreListRequest(center, "khac", String.valueOf(currentPage)).execute();
        });
    }

    /**
     * This is delivered on the main thread, so it can update the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void on(final DetailEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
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
        // A new center starts again from page 1 with the old center's stores removed.
        currentPage = START_INDEX + 1;
        totalPages = START_INDEX;
        getData().clearItems();
        getAdapter().notifyDataSetChanged();
        // The slug comes from the event's model, not from stored preferences.
        StoreListRequest request = new StoreListRequest(
                event.getModel().slug,
                "khac",
                String.valueOf(currentPage)
        );
        request.execute();
    }

    /**
     * Results for other categories share this event type, so they are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void on(CategoryLoadedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (!Intrinsics.areEqual(
                "khac",
                event.getCategory()
        )) {
            return;
        }
        // During a pull-to-refresh the old items are cleared, so page 1 replaces the list.
        // Otherwise the page is appended.
        if (getBinding().swipeRefresh.isRefreshing()) {
            getData().clearItems();
            getBinding().swipeRefresh.setRefreshing(false);
        }
        // This removes the loading placeholder added by the scroll listener, looked up by the id
        // saved in cursor.
        getData().removeByKey(cursor);
        Integer count = event.getPageModel().totalResult;
        // A missing total becomes 0. A count row is added ahead of this response's items.
        CountResultMessage countResult = new CountResultMessage(count != null ? count.intValue() : 0);
        getData().add(countResult);
        // Clearing the flag lets the scroll listener request the next page.
        isLoading = false;
        Integer lastPage = event.getPageModel().totalPages;
        // A missing page count becomes 0, which makes currentPage < totalPages false and stops
        // further paging.
        totalPages = lastPage != null ? lastPage.intValue() : 0;
        getData().addAll(event.getMap().values());
        // The threshold is 1 because the count row is always present, so a size of 1 means no
        // stores came back and the empty text is shown.
        if (getData().getSize() > 1) {
            TextView textView = (TextView) getBinding().txtContent;
            Intrinsics.checkNotNullExpressionValue(
                    textView, "binding.txtContent"
            );
            ViewUtils.hide(textView);
            RecyclerView recyclerView = (RecyclerView) getBinding().view;
            Intrinsics.checkNotNullExpressionValue(
                    recyclerView, "binding.view"
            );
            ViewUtils.show(recyclerView);
        } else {
            TextView textView = (TextView) getBinding().txtContent;
            Intrinsics.checkNotNullExpressionValue(
                    textView, "binding.txtContent"
            );
            ViewUtils.show(textView);
            RecyclerView recyclerView = (RecyclerView) getBinding().view;
            Intrinsics.checkNotNullExpressionValue(
                    recyclerView, "binding.view"
            );
            ViewUtils.hide(recyclerView);
        }
        getAdapter().notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void on(RefreshEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        getBinding().swipeRefresh.setRefreshing(false);
    }

    /**
     * Page numbers are offset from this value, so the first page requested is 1.
     */
    public static final int START_INDEX = 0;

    /**
     * Throws until onViewCreated has created the adapter.
     */
    public FashionItemAdapter getAdapter() {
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
    public ShopListBinding getBinding() {
        ShopListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    /**
     * Throws until onViewCreated has created the store.
     */
    public RefreshableItemStore getData() {
        RefreshableItemStore data = this.data;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        return data;
    }
}
