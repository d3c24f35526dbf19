/*
 * Routes task-completion and pull-to-refresh callbacks for several screens through one listener
 * class. The constructor stores a target object and an int kind, and each callback casts target to
 * the type its branch expects. onComplete treats target as a LocationHelper whatever the kind.
 * onRefresh either resets paging and resends a list request, or reloads a detail screen, depending
 * on kind. A kind paired with the wrong target fails at the cast.
 */
package app.screens;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;

import app.contact.PromotionRequest;
import app.contact.StorePromotionsRequest;

import app.network3.BaseRequest;

import app.shop.ShopListFragment2;
import app.shop.EntertainmentSearchFragment;
import app.shop.StoreListRequest;
import app.binding.RecyclerRefreshBinding;
import app.core.PrefsStore;
import app.location.LocationHelper;

import kotlin.jvm.internal.Intrinsics;

import welrerix.retail.myvincom.preferential.DetailPreferentialActivity;
import welrerix.retail.myvincom.preferential.PreferentialSearchActivity;
import welrerix.retail.myvincom.trend.details.TrendDetailActivity;

/**
 * Multipurpose callback; kind selects the branch in onComplete and onRefresh, and target must
 * match it.
 */
public final class AppActionDispatcher implements OnCompleteListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set by the creator; 11 to 14 pick search or list screens in onRefresh, and any other value
     * the trend detail screen.
     */
    public final int kind;
    /**
     * Untyped, so a mismatch with kind shows up only as a ClassCastException when a callback
     * fires.
     */
    public final Object target;

    public AppActionDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        // The switch has only a default branch, so every kind reaches the location code.
        switch (this.kind) {
            default:
                LocationHelper locationHelper = (LocationHelper) this.target;
                // These checks throw at once if the target or the finished task is null.
                Intrinsics.checkNotNullParameter(locationHelper, "this$0");
                Intrinsics.checkNotNullParameter(task, "it");
                // The flag clears before the listener runs, so a new request can start from
                // onFinished.
                locationHelper.isRequesting = false;
                LocationHelper.Listener listener = locationHelper.listener;
                // With no listener set, the flag is still cleared and nothing else happens.
                if (listener != null) {
                    listener.onFinished();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onRefresh() {
        // The class object is the lock that every branch holds while creating or fetching the
        // shared PrefsStore instance.
        Class<PrefsStore> prefsClass = PrefsStore.class;
        int i = this.kind;
        // Center slug for the store list requests; it stays null unless a PrefsStore instance is
        // found.
        String str = null;
        switch (i) {
            case 11:
                DetailPreferentialActivity detailActivity = (DetailPreferentialActivity) this.target;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                RecyclerRefreshBinding detailBinding = detailActivity.binding;
                // An unset binding raises Kotlin's uninitialized-property error here instead of a
                // plain null dereference.
                if (detailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SwipeRefreshLayout detailRefresh = detailBinding.swipeRefresh;
                // The spinner is stopped and the promotion is reloaded.
                if (detailRefresh.isRefreshing()) {
                    detailRefresh.setRefreshing(false);
                    detailActivity.loadPromotion();
                } else {
                    detailActivity.loadPromotion();
                }
                return;
            case 12:
                PreferentialSearchActivity searchActivity = (PreferentialSearchActivity) this.target;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // Paging restarts at page 1 with a total of 0 before the request is built, so the
                // request asks for page "1".
                searchActivity.page = 1;
                searchActivity.totalPages = 0;
                BaseRequest request;
                // The "bds" category uses its own request with extra filters
                if (Intrinsics.areEqual(searchActivity.promoType, "bds")) {
                    // This request is keyed by centerId and two extra values, while the other one
                    // uses only slugCenter.
                    request = new StorePromotionsRequest(searchActivity.centerId, searchActivity.extraParamB, searchActivity.extraParamC, searchActivity.keyword, String.valueOf(searchActivity.page));
                } else {
                    request = new PromotionRequest(searchActivity.slugCenter, searchActivity.keyword, String.valueOf(searchActivity.page));
                }
                // Only the request is started; this branch does not touch the refresh spinner.
                request.execute();
                return;
            case 13:
                ShopListFragment2 shopListFragment2 = (ShopListFragment2) this.target;
                Intrinsics.checkNotNullParameter(shopListFragment2, "this$0");
                // Same reset as kind 12: page 1, total 0, so the request is for page "1".
                shopListFragment2.page = 1;
                shopListFragment2.totalPages = 0;
                Context shopContext = shopListFragment2.getContext();
                PrefsStore shopPrefs = null;
                // The shared PrefsStore is created from this fragment's context on first use and
                // reused on later refreshes.
                synchronized (prefsClass) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(shopContext);
                    }
                    shopPrefs = PrefsStore.instance;
                }
                // With no store the slug stays null and is still passed to the request.
                if (shopPrefs != null) {
                    // A slug that was never saved reads as the empty default.
                    str = shopPrefs.getStringOrDefault("SLUG_CENTER", "");
                }
                // The fixed category slug chooses the store type, and no keyword is sent, unlike
                // kind 14.
                new StoreListRequest(str, "thoi-trang", String.valueOf(shopListFragment2.page)).execute();
                return;
            case 14:
                EntertainmentSearchFragment entertainmentSearchFragment = (EntertainmentSearchFragment) this.target;
                Intrinsics.checkNotNullParameter(entertainmentSearchFragment, "this$0");
                entertainmentSearchFragment.page = 1;
                // Same reset as kind 13; the request below adds the fragment's keyword.
                entertainmentSearchFragment.totalPages = 0;
                Context entertainmentContext = entertainmentSearchFragment.getContext();
                PrefsStore entertainmentPrefs = null;
                synchronized (prefsClass) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(entertainmentContext);
                    }
                    entertainmentPrefs = PrefsStore.instance;
                }
                if (entertainmentPrefs != null) {
                    str = entertainmentPrefs.getStringOrDefault("SLUG_CENTER", "");
                }
                new StoreListRequest(str, "vui-choi-giai-tri", entertainmentSearchFragment.keyword, String.valueOf(entertainmentSearchFragment.page)).execute();
                return;
            // Any kind other than 11 to 14 is taken as the trend detail screen.
            default:
                TrendDetailActivity trendDetailActivity = (TrendDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(trendDetailActivity, "this$0");
                var trendBinding = trendDetailActivity.binding;
                if (trendBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SwipeRefreshLayout trendRefresh = trendBinding.swipeRefresh;
                // As in kind 11, the spinner is cleared if it is showing, and loadData runs either
                // way.
                if (trendRefresh.isRefreshing()) {
                    trendRefresh.setRefreshing(false);
                    trendDetailActivity.loadData();
                } else {
                    trendDetailActivity.loadData();
                }
                return;
        }
    }
}
