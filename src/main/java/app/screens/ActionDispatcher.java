/*
 * Routes callbacks from many unrelated interfaces onto one object that holds a target and a kind.
 * Each callback method casts target to the one type it expects, so an instance only works for the
 * interface its target matches, and any other call throws ClassCastException. Only onComplete and
 * onRefresh branch on kind. The refresh branches either restart a screen's paged list at page 1
 * and fire a new request, or reload a detail screen unless n on its SwipeRefreshLayout is set. The
 * other methods forward to target: a content commit to a view, a database cleanup and a topic
 * unsubscribe.
 */
package app.screens;

import android.content.ClipData;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c5.q_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.contact.PromotionRequest;
import app.contact.StorePromotionsRequest;

import app.base.PoolTask;

import j5.n_2;

import java.util.Objects;

import app.di.p_2;
import app.di.w_2;

import n9.e0_2;
import n9.h0_2;
import n9.k0_2;
import n9.l0_2;

import app.shop.ShopListFragment2;
import app.shop.EntertainmentSearchFragment;
import app.shop.StoreListRequest;
import app.binding.RecyclerRefreshBinding;
import app.layouts.DetailPageBinding;
import app.core.PrefsStore;
import app.location.LocationHelper;

import kotlin.jvm.internal.Intrinsics;

import welrerix.retail.myvincom.preferential.DetailPreferentialActivity;
import welrerix.retail.myvincom.preferential.PreferentialSearchActivity;
import welrerix.retail.myvincom.trend.details.TrendDetailActivity;

public final class ActionDispatcher implements p6.a_2.f_2, l1.c_2, l0.a_2, l5.b_2.a_2, p_2.c_2,
        p_2.a_2, o8.b_2, SuccessContinuation, OnCompleteListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read only by onComplete (9 or any other value) and onRefresh (11 to 14 or any other value);
     * every other method ignores it.
     */
    public final int kind;
    /**
     * The object every callback acts on; it is cast on each call, so its runtime type must match
     * the callback being invoked.
     */
    public final Object target;

    public ActionDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object b() {
        // Calls c.a once with 1 for each item that P() on the target's b returns; an empty result
        // makes no calls. The method always returns null.
        n_2 uploader = (n_2) this.target;
        for (q_2 transportContext : uploader.b.P()) {
            uploader.c.a(transportContext, 1);
        }
        return null;
    }

    /**
     * Turns the committed content into a ClipData, hands it to the view through i1.a0_2.k, and
     * reports true only when that call returns null. If the permission step fails, it logs and
     * returns false without touching the view.
     */
    public final boolean e(l1.d_2 contentInfo, int i, Bundle bundle) {
        View view = (View) this.target;
        // Flag bit 1 asks for read permission on the content URI first
        if ((i & 1) != 0) {
            try {
                ((l1.d_2.a_2) contentInfo.a).b();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) ((l1.d_2.a_2) contentInfo.a).a();
            // The incoming Bundle is copied rather than written to, so the putParcelable below
            // does not change the caller's extras; a null Bundle is replaced by an empty one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The clip carries only the description and content URI; the link URI and extras go onto
        // the builder afterwards.
        ClipData clipData = new ClipData(((l1.d_2.a_2) contentInfo.a).a.getDescription(), new ClipData.Item(((l1.d_2.a_2) contentInfo.a).a.getContentUri()));
        // API 31 and above use one builder class and older versions another; both receive the same
        // clip and the same second argument.
        i1.c_2.b_2 builder = Build.VERSION.SDK_INT >= 31 ? new i1.c_2.a_2(clipData, 2) : new i1.c_2.c_3(clipData, 2);
        builder.b(((l1.d_2.a_2) contentInfo.a).a.getLinkUri());
        builder.a(bundle);
        return i1.a0_2.k(view, builder.build()) == null;
    }

    @Override
    public final void c(o8.a_2 handler) {
        l8.a_2 proxy = (l8.a_2) this.target;
        // The instanceof check, the optional add and the call to proxy.b.c all happen under
        // proxy's lock, so no other block synchronized on proxy can run between them.
        synchronized (proxy) {
            // The handler is also kept in proxy.c only while proxy.b is an o8.c_2; in every case
            // it is then passed to proxy.b.c.
            if (proxy.b instanceof o8.c_2) {
                proxy.c.add(handler);
            }
            proxy.b.c(handler);
        }
    }

    @Override
    public final Object a(Object obj) {
        p_2 eventStore = (p_2) this.target;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        z4.b_2 encoding = p_2.q;
        // Throws NullPointerException before any SQL runs if target is null.
        Objects.requireNonNull(eventStore);
        // Clears every row of log_event_dropped, then writes b_4.a() into last_metrics_upload_ms
        // of every row of global_log_event_state. The value is appended as text, so if a()
        // returned 5000 the statement would end in last_metrics_upload_ms=5000.
        sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE global_log_event_state SET last_metrics_upload_ms=");
        sb.append(eventStore.b_4.a());
        sQLiteDatabase.compileStatement(sb.toString()).execute();
        return null;
    }

    public final Object f() {
        return ((w_2) this.target).getWritableDatabase();
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        // Kind 9 only calls a() on the target; any other kind treats target as a LocationHelper.
        switch (this.kind) {
            case 9:
                l0_2.a_2 completion = (l0_2.a_2) this.target;
                int flag = k0_2.b;
                completion.a();
                return;
            default:
                LocationHelper locationHelper = (LocationHelper) this.target;
                Intrinsics.checkNotNullParameter(locationHelper, "this$0");
                Intrinsics.checkNotNullParameter(task, "it");
                // The task's result is never read, so isRequesting is cleared whether the task
                // succeeded or failed; the listener is told only if one is set.
                locationHelper.isRequesting = false;
                LocationHelper.Listener listener = locationHelper.listener;
                if (listener != null) {
                    listener.onFinished();
                    return;
                }
                return;
        }
    }

    @Override
    public final com.google.android.gms.tasks.Task then(Object obj) {
        String topic = (String) this.target;
        h0_2 subscriber = (h0_2) obj;
        com.google.firebase.messaging.a_2 messagingStore = FirebaseMessaging.o;
        Objects.requireNonNull(subscriber);
        // "U" marks an unsubscribe operation for the topic
        Task<Void> task = subscriber.e(new e0_2("U", topic));
        // g() is called after e has produced the task, and the caller receives that task from e.
        subscriber.g();
        return task;
    }

    @Override
    public final void onRefresh() {
        Class<PrefsStore> prefsClass = PrefsStore.class;
        // Kinds 11 to 14 each pick a screen; any other kind refreshes a TrendDetailActivity.
        int i = this.kind;
        String str = null;
        switch (i) {
            case 11:
                DetailPreferentialActivity detailActivity = (DetailPreferentialActivity) this.target;
                int detailIndex = DetailPreferentialActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                RecyclerRefreshBinding detailBinding = detailActivity.binding;
                if (detailBinding == null) {
                    // Throws UninitializedPropertyAccessException when binding has not been set
                    // yet; the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SwipeRefreshLayout detailRefresh = detailBinding.swipeRefresh;
                // Only one of the two runs: with n set, the refresh indicator is switched off and
                // no reload starts; otherwise loadData() runs.
                if (detailRefresh.n) {
                    detailRefresh.setRefreshing(false);
                } else {
                    detailActivity.loadData();
                }
                return;
            case 12:
                PreferentialSearchActivity searchActivity = (PreferentialSearchActivity) this.target;
                int searchIndex = PreferentialSearchActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // Page and total are reset before the request is built, so the request always asks
                // for page "1".
                searchActivity.page = 1;
                searchActivity.totalPages = 0;
                PoolTask request;
                // The "bds" category uses its own request with extra filters
                if (Intrinsics.areEqual(searchActivity.category, "bds")) {
                    request = new StorePromotionsRequest(searchActivity.realEstateSlug, searchActivity.realEstateType, searchActivity.realEstateLocation, searchActivity.keyword, String.valueOf(searchActivity.page));
                } else {
                    // This path is taken for any category other than exactly "bds", including
                    // null, because Intrinsics.areEqual compares nulls without throwing.
                    request = new PromotionRequest(searchActivity.slug, searchActivity.keyword, String.valueOf(searchActivity.page));
                }
                request.execute();
                return;
            case 13:
                ShopListFragment2 shopListFragment2 = (ShopListFragment2) this.target;
                int shopIndex = ShopListFragment2.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(shopListFragment2, "this$0");
                shopListFragment2.page = 1;
                shopListFragment2.totalPages = 0;
                Context shopContext = shopListFragment2.p();
                PrefsStore shopPrefs = null;
                // The shared PrefsStore is created on first use and read while the PrefsStore
                // class lock is held, so two blocks locking that class cannot each create one.
                synchronized (prefsClass) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(shopContext);
                    }
                    shopPrefs = PrefsStore.instance;
                }
                // str stays null only if no store is found; a missing SLUG_CENTER entry gives ""
                // instead.
                if (shopPrefs != null) {
                    str = shopPrefs.getStringOrDefault("SLUG_CENTER", "");
                }
                // Requests page "1" of the "thoi-trang" list and passes no keyword argument.
                new StoreListRequest(str, "thoi-trang", String.valueOf(shopListFragment2.page)).execute();
                return;
            case 14:
                EntertainmentSearchFragment entertainmentSearchFragment = (EntertainmentSearchFragment) this.target;
                int entertainmentIndex = EntertainmentSearchFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(entertainmentSearchFragment, "this$0");
                entertainmentSearchFragment.page = 1;
                entertainmentSearchFragment.totalPages = 0;
                Context entertainmentContext = entertainmentSearchFragment.p();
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
                // Same as kind 13, but for "vui-choi-giai-tri", with the fragment's searchKeyword
                // passed as an extra argument.
                new StoreListRequest(str, "vui-choi-giai-tri", entertainmentSearchFragment.searchKeyword, String.valueOf(entertainmentSearchFragment.page)).execute();
                return;
            default:
                // Mirrors kind 11 for a TrendDetailActivity, whose binding's swipeRefresh is cast
                // to SwipeRefreshLayout first.
                TrendDetailActivity trendDetailActivity = (TrendDetailActivity) this.target;
                int trendIndex = TrendDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(trendDetailActivity, "this$0");
                DetailPageBinding trendBinding = trendDetailActivity.binding;
                if (trendBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SwipeRefreshLayout trendRefresh = (SwipeRefreshLayout) trendBinding.swipeRefresh;
                if (trendRefresh.n) {
                    trendRefresh.setRefreshing(false);
                } else {
                    trendDetailActivity.loadData();
                }
                return;
        }
    }
}
