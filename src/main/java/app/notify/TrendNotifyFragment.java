/*
 * Shows trend notifications in a pull-to-refresh list that pages as the user scrolls. onCreateView
 * builds the binding, the item store and its adapter, and attaches NotifyScrollListener, which
 * reads and writes page, totalCount, loading, cursor and data directly. onResume requests the
 * current page when the TRENDS setting is on and a token is stored. TrendResult events arrive only
 * between onStart and onStop. Each one removes the scroll placeholder named by cursor, adds the
 * new items, records the page count and clears loading so the next page can be requested. A result
 * that arrives during a refresh replaces the list instead of extending it.
 */
package app.notify;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.base.BaseFragment;
import app.base.RefreshableItemStore;
import app.core.EventBusHelper;
import app.core.PrefsStore;
import app.notification.LoadErrorEvent;
import notification.NotificationAdapter;
import app.notification.NotificationRequest;
import app.notification.TrendResult;
import app.screens.AppTaskDispatcher;
import app.util.text.PhoneUtils;
import app.util2.ViewUtils;

import app.events.RefreshEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import vn.syrimex.welrerix.app.R;

public final class TrendNotifyFragment extends BaseFragment {

    public static final int START_INDEX = 0;
    /**
     * Created in onCreateView; NotifyScrollListener also reads it to post adapter updates, so it
     * must exist before any scroll event.
     */
    public NotifyListBinding binding;
    /**
     * Shared with the adapter and with NotifyScrollListener, which appends placeholder items to
     * it.
     */
    public RefreshableItemStore data;
    public NotificationAdapter adapter;

    /**
     * Set in onResume; NotifyScrollListener reuses it for each further page request.
     */
    public String accessToken = "";

    /**
     * Id of the placeholder NotifyScrollListener added for the page in flight; the result handler
     * removes the item with this key.
     */
    public String cursor = "";

    /**
     * NotifyScrollListener loads more only while page is below this value, so it stays 0 and
     * blocks paging until a result reports totalPages.
     */
    public int totalCount;

    /**
     * Page to request; NotifyScrollListener increments it before each further request, so onResume
     * resends the latest page reached.
     */
    public int page = 1;

    /**
     * True while a request is pending; it starts true, so scrolling triggers no load before the
     * first result.
     */
    public boolean loading = true;

    /**
     * Inflates the layout unattached and resolves the three required views in turn. id always
     * names the view being resolved, so the exception at the end reports the first one missing.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = getLayoutInflater().inflate(R.layout.fragment_notify_trend, null, false);
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, R.id.swipeRefresh);
            if (swipeRefreshLayout != null) {
                id = R.id.txtNoNotify;
                TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.txtNoNotify);
                if (textView != null) {
                    this.binding = new NotifyListBinding((ConstraintLayout) root, recyclerView, swipeRefreshLayout, textView);
                    
                    RefreshableItemStore store = new RefreshableItemStore();
                    this.data = store;
                    // The adapter wraps the same store that the handlers and the scroll listener
                    // change, so each change must be followed by an adapter notification.
                    this.adapter = new NotificationAdapter(store);

                    NotifyListBinding binding = this.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.recyclerView.setAdapter(this.adapter);

                    NotifyListBinding binding2 = this.binding;
                    if (binding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.recyclerView.setHasFixedSize(true);

                    NotifyListBinding binding3 = this.binding;
                    if (binding3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The listener receives this fragment and reads and updates its paging fields
                    // on every scroll.
                    binding3.recyclerView.addOnScrollListener(new NotifyScrollListener(this));

                    NotifyListBinding binding4 = this.binding;
                    if (binding4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding4.swipeRefresh.setColorSchemeColors(requireContext().getColor(R.color.colorD2232A));

                    NotifyListBinding binding5 = this.binding;
                    if (binding5 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding5.swipeRefresh.setOnRefreshListener(new AppTaskDispatcher(this, 8));

                    NotifyListBinding binding6 = this.binding;
                    if (binding6 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ConstraintLayout constraintRoot = binding6.getRoot();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintRoot, "binding.root");
                    return constraintRoot;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Every resume rechecks TRENDS, so switching it off elsewhere hides the list when the screen
     * returns.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!isTrendsEnabled()) {
            NotifyListBinding binding = this.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = binding.recyclerView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            recyclerView.setVisibility(View.GONE);
            NotifyListBinding binding2 = this.binding;
            if (binding2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = binding2.txtNoNotify;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.txtNoNotify");
            textView.setVisibility(View.VISIBLE);
        } else {
            Context requireContext = requireContext();
            PrefsStore prefsStore;
            synchronized (PrefsStore.class) {
                if (PrefsStore.instance == null) {
                    PrefsStore.instance = new PrefsStore(requireContext);
                }
                prefsStore = PrefsStore.instance;
            }
            String token;
            if (prefsStore == null || (token = prefsStore.getStringOrDefault("ACCESS_TOKEN", "")) == null) {
                token = "";
            }
            this.accessToken = token;

            // Only request notifications when a token is stored
            if (PhoneUtils.isNotBlank(token)) {
                // Sends the current page, which after scrolling is the last page reached rather
                // than 1.
                new NotificationRequest(this.accessToken, "trend", String.valueOf(this.page)).send();
            }

            NotifyListBinding binding3 = this.binding;
            if (binding3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView2 = binding3.recyclerView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
            recyclerView2.setVisibility(View.VISIBLE);
            NotifyListBinding binding4 = this.binding;
            if (binding4 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView2 = binding4.txtNoNotify;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "binding.txtNoNotify");
            textView2.setVisibility(View.GONE);
        }
        NotifyListBinding binding5 = this.binding;
        if (binding5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Ending the refreshing state here means a later result is appended rather than treated as
        // a refresh that replaces the list.
        binding5.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onStart() {
        // Registers with the EventBusHelper singleton, creating it under the class lock on first
        // use, so the @Subscribe handlers receive events from here on.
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
        // Unregisters before super.onStop, pairing with the registration in onStart.
        super.onStop();
    }

    /**
     * The order of steps matters: old items are cleared only during a refresh, the placeholder is
     * removed before the new items are added, and loading is cleared so NotifyScrollListener can
     * ask for the next page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(TrendResult event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        NotifyListBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A pull-to-refresh is running: report the result and drop the old items
        if (binding.swipeRefresh.isRefreshing()) {
            EventBusHelper eventBusHelper;
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }
            if (eventBusHelper != null) {
                // Every result that arrives during a refresh is forwarded as a LoadErrorEvent
                // carrying that result's error field.
                eventBusHelper.post(new LoadErrorEvent(event.error));
            }
            NotifyListBinding binding2 = this.binding;
            if (binding2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.swipeRefresh.setRefreshing(false);
            RefreshableItemStore refreshableItemStore = this.data;
            if (refreshableItemStore == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            // Clearing before the add below makes the refresh result replace the list rather than
            // append to it.
            refreshableItemStore.clearItems();
        }
        this.loading = false;
        RefreshableItemStore refreshableItemStore2 = this.data;
        if (refreshableItemStore2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // Removes the placeholder NotifyScrollListener added, using the id it stored in cursor.
        refreshableItemStore2.removeByKey(this.cursor);

        int intValue;
        Integer num = event.meta.totalPages;
        if (num != null) {
            intValue = num.intValue();
        } else {
            intValue = 0;
        }
        // Example: with totalPages 3 and page 2, one more scroll load runs because 2 < 3; page
        // then becomes 3 and paging stops. A null totalPages gives 0, which halts paging at once.
        this.totalCount = intValue;

        RefreshableItemStore refreshableItemStore3 = this.data;
        if (refreshableItemStore3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // Adds every value of the result's items map to the shared store.
        refreshableItemStore3.addAll(event.items.values());

        NotificationAdapter notifyAdapter = this.adapter;
        if (notifyAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // A full data-set change covers the clear, the removal and the additions together.
        notifyAdapter.notifyDataSetChanged();

        RefreshableItemStore refreshableItemStore4 = this.data;
        if (refreshableItemStore4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // The empty message is shown when the store holds no items, or when TRENDS was switched
        // off while the request was pending.
        if (refreshableItemStore4.getSize() <= 0 || !isTrendsEnabled()) {
            NotifyListBinding binding3 = this.binding;
            if (binding3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = binding3.txtNoNotify;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.txtNoNotify");
            ViewUtils.show(textView);
            NotifyListBinding binding4 = this.binding;
            if (binding4 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = binding4.recyclerView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            ViewUtils.hide(recyclerView);
            return;
        }
        NotifyListBinding binding5 = this.binding;
        if (binding5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView2 = binding5.txtNoNotify;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "binding.txtNoNotify");
        ViewUtils.hide(textView2);
        NotifyListBinding binding6 = this.binding;
        if (binding6 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView2 = binding6.recyclerView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
        ViewUtils.show(recyclerView2);
    }

    /**
     * Reads TRENDS from the shared PrefsStore, creating the store under the class lock on first
     * use. With the default "on", trends show until switched off; a null store gives false.
     */
    public final boolean isTrendsEnabled() {
        Context requireContext = requireContext();
        PrefsStore prefsStore;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(requireContext);
            }
            prefsStore = PrefsStore.instance;
        }
        String stringOrDefault = prefsStore != null ? prefsStore.getStringOrDefault("TRENDS", "on") : null;
        return kotlin.jvm.internal.Intrinsics.areEqual(stringOrDefault, "on");
    }

    /**
     * A RefreshEvent only ends the spinner; the list data is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RefreshEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        NotifyListBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.swipeRefresh.setRefreshing(false);
    }
}
