/*
 * Serves several screens as one swipe-refresh listener, LiveData observer and Play services
 * failure listener, with target being the screen it works on. Only onRefresh reads kind: it resets
 * that screen's paging and asks the server for page 1, or reloads the vouchers. onChanged always
 * treats target as the map activity and opens its search panel. onFailure always treats target as
 * a location tracker and handles a failed location-settings check. If target is not of the type a
 * branch expects, the cast throws ClassCastException.
 */
package app.beacon;

import android.content.Context;
import android.content.IntentSender;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import databinding.VoucherDetailBinding;

import app.base.ItemList2;

import app.shop.StoreListRequest;
import app.shop.ShopListFragment;
import app.shop.FashionSearchFragment;

import app.feed.PromoSearchFragment;
import app.notify.NotifyEventFragment;
import app.core.PrefsStore;
import app.notification.NotificationRequest;
import app.search.GlobalSearchRequest;
import app.navigation2.SearchViewModel;
import search.SearchFragment;
import ui.ActivityMapBinding;
import location.LocationTracker;
import kotlin.jvm.internal.Intrinsics;

import welrerix.retail.myvincom.searchnotify.SearchNotifyActivity;
import welrerix.retail.myvincom.voucher.VoucherDetailActivity;

import vn.syrimex.welrerix.app.R;

/**
 * Shared callback holder; {@code kind} selects which behaviour a callback runs.
 */
public final class AppTaskHandler implements Observer, OnFailureListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The screen or tracker this handler acts on; its class must match the branch that will run.
     */
    public final Object target;
    /**
     * In onRefresh, 10 to 14 pick notifications, promotion search, search notify, shop list and
     * fashion search; any other value runs the voucher detail branch.
     */
    public final int kind;

    public AppTaskHandler(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final void onRefresh() {
        // The paging cases set the page back to 1 and the total back to 0 before requesting page
        // 1, so the next load starts paging over from the first page.
        switch (this.kind) {
            case 14: {
                FashionSearchFragment this$0 = (FashionSearchFragment) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.page = 1;
                this$0.totalPages = 0;
                Context context = this$0.getContext();
                PrefsStore prefs;
                // The shared PrefsStore is created on first use under a lock on its class, so two
                // refreshes cannot create two instances; the context only matters for that first
                // creation.
                synchronized (PrefsStore.class) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(context);
                    }
                    prefs = PrefsStore.instance;
                }
                // The current center's slug, read as "" when it was never stored.
                String slugCenter = prefs != null ? prefs.getStringOrDefault("SLUG_CENTER", "") : null;
                String keyword = this$0.keyword;
                String pageText = String.valueOf(this$0.page);
                // Fashion stores ("thoi-trang") with the typed keyword; page is now 1, so pageText
                // is "1".
                new StoreListRequest(slugCenter, "thoi-trang", keyword, pageText).execute();
                return;
            }
            case 13: {
                ShopListFragment this$02 = (ShopListFragment) this.target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.currentPage = 1;
                this$02.totalPages = 0;
                Context context = this$02.getContext();
                PrefsStore prefs;
                synchronized (PrefsStore.class) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(context);
                    }
                    prefs = PrefsStore.instance;
                }
                String slugCenter = prefs != null ? prefs.getStringOrDefault("SLUG_CENTER", "") : null;
                String pageText = String.valueOf(this$02.currentPage);
                // The same request for food stores ("am-thuc"), without a keyword.
                new StoreListRequest(slugCenter, "am-thuc", pageText).execute();
                return;
            }
            case 12: {
                SearchNotifyActivity srcTemp = (SearchNotifyActivity) this.target;
                Intrinsics.checkNotNullParameter(srcTemp, "this$0");
                // data and adapter are late-initialised; reading either before it is set throws
                // instead of returning null.
                ItemList2 data = srcTemp.data;
                if (data == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("data");
                    throw null;
                }
                // The stored rows are cleared and the adapter told, so the list is empty until
                // page 1 comes back.
                data.clearItems();
                RecyclerView.Adapter adapter = srcTemp.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                srcTemp.page = 1;
                srcTemp.total = 0;
                // Asks for page 1, matching the page just reset.
                srcTemp.requestPage(1, false);
                return;
            }
            case 11: {
                PromoSearchFragment srcTemp2 = (PromoSearchFragment) this.target;
                Intrinsics.checkNotNullParameter(srcTemp2, "this$0");
                srcTemp2.pageIndex = 1;
                srcTemp2.totalCount = 0;
                // Uses the fragment's stored center slug and query, restricted to "promotion"
                // results, at page index 1.
                new GlobalSearchRequest(
                    srcTemp2.slugCenter,
                    srcTemp2.queryText,
                    "promotion",
                    srcTemp2.pageIndex
                ).execute();
                return;
            }
            case 10: {
                NotifyEventFragment srcTemp3 = (NotifyEventFragment) this.target;
                Intrinsics.checkNotNullParameter(srcTemp3, "this$0");
                srcTemp3.page = 1;
                srcTemp3.maxPage = 0;
                // requireContext throws IllegalStateException when the fragment is not attached.
                Context context = srcTemp3.requireContext();
                PrefsStore prefs;
                synchronized (PrefsStore.class) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(context);
                    }
                    prefs = PrefsStore.instance;
                }
                // A missing token becomes "", so the notification request never gets null.
                String accessToken = prefs != null ? prefs.getStringOrDefault("ACCESS_TOKEN", "") : null;
                srcTemp3.accessToken = accessToken != null ? accessToken : "";
                // The "news" notifications, page 1 as text.
                new NotificationRequest(
                    srcTemp3.accessToken,
                    "news",
                    String.valueOf(srcTemp3.page)
                ).execute();
                return;
            }
            default: {
                // Every kind other than 10 to 14 lands here, so target must be a
                // VoucherDetailActivity.
                VoucherDetailActivity context = (VoucherDetailActivity) this.target;
                int defaultValue = VoucherDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(context, "this$0");
                VoucherDetailBinding binding = context.binding;
                if (binding != null) {
                    SwipeRefreshLayout swipeRefresh = binding.swipeRefresh;
                    // If the layout is already refreshing, the spinner is stopped and the vouchers
                    // are reloaded.
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                        context.loadVouchers();
                        return;
                    } else {
                        context.loadVouchers();
                        return;
                    }
                }
                // Reached only when binding is null.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // kind plays no part here; any observer built with this class must wrap a VHMMapActivity.
        VHMMapActivity srcTemp = (VHMMapActivity) this.target;
        Intrinsics.checkNotNullParameter(srcTemp, "this$0");
        // A null emission changes nothing.
        if (obj != null) {
            ActivityMapBinding binding = srcTemp.binding;
            if (binding != null) {
                // Hides the overlay so the search panel is not covered.
                binding.overlayView.overlayLayout.setVisibility(View.GONE);
                // The keyword box opens in place of the normal header; closing the search
                // (showSearchHeader) brings the normal header back and hides this one.
                binding.normalHeader.getRoot().setVisibility(View.GONE);
                binding.searchHeader.getRoot().setVisibility(View.VISIBLE);
                ActivityMapBinding binding2 = srcTemp.binding;
                if (binding2 != null) {
                    binding2.searchView.searchLayout.setVisibility(View.VISIBLE);
                    ActivityMapBinding binding3 = srcTemp.binding;
                    if (binding3 != null) {
                        // The store detail panel is hidden while searching.
                        binding3.detailPanel.layoutDetail.setVisibility(View.GONE);
                        SearchViewModel searchViewModel = srcTemp.searchVM;
                        if (searchViewModel != null) {
                            // Starts the search with an empty keyword.
                            searchViewModel.searchStoreByNameOrKeyword("");
                            FragmentManager fragmentManager = srcTemp.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // The search fragment is added on top of frame_container and put on
                            // the back stack, so Back removes it and shows the map again.
                            transaction.addToBackStack(null);
                            transaction.add(R.id.frame_container, new SearchFragment(), "javaClass");
                            try {
                                // If commit throws IllegalStateException, for example after state
                                // was saved, a fresh transaction is committed allowing state loss.
                                transaction.commit();
                                return;
                            } catch (IllegalStateException ex) {
                                Log.e("AppTaskHandler", "commit failed, committing allowing state loss", ex);
                                // The retry adds its own new SearchFragment in a fresh transaction
                                // with the same back-stack entry and tag.
                                FragmentTransaction retry = fragmentManager.beginTransaction();
                                retry.addToBackStack(null);
                                retry.add(R.id.frame_container, new SearchFragment(), "javaClass");
                                retry.commitAllowingStateLoss();
                                return;
                            }
                        } else {
                            // Reached when the search view model was never set.
                            Intrinsics.throwUninitializedPropertyAccessException("searchVM");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // Any failure listener built with this class must wrap a LocationTracker.
        LocationTracker locationTracker = (LocationTracker) this.target;
        Intrinsics.checkNotNullParameter(locationTracker, "this$0");
        Intrinsics.checkNotNullParameter(exception, "e");
        // 6: resolution required, 8502: settings change unavailable
        switch (((ApiException) exception).getStatusCode()) {
            case 6:
                try {
                    ((ResolvableApiException) exception).startResolutionForResult(locationTracker.activity, 1);
                } catch (IntentSender.SendIntentException sendEx) {
                }
                break;
            case 8502:
                // 8502 records that settings cannot be changed; other codes do nothing but notify.
                locationTracker.settingsChangeAvailable = false;
                break;
        }
        // The listener gets the tracker's current status whatever the code was; this method does
        // not change status.
        LocationTracker.Listener listener = locationTracker.listener;
        if (listener != null) {
            listener.onStatusChanged(locationTracker.status);
        }
    }

}
