/*
 * Connects several callback interfaces to one stored target, casting it to the type each callback
 * needs, while kind chooses the branch in then() and onRefresh(). then() either forwards a task's
 * outcome into a TaskCompletionSource or turns a registration result Bundle into a string or an
 * IOException. onRefresh() either restarts a store list at page 1 and fires a request, or reloads
 * the home or used-voucher screen. The remaining callbacks act on target or on the value they
 * receive, such as hiding the map's loading view.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.widget.z0_2;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import app.contact.HomeFragment;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import app.map.ui.MapFragment;

import app.di.p_2;

import n9.h0_2;
import n9.q_2;

import p8.j0_2;

import app.core.PrefsStore;
import app.shop.StoreListRequest;
import app.shop.FoodSearchFragment;
import app.shop.ShopEntertainmentFragment;
import app.voucher.ui.UsedVoucherListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceDispatcher implements p6.a_2.e_2, Observer, l5.b_2.a_2, p_2.c_2, Continuation,
        OnSuccessListener, OnCompleteListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read only by then() (4 or any other value) and onRefresh() (8, 9, 10 or any other value).
     */
    public final int kind;
    public final Object target;

    public ServiceDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object b() {
        return ((k5.d_2) this.target).j();
    }

    @Override
    public final void onChanged(Object obj) {
        MapFragment mapFragment = (MapFragment) this.target;
        int mapIndex = MapFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(mapFragment, "this$0");
        // 8 is View.GONE, so the loading view is hidden and takes no layout space; the observed
        // value itself is ignored.
        mapFragment.getBinding().loadingView.setVisibility(8);
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        h0_2 subscriber = (h0_2) obj;
        // g() runs on the received subscriber only while b() on the messaging instance's g returns
        // true; otherwise the callback does nothing.
        if (firebaseMessaging.g.b()) {
            subscriber.g();
        }
    }

    @Override
    public final Object then(com.google.android.gms.tasks.Task task) throws Exception {
        switch (this.kind) {
            case 4:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
                ExecutorService executorService = j0_2.a;
                // The trySet calls return quietly instead of throwing if the source was already
                // completed elsewhere.
                if (task.isSuccessful()) {
                    taskCompletionSource.trySetResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    // A failed task must carry an exception here; a null one raises
                    // NullPointerException instead.
                    Objects.requireNonNull(exception);
                    taskCompletionSource.trySetException(exception);
                }
                return null;
            default:
                Objects.requireNonNull((q_2) this.target);
                // Reads the registration result; an error entry becomes an IOException
                BaseBundle result = (Bundle) ((Task<?>) task).getResult(IOException.class);
                // A null bundle is treated the same as the service being unavailable.
                if (result == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Fields are checked in order: registration_id, then unregistered, then error. A
                // bundle holding only unregistered="abc" returns "abc"; error="RST" throws
                // INSTANCE_ID_RESET; error="X" throws IOException("X"); an empty bundle logs a
                // warning and throws SERVICE_NOT_AVAILABLE.
                String string = result.getString("registration_id");
                if (string == null) {
                    string = result.getString("unregistered");
                    if (string == null) {
                        String error = result.getString("error");
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        // The new Throwable only attaches a stack trace to the warning.
                        Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return string;
        }
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        // The task's result is never read, so b runs with the intent whether the task succeeded or
        // failed.
        n9.j0_2.b((Intent) this.target);
    }

    @Override
    public final void onRefresh() {
        Class<PrefsStore> prefsClass = PrefsStore.class;
        int i = this.kind;
        String str = null;
        // Kinds 8 to 10 each pick a screen; any other kind reloads a UsedVoucherListFragment.
        switch (i) {
            case 8:
                HomeFragment homeFragment = (HomeFragment) this.target;
                int homeIndex = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Handler handler = homeFragment.handler;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                    throw null;
                }
                z0_2 runnable = homeFragment.runnable;
                if (runnable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("runnable");
                    throw null;
                }
                // Both handler and runnable must already be set. Any pending post of runnable is
                // removed before loading, so a run scheduled earlier cannot fire after this
                // refresh starts.
                handler.removeCallbacks(runnable);
                homeFragment.loadData();
                return;
            case 9:
                ShopEntertainmentFragment entertainmentFragment = (ShopEntertainmentFragment) this.target;
                int entertainmentIndex = ShopEntertainmentFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(entertainmentFragment, "this$0");
                entertainmentFragment.page = 1;
                entertainmentFragment.totalPages = 0;
                Context entertainmentContext = entertainmentFragment.p();
                // Creating the store, reading it and looking up SLUG_CENTER all happen under the
                // PrefsStore class lock; str stays null only if no store is found.
                synchronized (prefsClass) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(entertainmentContext);
                    }
                    PrefsStore entertainmentPrefs = PrefsStore.instance;
                    if (entertainmentPrefs != null) {
                        str = entertainmentPrefs.getStringOrDefault("SLUG_CENTER", "");
                    }
                }
                // Always requests page "1", because page was reset just above.
                new StoreListRequest(str, "vui-choi-giai-tri", String.valueOf(entertainmentFragment.page)).execute();
                return;
            case 10:
                FoodSearchFragment foodSearchFragment = (FoodSearchFragment) this.target;
                int foodIndex = FoodSearchFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(foodSearchFragment, "this$0");
                foodSearchFragment.page = 1;
                foodSearchFragment.totalPages = 0;
                Context foodContext = foodSearchFragment.p();
                synchronized (prefsClass) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(foodContext);
                    }
                    PrefsStore prefsStore = PrefsStore.instance;
                    if (prefsStore != null) {
                        str = prefsStore.getStringOrDefault("SLUG_CENTER", "");
                    }
                }
                // Same as kind 9, but for "am-thuc", with the fragment's searchKeyword passed as
                // well.
                new StoreListRequest(str, "am-thuc", foodSearchFragment.searchKeyword, String.valueOf(foodSearchFragment.page)).execute();
                return;
            default:
                UsedVoucherListFragment voucherListFragment = (UsedVoucherListFragment) this.target;
                int voucherIndex = UsedVoucherListFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(voucherListFragment, "this$0");
                voucherListFragment.loadData();
                return;
        }
    }
}
