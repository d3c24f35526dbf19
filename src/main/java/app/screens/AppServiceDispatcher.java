/*
 * Serves as the pull-to-refresh listener for several screens: the int kind picks a branch and
 * target is cast to that branch's screen type. Kind 8 reloads the home center data. Kinds 9 and 10
 * restart paging and resend a store list request for the saved center slug. Any other kind reloads
 * the used-voucher list.
 */
package app.screens;

import android.content.Context;
import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.contact.HomeFragment;

import app.core.PrefsStore;
import app.shop.StoreListRequest;
import app.shop.FoodSearchFragment;
import app.shop.ShopEntertainmentFragment;
import app.voucher.ui.UsedVoucherListFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Multipurpose callback; kind selects the branch in onRefresh, and target must match the branch's
 * type.
 */
public final class AppServiceDispatcher implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fixed at construction; only 8, 9 and 10 have their own branches.
     */
    public final int kind;
    /**
     * Cast on each refresh, so a target that does not match kind throws ClassCastException then.
     */
    public final Object target;

    public AppServiceDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onRefresh() {
        // The class object is the lock held while the shared PrefsStore is created or fetched in
        // kinds 9 and 10.
        Class<PrefsStore> prefsClass = PrefsStore.class;
        int i = this.kind;
        // Center slug for the store requests; null when no PrefsStore instance exists, otherwise
        // the saved value or an empty string.
        String str = null;
        switch (i) {
            case 8:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // removeCallbacks drops every pending post of this runnable from the handler's
                // queue, not only the next one.
                Handler handler = homeFragment.getHandler();
                Runnable runnable = homeFragment.getRunnable();
                // The pending runnable is removed before reloading so it does not run against the
                // fresh load.
                handler.removeCallbacks(runnable);
                homeFragment.loadCenterData();
                return;
            case 9:
                ShopEntertainmentFragment entertainmentFragment = (ShopEntertainmentFragment) this.target;
                Intrinsics.checkNotNullParameter(entertainmentFragment, "this$0");
                // Paging restarts at page 1 with a total of 0, so the request below asks for page
                // "1".
                entertainmentFragment.currentPage = 1;
                entertainmentFragment.totalPages = 0;
                Context entertainmentContext = entertainmentFragment.getContext();
                // The slug is read while the class lock is still held, so the store cannot change
                // between creation and the read.
                synchronized (prefsClass) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(entertainmentContext);
                    }
                    PrefsStore entertainmentPrefs = PrefsStore.instance;
                    if (entertainmentPrefs != null) {
                        str = entertainmentPrefs.getStringOrDefault("SLUG_CENTER", "");
                    }
                }
                // The fixed category slug chooses the store type; no keyword is sent, unlike kind
                // 10.
                new StoreListRequest(str, "vui-choi-giai-tri", String.valueOf(entertainmentFragment.currentPage)).execute();
                return;
            case 10:
                FoodSearchFragment foodSearchFragment = (FoodSearchFragment) this.target;
                Intrinsics.checkNotNullParameter(foodSearchFragment, "this$0");
                // Same reset as kind 9, applied to this fragment's own page fields.
                foodSearchFragment.page = 1;
                foodSearchFragment.totalPages = 0;
                Context foodContext = foodSearchFragment.getContext();
                synchronized (prefsClass) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(foodContext);
                    }
                    PrefsStore prefsStore = PrefsStore.instance;
                    if (prefsStore != null) {
                        str = prefsStore.getStringOrDefault("SLUG_CENTER", "");
                    }
                }
                // Unlike the plain list, this request also carries the search keyword.
                new StoreListRequest(str, "am-thuc", foodSearchFragment.searchKeyword, String.valueOf(foodSearchFragment.page)).execute();
                return;
            // Any kind other than 8, 9 or 10 goes to the used-voucher list.
            default:
                UsedVoucherListFragment voucherListFragment = (UsedVoucherListFragment) this.target;
                Intrinsics.checkNotNullParameter(voucherListFragment, "this$0");
                // Only loadData is called; this branch does not touch paging fields or PrefsStore.
                voucherListFragment.loadData();
                return;
        }
    }
}
