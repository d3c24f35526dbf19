/*
 * Shows the paged "news" notifications in a RecyclerView with swipe-to-refresh and an empty-state
 * text. Requests go out as NotificationRequest sends, and results come back asynchronously as
 * NewsResult events on the main thread, received only while the fragment is registered on the
 * shared EventBusHelper between onStart and onStop. NewsScrollListener loads later pages by
 * changing page, loading and requestId. The result handler then removes the loading placeholder,
 * records the page count and appends items. A "NEWS" preference turns the whole list off in favour
 * of the empty-state text.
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
import app.base.ItemList2;
import app.base.RefreshableItemStore;


import app.events.RefreshEvent;

import app.core.EventBusHelper;
import app.core.PrefsStore;

import kotlin.jvm.internal.Intrinsics;

import app.notification.LoadErrorEvent;
import app.notification.NewsResult;
import app.notification.NotificationRequest;
import notification.NotificationAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.ViewUtils;

import app.util.text.PhoneUtils;

import vn.syrimex.welrerix.app.R;

public final class NotifyEventFragment extends BaseFragment {
    public static final int defaultIndex = 0;
    /**
     * Created in onCreateView and shared with the adapter, so changes to it show up after a
     * notifyDataSetChanged.
     */
    public RefreshableItemStore data;
    public NotificationAdapter adapter;
    public String accessToken = "";
    /**
     * Highest page the scroll listener may reach. It stays 0 until the first result arrives.
     */
    public int maxPage;
    public int page = 1;
    /**
     * Starts true so the scroll listener cannot request more pages before the first result
     * arrives.
     */
    public boolean loading = true;
    /**
     * Key of the current PageRequest placeholder. The result handler removes it by this key, and
     * with no placeholder added the key is the empty string.
     */
    public String requestId = "";
    public NotifyListBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated without a parent, and its root is used as a ConstraintLayout when
        // the binding is built.
        View view = getLayoutInflater().inflate(R.layout.fragment_notify_event, null, false);
        // missingId follows each lookup so the exception below names the first view that could not
        // be found.
        int missingId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            missingId = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefresh);
            if (swipeRefresh != null) {
                missingId = R.id.txtNoNotify;
                TextView txtNoNotify = (TextView) ViewBindings.findChildViewById(view, R.id.txtNoNotify);
                if (txtNoNotify != null) {
                    NotifyListBinding createdBinding = new NotifyListBinding((ConstraintLayout) view, recyclerView, swipeRefresh, txtNoNotify);
                    binding = createdBinding;
                    // The store and adapter are made before the scroll listener is added, because
                    // the listener writes into data.
                    data = new RefreshableItemStore();
                    adapter = new NotificationAdapter(data);
                    ((RecyclerView) binding.recyclerView).setAdapter(adapter);
                    ((RecyclerView) binding.recyclerView).setHasFixedSize(true);
                    ((RecyclerView) binding.recyclerView).addOnScrollListener(new NewsScrollListener(this));
                    ((SwipeRefreshLayout) binding.swipeRefresh).setColorSchemeColors(requireContext().getColor(R.color.colorD2232A));
                    // Reload from the first page
                    ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(() -> {
                        // Starts over at page 1. The result handler clears the list while the
                        // refresh indicator is showing, so the new results replace the old ones.
                        page = 1;
                        new NotificationRequest(accessToken, "news", String.valueOf(page)).send();
                    });
                    NotifyListBinding binding = this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ConstraintLayout constraintLayout = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");

                    return constraintLayout;
                }
            }
        }
        // Reached only when one of the three views is absent from the layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With news turned on, the token is read again on each resume and the current page is
        // requested.
        if (isNewsEnabled()) {
            Context context = requireContext();
            PrefsStore prefsStore;
            synchronized (PrefsStore.class) {
                if (PrefsStore.instance == null) {
                    PrefsStore.instance = new PrefsStore(context);
                }
                prefsStore = PrefsStore.instance;
            }

            String accessTokenCache;
            // A missing store or value leaves the token empty rather than null.
            if (prefsStore == null || (accessTokenCache = prefsStore.getStringOrDefault("ACCESS_TOKEN", "")) == null) {
                accessTokenCache = "";
            }
            accessToken = accessTokenCache;
            // No request is sent without a token, so loading stays true and scroll paging stays
            // blocked.
            if (PhoneUtils.isNotBlank(accessTokenCache)) {
                new NotificationRequest(accessToken, "news", String.valueOf(page)).send();
            }
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
            ((TextView) binding.txtNoNotify).setVisibility(View.GONE);

        } else {
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
            ((TextView) binding.txtNoNotify).setVisibility(View.VISIBLE);
        }
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBusHelper eventBusHelper;
        // Gets the shared bus instance, creating it on first use. Registering here and
        // unregistering in onStop means events only arrive while the fragment is started.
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
        super.onStop();
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public final void on(NewsResult event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (((SwipeRefreshLayout) binding.swipeRefresh).isRefreshing()) {
            EventBusHelper eventBusHelper;
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }
            if (eventBusHelper != null) {
                // During a refresh, a LoadErrorEvent carrying the result's status is posted before
                // the indicator is hidden.
                eventBusHelper.post(new LoadErrorEvent(event.status));
            }
            ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
            ItemList2 itemList = data;
            if (itemList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            itemList.clearItems();
        }
        // Cleared first so the scroll listener can ask for the next page once this result is
        // applied.
        loading = false;
        ItemList2 itemList2 = data;
        String requestId = this.requestId;
        if (itemList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;

        } else {
            // Drops the loading placeholder added by the scroll listener. With no placeholder, the
            // key is the empty string.
            itemList2.removeByKey(requestId);
            // A null totalPages gives 0, which stops scroll paging because page is at least 1.
            maxPage = event.paging.totalPages != null ? event.paging.totalPages : 0;
            itemList2 = data;
            if (itemList2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            // New items go after the existing ones. The whole list is redrawn instead of only the
            // inserted range.
            itemList2.addAll(event.items.values());
            adapter.notifyDataSetChanged();

            // The list is shown only when it holds items and news is still enabled. Otherwise the
            // empty-state text replaces it.
            if (data.getSize() > 0 && isNewsEnabled()) {
                TextView txtNotify = (TextView) binding.txtNoNotify;
                Intrinsics.checkNotNullExpressionValue(txtNotify, "binding.txtNoNotify");
                ViewUtils.hide(txtNotify);
                RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
                ViewUtils.show(recyclerView);
                return;
            }

            TextView txtNoNotify = (TextView) binding.txtNoNotify;
            Intrinsics.checkNotNullExpressionValue(txtNoNotify, "binding.txtNoNotify");
            ViewUtils.show(txtNoNotify);
            RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            ViewUtils.hide(recyclerView);
        }
    }

    /**
     * True when the "NEWS" preference is "on", and also when it was never set, since the default
     * is "on".
     */
    public final boolean isNewsEnabled() {
        Context context = requireContext();
        PrefsStore prefsStore;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            prefsStore = PrefsStore.instance;
        }
        String newsSetting = null;
        if (prefsStore != null) {
            newsSetting = prefsStore.getStringOrDefault("NEWS", "on");
        }

        // areEqual treats a null setting as not equal, so a missing store counts as disabled.
        return Intrinsics.areEqual(newsSetting, "on");
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public final void on(RefreshEvent event) {
        // The indicator is hidden when a RefreshEvent arrives, whatever the event holds.
        Intrinsics.checkNotNullParameter(event, "event");
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
    }
}
