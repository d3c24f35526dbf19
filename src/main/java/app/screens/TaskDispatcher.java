/*
 * Binds one stored target to several callback interfaces, casting it to the type each callback
 * needs. then(Object) subscribes the received subscriber to the topic held in target, and
 * then(Task) releases a CountDownLatch. onSuccess starts location updates once a location
 * permission is granted. onRefresh switches on taskType either to reset a list screen to page 1
 * and fire its request, or to reload a news detail or unused-voucher screen.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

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
import app.location.LocationUpdateCallback;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import n9.e0_2;
import n9.h0_2;

import p8.j0_2;

import welrerix.retail.myvincom.news.NewsDetailActivity;

import app.views.IndustryItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TaskDispatcher implements p6.a_2.d_2, p6.a_2.c_2, n8.a_2, Continuation,
        SuccessContinuation, OnSuccessListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read only by onRefresh (7 to 11 or any other value); the other callbacks ignore it.
     */
    public final int taskType;
    public final Object target;

    public TaskDispatcher(Object obj, int taskType) {
        this.taskType = taskType;
        this.target = obj;
    }

    @Override
    public final Task then(Object obj) {
        String topic = (String) this.target;
        h0_2 subscriber = (h0_2) obj;
        com.google.firebase.messaging.a_2 messagingStore = FirebaseMessaging.o;
        // A null subscriber fails here with NullPointerException before anything is sent.
        Objects.requireNonNull(subscriber);
        // "S" marks a subscribe operation for the topic
        Task<Void> task = subscriber.e(new e0_2("S", topic));
        // g() runs after e has produced the task, and that task from e is what the caller chains
        // on.
        subscriber.g();
        return task;
    }

    @Override
    public final void c(Bundle bundle) {
        ((l8.a_2) this.target).a.c(bundle);
    }

    @Override
    public final void onSuccess(Object obj) {
        LocationHelper locationHelper = (LocationHelper) this.target;
        o6.d_2 settingsResponse = (o6.d_2) obj;
        Intrinsics.checkNotNullParameter(locationHelper, "this$0");
        // 0 is PackageManager.PERMISSION_GRANTED, so either fine or coarse permission is enough;
        // with neither granted, nothing happens.
        if (ContextCompat.checkSelfPermission(locationHelper.context, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(locationHelper.context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            LocationUpdateCallback locationCallback = locationHelper.locationCallback;
            // Updates are requested only when a callback is set, and mLocationRequest must be
            // initialized by then or UninitializedPropertyAccessException is thrown.
            if (locationCallback != null) {
                j6.f_2 locationClient = locationHelper.locationClient;
                LocationRequest locationRequest = locationHelper.mLocationRequest;
                if (locationRequest == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLocationRequest");
                    throw null;
                }
                // Looper.myLooper() supplies the calling thread's looper, which is null on a
                // thread that has none.
                locationClient.e(locationRequest, locationCallback, Looper.myLooper());
            }
        }
    }

    @Override
    public final Object then(com.google.android.gms.tasks.Task task) {
        // The latch is counted down whether the task succeeded or failed, so a thread waiting on
        // it is released either way.
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executorService = j0_2.a;
        latch.countDown();
        return null;
    }

    @Override
    public final void onRefresh() {
        Class<PrefsStore> prefsClass = PrefsStore.class;
        int i = this.taskType;
        String str = null;
        // Kinds 7 to 11 each pick a screen; any other kind reloads an UnusedVoucherListFragment.
        switch (i) {
            case 7:
                NewsDetailActivity newsDetailActivity = (NewsDetailActivity) this.target;
                int newsIndex = NewsDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(newsDetailActivity, "this$0");
                IndustryItemBinding binding = newsDetailActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) binding.swipeRefresh;
                // The spinner is stopped and the news is reloaded
                if (swipeRefreshLayout.n) {
                    swipeRefreshLayout.setRefreshing(false);
                    newsDetailActivity.loadData();
                } else {
                    newsDetailActivity.loadData();
                }
                return;
            case 8:
                TrendNotifyFragment trendNotifyFragment = (TrendNotifyFragment) this.target;
                int trendNotifyIndex = TrendNotifyFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(trendNotifyFragment, "this$0");
                // page is reset to 1 before the request is built, so the request asks for page
                // "1".
                trendNotifyFragment.page = 1;
                trendNotifyFragment.totalCount = 0;
                Context context = trendNotifyFragment.f0();
                PrefsStore prefsStore = null;
                // The shared PrefsStore is created or read under the PrefsStore class lock.
                synchronized (prefsClass) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(context);
                    }
                    prefsStore = PrefsStore.instance;
                }
                // A missing store gives null and a missing ACCESS_TOKEN gives ""; both end up as
                // "" in accessToken, so the request never receives null.
                String stringOrDefault = prefsStore != null ? prefsStore.getStringOrDefault("ACCESS_TOKEN", "") : null;
                trendNotifyFragment.accessToken = stringOrDefault == null ? "" : stringOrDefault;
                new NotificationRequest(trendNotifyFragment.accessToken, "trend", String.valueOf(trendNotifyFragment.page)).execute();
                return;
            case 9:
                NewsSearchFragment newsSearchFragment = (NewsSearchFragment) this.target;
                int newsSearchIndex = NewsSearchFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(newsSearchFragment, "this$0");
                newsSearchFragment.page = 1;
                newsSearchFragment.totalPage = 0;
                // Unlike the store-list requests, page is passed as an int here, together with the
                // fragment's slug, its keyword and the "news" type.
                new GlobalSearchRequest(newsSearchFragment.slug, newsSearchFragment.keyword, "news", newsSearchFragment.page).execute();
                return;
            case 10:
                TrendSearchFragment trendSearchFragment = (TrendSearchFragment) this.target;
                int trendSearchIndex = TrendSearchFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(trendSearchFragment, "this$0");
                trendSearchFragment.page = 1;
                trendSearchFragment.totalCount = 0;
                // Same shape as kind 9, using query and the "trend" type; here totalCount is reset
                // instead of totalPage.
                new GlobalSearchRequest(trendSearchFragment.slug, trendSearchFragment.query, "trend", trendSearchFragment.page).execute();
                return;
            case 11:
                ShopListFragment3 shopListFragment = (ShopListFragment3) this.target;
                int shopIndex = ShopListFragment3.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(shopListFragment, "this$0");
                shopListFragment.page = 1;
                shopListFragment.totalPages = 0;
                Context shopContext = shopListFragment.p();
                // The SLUG_CENTER lookup also happens inside the lock; str stays null only if no
                // store is found.
                synchronized (prefsClass) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(shopContext);
                    }
                    PrefsStore shopPrefs = PrefsStore.instance;
                    if (shopPrefs != null) {
                        str = shopPrefs.getStringOrDefault("SLUG_CENTER", "");
                    }
                }
                // Requests page "1" of the "khac" list and passes no keyword argument.
                new StoreListRequest(str, "khac", String.valueOf(shopListFragment.page)).execute();
                return;
            default:
                UnusedVoucherListFragment voucherListFragment = (UnusedVoucherListFragment) this.target;
                int voucherIndex = UnusedVoucherListFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(voucherListFragment, "this$0");
                voucherListFragment.loadData();
                return;
        }
    }
}
