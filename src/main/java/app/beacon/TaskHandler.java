/*
 * Gathers many unrelated callbacks into one class: each instance pairs a target object with an
 * integer kind, and every callback method casts target to the type that callback needs. Only a()
 * and onRefresh() read kind. a() either runs a SQL string or performs a gzipped JSON POST and
 * returns a status result, while onRefresh() restarts paging on one of several list screens. The
 * other methods each serve one listener role, such as analytics registration, batching scanned
 * iBeacon frames, forwarding a task outcome and handling a location-settings failure. Calling a
 * method whose cast does not match target's runtime type fails with ClassCastException.
 */
package app.beacon;

import android.content.Context;
import android.content.IntentSender;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEData;
import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEIdentify;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;
import com.syrimex.indoorcore.model.Beacon;
import com.ymb.ratingbar_lib.RatingBar;

import databinding.VoucherDetailBinding;

import app.base.ItemList2;

import app.shop.StoreListRequest;
import shop.FoodListFragment;
import app.shop.FashionSearchFragment;

import app.feed.PromoSearchFragment;
import app.notify.NotifyEventFragment;
import app.core.PrefsStore;
import app.notification.NotificationRequest;
import app.search.GlobalSearchRequest;
import app.navigation2.SearchViewModel;
import search.SearchFragment;
import ui.ActivityMapBinding;
import logging.Logger;
import util.Strings;
import rating.RatingPanel;
import location.LocationTracker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import p8.j0_2;

import welrerix.retail.myvincom.searchnotify.SearchNotifyActivity;
import welrerix.retail.myvincom.voucher.VoucherDetailActivity;

import vn.syrimex.welrerix.app.R;

/**
 * Shared callback holder; {@code kind} selects which behaviour a callback runs.
 */
public final class TaskHandler implements l0.a_2, l5.b_2.a_2, h9.a_2.a_3, Continuation, OnCompleteListener, Observer, OnFailureListener, r7.g_2.b_2, SwipeRefreshLayout.OnRefreshListener, RatingBar.a_2 {

    /**
     * The object every callback acts on; each method casts it to its own expected type, so one
     * instance is only usable for the callback matching what it was built with.
     */
    public final Object target;
    /**
     * Branch selector read only by a() (1 versus anything else) and onRefresh() (10 to 14 versus
     * anything else); the other methods ignore it.
     */
    public final int kind;

    public TaskHandler(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    /**
     * Kind 1 hands the target SQL string to the argument's r method and returns null; any other
     * kind treats target as the backend and the argument as the request, and returns a result of
     * status code, optional redirect URL and wait time.
     */
    @Override
    public final Object a(Object o) {
        try {
            switch (this.kind) {
                case 1: {
                    String sql = (String) this.target;
                    ((k2.a_2) o).r(sql);
                    return null;
                }
                default: {
                    a5.b_2 backend = (a5.b_2) this.target;
                    a5.b_2.a_2 request = (a5.b_2.a_2) o;
                    Objects.requireNonNull(backend);
                    h5.a_2.e("Making request to: %s", request.a);
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // Connect timeout is fixed at 30000 ms (30 s), while the read timeout comes
                    // from the backend's g field.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically so that a 301, 302 or 307 can be
                    // returned to the caller with its Location below.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
                    // This header matches the body, which is always written through a
                    // GZIPOutputStream.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // The key header is sent only when the request carries a non-null key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Write the gzipped request body
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        // Closing the try resources finishes the gzip stream before the underlying
                        // output stream, so the compressed body is complete before the response is
                        // read.
                        backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        h5.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new a5.b_2.b_3(500, null, 0L);
                    } catch (a9.b_2 | IOException e) {
                        h5.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new a5.b_2.b_3(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    h5.a_2.e("Status Code: %d", responseCode);
                    h5.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    h5.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // Example: a 307 with a Location header returns (307, that URL, 0); a missing
                    // header makes new URL throw, which escapes through sneakyThrow.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new a5.b_2.b_3(responseCode, new URL(location), 0L);
                    }
                    // Any other non-200 code, such as 404, returns (404, null, 0) without reading
                    // the body.
                    if (responseCode != 200) {
                        return new a5.b_2.b_3(responseCode, null, 0L);
                    }
                    // The body is decompressed only when the response itself declares gzip
                    // encoding; otherwise it is read as is.
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream body = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream)
                                 : inputStream) {
                        // The parsed response's a field becomes the wait in milliseconds carried
                        // in the result.
                        long nextRequestWaitMillis = ((b5.h_2) b5.n_2.a(new BufferedReader(new InputStreamReader(body)))).a;
                        return new a5.b_2.b_3(responseCode, null, nextRequestWaitMillis);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including checked ones from the connection calls, is rethrown
            // unchanged rather than wrapped, since the interface method cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Pull-to-refresh handler: kinds 10 to 14 reset a screen's paging to page 1 and reissue its
     * first-page request, and any other kind reloads vouchers on the voucher detail screen.
     */
    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 14: {
                FashionSearchFragment this$0 = (FashionSearchFragment) this.target;
                int defaultIndex = FashionSearchFragment.DEFAULT_INDEX;
                Intrinsics.m(this$0, "this$0");
                // Paging is reset before the request is built, so the request always asks for page
                // "1".
                this$0.page = 1;
                this$0.totalPages = 0;
                Context context = this$0.p();
                PrefsStore prefs;
                // Creates the shared PrefsStore on first use under the class lock so concurrent
                // callers end up with one instance; the same pattern repeats in the other
                // branches.
                synchronized (PrefsStore.class) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(context);
                    }
                    prefs = PrefsStore.instance;
                }
                String slugCenter = prefs != null ? prefs.getStringOrDefault("SLUG_CENTER", "") : null;
                String keyword = this$0.keyword;
                String pageText = String.valueOf(this$0.page);
                // The fashion list request also passes the screen's keyword; the food branch below
                // uses the three-argument form without a keyword.
                new StoreListRequest(slugCenter, "thoi-trang", keyword, pageText).execute();
                return;
            }
            case 13: {
                FoodListFragment this$02 = (FoodListFragment) this.target;
                int defaultIndex = FoodListFragment.DEFAULT_INDEX;
                Intrinsics.m(this$02, "this$0");
                this$02.page = 1;
                this$02.totalPages = 0;
                Context context = this$02.p();
                PrefsStore prefs;
                synchronized (PrefsStore.class) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(context);
                    }
                    prefs = PrefsStore.instance;
                }
                String slugCenter = prefs != null ? prefs.getStringOrDefault("SLUG_CENTER", "") : null;
                String pageText = String.valueOf(this$02.page);
                new StoreListRequest(slugCenter, "am-thuc", pageText).execute();
                return;
            }
            case 12: {
                SearchNotifyActivity srcTemp = (SearchNotifyActivity) this.target;
                int emptyIndex = SearchNotifyActivity.EMPTY_INDEX;
                Intrinsics.m(srcTemp, "this$0");
                ItemList2 data = srcTemp.data;
                // A null data list ends the refresh in a throw before anything is cleared or
                // requested.
                if (data == null) {
                    Intrinsics.v("data");
                    throw null;
                }
                // The list is emptied and adapter.f() is called before the paging reset, and then
                // page 1 is requested with false as the second argument.
                data.clear();
                RecyclerView.Adapter adapter = srcTemp.adapter;
                if (adapter == null) {
                    Intrinsics.v("adapter");
                    throw null;
                }
                adapter.f();
                srcTemp.page = 1;
                srcTemp.totalPages = 0;
                srcTemp.requestPage(1, false);
                return;
            }
            case 11: {
                PromoSearchFragment srcTemp2 = (PromoSearchFragment) this.target;
                int emptyFlag = PromoSearchFragment.EMPTY_FLAG;
                Intrinsics.m(srcTemp2, "this$0");
                // Paging is reset, then a promotion-type search is sent for page 1 with the
                // screen's stored slug and query.
                srcTemp2.pageIndex = 1;
                srcTemp2.totalCount = 0;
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
                int defaultIndex = NotifyEventFragment.defaultIndex;
                Intrinsics.m(srcTemp3, "this$0");
                srcTemp3.page = 1;
                srcTemp3.maxPage = 0;
                Context context = srcTemp3.f0();
                PrefsStore prefs;
                synchronized (PrefsStore.class) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(context);
                    }
                    prefs = PrefsStore.instance;
                }
                // A missing stored token becomes an empty string, so the request never receives
                // null.
                String accessToken = prefs != null ? prefs.getStringOrDefault("ACCESS_TOKEN", "") : null;
                srcTemp3.accessToken = accessToken != null ? accessToken : "";
                new NotificationRequest(
                    srcTemp3.accessToken,
                    "news",
                    String.valueOf(srcTemp3.page)
                ).execute();
                return;
            }
            default: {
                VoucherDetailActivity context = (VoucherDetailActivity) this.target;
                int defaultValue = VoucherDetailActivity.DEFAULT_VALUE;
                Intrinsics.m(context, "this$0");
                VoucherDetailBinding binding = context.binding;
                // Both branches reload vouchers; the first also calls setRefreshing(false) first.
                // A null binding falls through to the throw below.
                if (binding != null) {
                    SwipeRefreshLayout swipeRefresh = binding.swipeRefresh;
                    // If the layout is already refreshing, the spinner is stopped and the vouchers
                    // are reloaded.
                    if (swipeRefresh.n) {
                        swipeRefresh.setRefreshing(false);
                        context.loadVouchers();
                        return;
                    } else {
                        context.loadVouchers();
                        return;
                    }
                }
                Intrinsics.v("binding");
                throw null;
            }
        }
    }

    @Override
    public final void e(h9.b_2 provider) {
        l8.a_2 subscribers = (l8.a_2) this.target;
        Objects.requireNonNull(subscribers);
        g8.a_2.n.k("AnalyticsConnector now available.");
        i8.a_2 analyticsConnector = (i8.a_2) provider.get();
        u3.c_2 promise = new u3.c_2(analyticsConnector, 5);
        l8.b_2 destConsentHandler = new l8.b_2();
        i8.a_2.a_3 handle = analyticsConnector.a("clx", destConsentHandler);
        if (handle == null) {
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = analyticsConnector.a("crash", destConsentHandler);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        if (handle != null) {
            g8.a_2.n.k("Registered Firebase Analytics listener.");
            q2.p_2 eventSubscriber = new q2.p_2(9);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            n8.c_2 crashlyticsOriginEventSubscriber = new n8.c_2(promise);
            // Inside the subscribers lock, each entry already held in subscribers.c is passed to
            // the new event subscriber, and then both the consent handler and subscribers are
            // pointed at the new pair, so code synchronizing on the same object sees the replay
            // and the swap as one step.
            synchronized (subscribers) {
                for (o8.a_2 output : (ArrayList<o8.a_2>) subscribers.c) {
                    eventSubscriber.c(output);
                }
                destConsentHandler.b = eventSubscriber;
                destConsentHandler.a = crashlyticsOriginEventSubscriber;
                subscribers.b = eventSubscriber;
                subscribers.a = crashlyticsOriginEventSubscriber;
            }
        } else {
            g8.a_2.n.O("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    /**
     * Receives a batch of scanned peripherals, queues each matching iBeacon frame, and at most
     * every 3 seconds reports the queued beacons through the target's onBeaconsScanned callback.
     */
    public final void f(List list) {
        NewsSearchLoader peripheralMessage = (NewsSearchLoader) this.target;
        Intrinsics.m(peripheralMessage, "this$0");
        Intrinsics.l(list, "peripherals");
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            ua.e_2 peripheral = ((ua.f_2) next).a;
            // Rebuilds each peripheral's frame list from its e list plus the values of its f map,
            // so frames left over from an earlier rebuild do not accumulate.
            peripheral.d.clear();
            peripheral.d.addAll(peripheral.e);
            peripheral.d.addAll(peripheral.f.values());
            ArrayList<ya.g_2> advFrames = peripheral.d;
            Intrinsics.l(advFrames, "advFrames");
            for (ya.g_2 baseFrame : advFrames) {
                if (baseFrame.a == xa.a_2.FrameiBeacon) {
                    ya.d_2 beaconFrame = baseFrame instanceof ya.d_2 ? (ya.d_2) baseFrame : null;
                    // Only iBeacon frames that pass the qd.k_2.L check against this fixed UUID
                    // string are queued; distance is recorded as 0.0 and proximity as unspecified.
                    if (beaconFrame != null && qd.k_2.L(beaconFrame.b, "741e7e36-2021-2023-ac4c-e621e1985464", true)) {
                        ConcurrentLinkedQueue<BeaconBLEData> queue = peripheralMessage.beaconQueue;
                        String uuid = beaconFrame.b;
                        Intrinsics.l(uuid, "this.uuid");
                        queue.add(new BeaconBLEData(new BeaconBLEIdentify(uuid, beaconFrame.c, beaconFrame.d), peripheral.a_5, 0.0, peripheral.b_4, Beacon.ICBeaconProximity.IC_BEACON_PROXIMITY_UNSPECIFIED));
                    }
                }
            }
        }
        // Report the collected beacons at most every 3 seconds
        if (System.currentTimeMillis() - peripheralMessage.lastFlushTime > 3000L) {
            // Example: a queue of A with battery 50, A with battery 40 and B with battery -1 keeps
            // A50 and A40 after the battery filter, then only A50 after deduplication by beacon id
            // (HashSet.add returns false on repeats), and logs "Battery: 1".
            ConcurrentLinkedQueue<BeaconBLEData> queue = peripheralMessage.beaconQueue;
            ArrayList withBattery = new ArrayList();
            Iterator<BeaconBLEData> it = queue.iterator();
            while (it.hasNext()) {
                Object candidate = it.next();
                BeaconBLEData beaconBLEData = (BeaconBLEData) candidate;
                if (beaconBLEData.getBattery() >= 0L) {
                    withBattery.add(candidate);
                }
            }
            HashSet seenIds = new HashSet();
            ArrayList uniqueBeacons = new ArrayList();
            for (Object beacon : withBattery) {
                if (seenIds.add(((BeaconBLEData) beacon).getBeaconId())) {
                    uniqueBeacons.add(beacon);
                }
            }
            Logger.INSTANCE.log(Strings.builder("Battery: ").append(uniqueBeacons.size()).toString());
            ((Function1) peripheralMessage.onBeaconsScanned).invoke(uniqueBeacons);
            // The whole queue is cleared after reporting, so beacons dropped by the battery filter
            // or as duplicates are not carried into the next report.
            peripheralMessage.beaconQueue.clear();
            peripheralMessage.lastFlushTime = System.currentTimeMillis();
        }
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource out = (TaskCompletionSource) this.target;
        ExecutorService transitionExecutor = j0_2.a;
        if (task.isSuccessful()) {
            out.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task is expected to carry an exception; a null one throws here instead of
            // completing the source.
            Objects.requireNonNull(exception);
            out.trySetException(exception);
        }
        return null;
    }

    @Override
    public final void onChanged(Object obj) {
        VHMMapActivity srcTemp = (VHMMapActivity) this.target;
        int defaultCode = VHMMapActivity.DEFAULT_CODE;
        Intrinsics.m(srcTemp, "this$0");
        if (obj != null) {
            ActivityMapBinding binding = srcTemp.binding;
            if (binding != null) {
                ((RelativeLayout) binding.overlayView.overlayLayout).setVisibility(8);
                ActivityMapBinding binding2 = srcTemp.binding;
                if (binding2 != null) {
                    ((LinearLayout) binding2.searchView.searchLayout).setVisibility(0);
                    ActivityMapBinding binding3 = srcTemp.binding;
                    if (binding3 != null) {
                        ((RelativeLayout) binding3.detailView.detailLayout).setVisibility(8);
                        SearchViewModel searchViewModel = srcTemp.searchVM;
                        if (searchViewModel != null) {
                            searchViewModel.searchStoreByNameOrKeyword("");
                            FragmentManager fragmentManager = srcTemp.B();
                            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                            transaction.c(null);
                            transaction.j(R.id.frame_container, new SearchFragment(), "javaClass", 1);
                            try {
                                // If commit throws IllegalStateException, for example after state
                                // was saved, a fresh transaction is committed allowing state loss.
                                transaction.d();
                                return;
                            } catch (IllegalStateException ex) {
                                Logger.INSTANCE.logException(ex);
                                // The retry logs the exception, then builds the same
                                // SearchFragment replacement again on a new transaction from the
                                // same fragment manager.
                                androidx.fragment.app.a_2 retry = new androidx.fragment.app.a_2(fragmentManager);
                                retry.c(null);
                                retry.j(R.id.frame_container, new SearchFragment(), "javaClass", 1);
                                retry.g();
                                return;
                            }
                        } else {
                            Intrinsics.v("searchVM");
                            throw null;
                        }
                    } else {
                        Intrinsics.v("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.v("binding");
                    throw null;
                }
            } else {
                Intrinsics.v("binding");
                throw null;
            }
        }
    }

    @Override
    public final void c(float previousRating, float newRating) {
        RatingPanel ratingBarSlider = (RatingPanel) this.target;
        int defaultValue = RatingPanel.DEFAULT_VALUE;
        Intrinsics.m(ratingBarSlider, "this$0");
        boolean unchanged = previousRating == newRating;
        if (!unchanged) {
            ratingBarSlider.updateRating(newRating);
        }
    }

    @Override
    public final void onComplete(Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override
    public final Object b() {
        // Delegates directly to the target's b() and returns its result unchanged.
        return ((k5.c_2) this.target).b();
    }

    @Override
    public final void onFailure(Exception exception) {
        LocationTracker locationTracker = (LocationTracker) this.target;
        Intrinsics.m(locationTracker, "this$0");
        Intrinsics.m(exception, "e");
        // 6: resolution required, 8502: settings change unavailable
        switch (((u5.b_2) exception).getStatusCode()) {
            case 6:
                try {
                    ((u5.g_2) exception).a(locationTracker.activity, 1);
                } catch (IntentSender.SendIntentException sendEx) {
                }
                break;
            case 8502:
                locationTracker.settingsChangeAvailable = false;
                break;
        }
        LocationTracker.Listener listener = locationTracker.listener;
        if (listener != null) {
            listener.onStatusChanged(locationTracker.status);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable
        // propagates as is; the RuntimeException return type only lets callers write throw in
        // front, since the method never returns normally.
        throw (T) thrown;
    }

}
