/*
 * Routes callbacks to the screen or helper held in target, choosing the action by taskType.
 * onSuccess always treats target as a LocationHelper and, once the location settings check
 * succeeds, starts location updates if fine or coarse location is granted. onRefresh serves
 * pull-to-refresh. Cases 7 to 11 reset the paging of a news, trend, search or shop list and
 * request its first page again, and any other taskType reloads an unused-voucher list. Each branch
 * casts target without a check, so the caller must pair each taskType with a target of the
 * matching class.
 */
package app.screens;

import android.content.Context;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import app.notification.NotificationRequest;
import app.core.PrefsStore;
import app.notify.TrendNotifyFragment;
import app.feed.NewsSearchFragment;
import app.feed.TrendSearchFragment;
import app.search.GlobalSearchRequest;
import app.shop.StoreListRequest;
import app.shop.ShopListFragment3;
import app.voucher.ui.UnusedVoucherListFragment;
import app.location.LocationHelper;
import app.mall.LocationUpdateCallback;

import welrerix.retail.myvincom.news.NewsDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppTaskDispatcher implements OnSuccessListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the onRefresh branch; onSuccess ignores it.
     */
    public final int taskType;
    /**
     * The object acted on; it must be of the class that the branch for taskType casts it to.
     */
    public final Object target;

    public AppTaskDispatcher(Object obj, int taskType) {
        this.taskType = taskType;
        this.target = obj;
    }

    @Override
    public final void onSuccess(Object obj) {
        LocationHelper locationHelper = (LocationHelper) this.target;
        // The settings response is cast but never read; success alone leads to the update request.
        LocationSettingsResponse settingsResponse = (LocationSettingsResponse) obj;
        Intrinsics.checkNotNullParameter(locationHelper, "this$0");
        // 0 is PackageManager.PERMISSION_GRANTED, and either permission is enough. With neither
        // granted, nothing happens and no error is reported.
        if (ContextCompat.checkSelfPermission(locationHelper.context, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(locationHelper.context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            LocationUpdateCallback locationCallback = locationHelper.locationCallback;
            // Without a callback there is nothing to deliver fixes to, so no updates are
            // requested.
            if (locationCallback != null) {
                FusedLocationProviderClient locationClient = locationHelper.locationClient;
                LocationRequest locationRequest = locationHelper.mLocationRequest;
                // The helper's location request must be set up before the settings check succeeds,
                // or this throws.
                if (locationRequest == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLocationRequest");
                    throw null;
                }
                // Fixes are delivered on the looper of the thread running onSuccess.
                locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            }
        }
    }

    @Override
    public final void onRefresh() {
        Class<PrefsStore> prefsClass = PrefsStore.class;
        int i = this.taskType;
        String str = null;
        switch (i) {
            case 7:
                NewsDetailActivity newsDetailActivity = (NewsDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(newsDetailActivity, "this$0");
                var binding = newsDetailActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefresh;
                // The spinner is stopped and the news is reloaded
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                    newsDetailActivity.loadData();
                } else {
                    // loadData runs in both branches; only stopping the spinner differs.
                    newsDetailActivity.loadData();
                }
                return;
            case 8:
                TrendNotifyFragment trendNotifyFragment = (TrendNotifyFragment) this.target;
                Intrinsics.checkNotNullParameter(trendNotifyFragment, "this$0");
                // A refresh starts paging over, so the request below asks for page "1".
                trendNotifyFragment.page = 1;
                trendNotifyFragment.totalCount = 0;
                Context context = trendNotifyFragment.requireContext();
                PrefsStore prefsStore = null;
                // The shared PrefsStore is created on first use under the class lock, so two
                // threads cannot each create their own.
                synchronized (prefsClass) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(context);
                    }
                    prefsStore = PrefsStore.instance;
                }
                // A missing token becomes "", so the request is still sent with an empty token.
                String stringOrDefault = prefsStore != null ? prefsStore.getStringOrDefault("ACCESS_TOKEN", "") : null;
                trendNotifyFragment.accessToken = stringOrDefault == null ? "" : stringOrDefault;
                new NotificationRequest(trendNotifyFragment.accessToken, "trend", String.valueOf(trendNotifyFragment.page)).execute();
                return;
            case 9:
                NewsSearchFragment newsSearchFragment = (NewsSearchFragment) this.target;
                Intrinsics.checkNotNullParameter(newsSearchFragment, "this$0");
                newsSearchFragment.page = 1;
                newsSearchFragment.totalPage = 0;
                // Restarts the "news" search at page 1 with the fragment's current slug and
                // keyword. Case 10 does the same for "trend".
                new GlobalSearchRequest(newsSearchFragment.slug, newsSearchFragment.keyword, "news", newsSearchFragment.page).execute();
                return;
            case 10:
                TrendSearchFragment trendSearchFragment = (TrendSearchFragment) this.target;
                Intrinsics.checkNotNullParameter(trendSearchFragment, "this$0");
                trendSearchFragment.page = 1;
                trendSearchFragment.totalCount = 0;
                new GlobalSearchRequest(trendSearchFragment.slug, trendSearchFragment.query, "trend", trendSearchFragment.page).execute();
                return;
            case 11:
                ShopListFragment3 shopListFragment = (ShopListFragment3) this.target;
                Intrinsics.checkNotNullParameter(shopListFragment, "this$0");
                shopListFragment.currentPage = 1;
                shopListFragment.totalPages = 0;
                Context shopContext = shopListFragment.getContext();
                // Same lazy PrefsStore creation as case 8. The center slug is read inside the
                // lock, with "" when none is stored.
                synchronized (prefsClass) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(shopContext);
                    }
                    PrefsStore shopPrefs = PrefsStore.instance;
                    if (shopPrefs != null) {
                        str = shopPrefs.getStringOrDefault("SLUG_CENTER", "");
                    }
                }
                // Requests page "1" of the store list for the stored center slug with the "khac"
                // value.
                new StoreListRequest(str, "khac", String.valueOf(shopListFragment.currentPage)).execute();
                return;
            // Every taskType other than 7 to 11 lands here, so target must then be an
            // UnusedVoucherListFragment, or the cast throws ClassCastException.
            default:
                UnusedVoucherListFragment voucherListFragment = (UnusedVoucherListFragment) this.target;
                Intrinsics.checkNotNullParameter(voucherListFragment, "this$0");
                voucherListFragment.loadData();
                return;
        }
    }
}
