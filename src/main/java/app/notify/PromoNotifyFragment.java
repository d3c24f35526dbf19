/*
 * Shows promotion notifications in a pull-to-refresh list that is filled from PromotionResult
 * events. onCreateView builds the binding, the item store and the adapter that wraps it, and
 * attaches the scroll and refresh listeners. onResume either shows the empty message, when
 * promotions are switched off, or reads the stored access token and requests the current page.
 * Events reach the handlers only between onStart and onStop. The result handler merges each page
 * into the store, clears loading, records the page count and picks between the list and the empty
 * message. binding, data and adapter must be set by onCreateView first; every later access throws
 * UninitializedPropertyAccessException if they are missing.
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
import app.notification.NotificationRequest;
import notification.NotificationAdapter;
import app.notification.PromotionResult;
import app.screens.NotifyRefreshListener;
import app.util.text.PhoneUtils;
import app.util2.ViewUtils;

import app.events.RefreshEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.syrimex.welrerix.app.R;

public final class PromoNotifyFragment extends BaseFragment {

    public static final int START_INDEX = 0;
    /**
     * Assigned once in onCreateView and read by every later method for the list, the spinner and
     * the empty message.
     */
    public NotifyListBinding binding;
    /**
     * Backing list for the adapter; the result handler clears, trims and fills it, so it must stay
     * the instance the adapter was built with.
     */
    public RefreshableItemStore data;
    public NotificationAdapter adapter;

    /**
     * Taken from the stored ACCESS_TOKEN in onResume and sent with each request; a blank value
     * means onResume sends no request.
     */
    public String accessToken = "";

    /**
     * Key of an item that the result handler removes from data before adding a page; starts empty.
     */
    public String cursor = "";

    /**
     * Page count from the latest result's meta.totalPages, or 0 when that value is null.
     */
    public int totalCount;

    /**
     * One-based page number sent with requests; onResume sends whatever value it holds at that
     * moment.
     */
    public int page = 1;

    /**
     * Starts true and is set false by the result handler once a page has been merged.
     */
    public boolean loading = true;

    /**
     * Inflates the layout unattached and looks up the three views in order, keeping in id the one
     * being looked up. A missing view therefore raises an exception naming it; for example, if
     * only the recycler view exists, the message names swipeRefresh.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = getLayoutInflater().inflate(R.layout.fragment_notify_promo, null, false);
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

                    // The store is created here and handed to the adapter, so the adapter and the
                    // result handler work on the same list.
                    RefreshableItemStore refreshableItemStore = new RefreshableItemStore();
                    this.data = refreshableItemStore;
                    NotificationAdapter notifyAdapter = new NotificationAdapter(refreshableItemStore);
                    this.adapter = notifyAdapter;

                    NotifyListBinding mapDataDao = this.binding;
                    if (mapDataDao == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    mapDataDao.recyclerView.setAdapter(notifyAdapter);

                    NotifyListBinding mapDataDao2 = this.binding;
                    if (mapDataDao2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Declares that adapter changes never resize the RecyclerView itself, which
                    // lets it skip relayout of its own bounds on item updates.
                    mapDataDao2.recyclerView.setHasFixedSize(true);

                    NotifyListBinding mapDataDao3 = this.binding;
                    if (mapDataDao3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    mapDataDao3.recyclerView.addOnScrollListener(new PromotionScrollListener(this));

                    NotifyListBinding mapDataDao4 = this.binding;
                    if (mapDataDao4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    mapDataDao4.swipeRefresh.setColorSchemeColors(requireContext().getColor(R.color.colorD2232A));
                    
                    NotifyListBinding mapDataDao5 = this.binding;
                    if (mapDataDao5 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    mapDataDao5.swipeRefresh.setOnRefreshListener(new NotifyRefreshListener(this, 12));

                    NotifyListBinding mapDataDao6 = this.binding;
                    if (mapDataDao6 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ConstraintLayout root2 = mapDataDao6.getRoot();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
                    return root2;
                }
            }
        }
        // Reached when any lookup returns null; id then holds the resource of the first view not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Runs on every return to the screen, so the promotion settings are rechecked each time.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // With promotions off, the list is hidden, the empty message is shown and no request is
        // sent.
        if (!isPromoEnabled()) {
            NotifyListBinding mapDataDao = this.binding;
            if (mapDataDao == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = mapDataDao.recyclerView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            recyclerView.setVisibility(View.GONE);
            NotifyListBinding mapDataDao2 = this.binding;
            if (mapDataDao2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = mapDataDao2.txtNoNotify;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.txtNoNotify");
            textView.setVisibility(View.VISIBLE);
        } else {
            Context requireContext = requireContext();
            PrefsStore prefsStore;
            // Creates the shared PrefsStore on first use under the class lock, so concurrent
            // callers see a single instance.
            synchronized (PrefsStore.class) {
                if (PrefsStore.instance == null) {
                    PrefsStore.instance = new PrefsStore(requireContext);
                }
                prefsStore = PrefsStore.instance;
            }
            String token;
            // A null store and a null stored value both fall back to an empty token.
            if (prefsStore == null || (token = prefsStore.getStringOrDefault("ACCESS_TOKEN", "")) == null) {
                token = "";
            }
            this.accessToken = token;

            // Only request notifications when a token is stored
            if (PhoneUtils.isNotBlank(token)) {
                // Nothing is handled here; the list is filled in on(PromotionResult) when that
                // event arrives.
                new NotificationRequest(this.accessToken, "promotion", String.valueOf(this.page)).send();
            }
            
            NotifyListBinding mapDataDao = this.binding;
            if (mapDataDao == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = mapDataDao.recyclerView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            recyclerView.setVisibility(View.VISIBLE);
            NotifyListBinding mapDataDao3 = this.binding;
            if (mapDataDao3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = mapDataDao3.txtNoNotify;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.txtNoNotify");
            textView.setVisibility(View.GONE);
        }
        NotifyListBinding mapDataDao4 = this.binding;
        if (mapDataDao4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Runs in both branches. Because it ends the refreshing state, a result that arrives after
        // this point is appended rather than treated as a refresh that replaces the list.
        mapDataDao4.swipeRefresh.setRefreshing(false);
    }

    /**
     * Registers with the EventBusHelper singleton, creating it under the class lock if needed;
     * onStop undoes this, so the two must stay paired.
     */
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
        // Unregistration happens before super.onStop, the reverse of the order used in onStart.
        super.onStop();
    }

    /**
     * Runs on the main thread because it changes views and the adapter's data. A result that
     * arrives during a refresh replaces the list. Any other result is added after the item keyed
     * by cursor is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(PromotionResult event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        NotifyListBinding mapDataDao = this.binding;
        if (mapDataDao == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A pull-to-refresh is running: report the result and drop the old items
        if (mapDataDao.swipeRefresh.isRefreshing()) {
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
            NotifyListBinding mapDataDao2 = this.binding;
            if (mapDataDao2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mapDataDao2.swipeRefresh.setRefreshing(false);
            RefreshableItemStore refreshableItemStore = this.data;
            if (refreshableItemStore == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            // Clearing before the new items are added below is what makes a refresh replace the
            // list instead of extending it.
            refreshableItemStore.clearItems();
        }
        // Cleared before the store is updated, marking that no page load is pending.
        this.loading = false;
        RefreshableItemStore refreshableItemStore2 = this.data;
        if (refreshableItemStore2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // Drops the item keyed by cursor so that it is not left among the new page's items.
        refreshableItemStore2.removeByKey(this.cursor);

        int intValue;
        Integer num = event.meta.totalPages;
        if (num != null) {
            intValue = num.intValue();
        } else {
            intValue = 0;
        }
        // A null totalPages gives 0, so a check of page < totalCount can never pass while page is
        // 1 or more.
        this.totalCount = intValue;

        RefreshableItemStore refreshableItemStore3 = this.data;
        if (refreshableItemStore3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // Adds the values of the result's items map; their order is whatever that map's values()
        // yields.
        refreshableItemStore3.addAll(event.items.values());

        NotificationAdapter notifyAdapter = this.adapter;
        if (notifyAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // A full rebind covers the clear, the removal and the additions made in this one pass.
        notifyAdapter.notifyDataSetChanged();

        RefreshableItemStore refreshableItemStore4 = this.data;
        if (refreshableItemStore4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // Example: a refresh that returns no items leaves size 0, so the empty message is shown.
        // It is also shown when items exist but promotions were switched off while the request was
        // pending.
        if (refreshableItemStore4.getSize() <= 0 || !isPromoEnabled()) {
            NotifyListBinding mapDataDao3 = this.binding;
            if (mapDataDao3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = mapDataDao3.txtNoNotify;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.txtNoNotify");
            ViewUtils.show(textView);
            NotifyListBinding mapDataDao4 = this.binding;
            if (mapDataDao4 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = mapDataDao4.recyclerView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            ViewUtils.hide(recyclerView);
            return;
        }
        NotifyListBinding mapDataDao5 = this.binding;
        if (mapDataDao5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView2 = mapDataDao5.txtNoNotify;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "binding.txtNoNotify");
        ViewUtils.hide(textView2);
        NotifyListBinding mapDataDao6 = this.binding;
        if (mapDataDao6 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView2 = mapDataDao6.recyclerView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
        ViewUtils.show(recyclerView2);
    }

    /**
     * Reads the PROMOTION switch, defaulting to "on", and four category flags, each defaulting to
     * true, on every call. Settings changed elsewhere therefore take effect on the next check.
     */
    public final boolean isPromoEnabled() {
        Context requireContext = requireContext();
        PrefsStore.Companion companion = PrefsStore.holder;
        PrefsStore prefsStore = companion.getInstance(requireContext);
        Object obj = null;
        String stringOrDefault = prefsStore != null ? prefsStore.getStringOrDefault("PROMOTION", "on") : null;
        PrefsStore prefsStore2 = companion.getInstance(requireContext());
        Boolean booleanOrDefault = prefsStore2 != null ? prefsStore2.getBooleanOrDefault("THOI_TRANG", true) : null;
        PrefsStore prefsStore3 = companion.getInstance(requireContext());
        Boolean booleanOrDefault2 = prefsStore3 != null ? prefsStore3.getBooleanOrDefault("AM_THUC", true) : null;
        PrefsStore prefsStore4 = companion.getInstance(requireContext());
        Boolean booleanOrDefault3 = prefsStore4 != null ? prefsStore4.getBooleanOrDefault("VUI_CHOI", true) : null;
        PrefsStore prefsStore5 = companion.getInstance(requireContext());
        if (prefsStore5 != null) {
            obj = prefsStore5.getBooleanOrDefault("KHAC", true);
        }
        // Promotions are shown when switched on and at least one category is enabled
        if (kotlin.jvm.internal.Intrinsics.areEqual(stringOrDefault, "on")) {
            // Flags are checked in order and only until one is true, and each checkNotNull throws
            // if its lookup gave null. Example: PROMOTION "on" with THOI_TRANG false and AM_THUC
            // true gives true; "on" with all four false gives false.
            kotlin.jvm.internal.Intrinsics.checkNotNull(booleanOrDefault);
            if (!booleanOrDefault) {
                kotlin.jvm.internal.Intrinsics.checkNotNull(booleanOrDefault2);
                if (!booleanOrDefault2) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(booleanOrDefault3);
                    if (!booleanOrDefault3) {
                        kotlin.jvm.internal.Intrinsics.checkNotNull(obj);
                        if (!((Boolean) obj).booleanValue()) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        // Any PROMOTION value other than "on", including null from a missing store, returns false
        // whatever the category flags hold.
        return false;
    }

    /**
     * A RefreshEvent only ends the spinner; the list and its data are left untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RefreshEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        NotifyListBinding mapDataDao = this.binding;
        if (mapDataDao == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mapDataDao.swipeRefresh.setRefreshing(false);
    }
}
