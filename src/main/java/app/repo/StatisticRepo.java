/*
 * Stores statistic records in a local database and sends statistic data to the server. The
 * database methods reach the database through the activity held in activityRef. Until a live
 * activity is set there, they do nothing, and loadStatistics returns null. Database errors are
 * caught and dropped. The two post methods go through the shared ApiClient and only log how each
 * request turned out.
 */
package app.repo;

import com.zalsarex.vhmnavigationsdk.data.entity.statistic.StatisticInfo;

import com.zalsarex.vhmnavigationsdk.data.api.request.StatisticLocationRequest;
import com.zalsarex.vhmnavigationsdk.data.api.request.StatisticRequest;

import java.lang.ref.WeakReference;
import java.util.List;

import app.navigation.NavigationDatabaseHolder;
import app.api.ApiService;
import app.image.AppLogger;
import app.network.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.Lazy;
import kotlin.Result;
import kotlin.LazyKt;

public final class StatisticRepo {
    /**
     * Only checked for null. The database itself comes from the static getDatabase call with the
     * current activity.
     */
    public NavigationDatabaseHolder navigationDb;
    /**
     * Callers must set this before loading or saving. A WeakReference does not stop the activity
     * from being collected; once it is cleared, the database methods return early.
     */
    public WeakReference<AppCompatActivity> activityRef;
    public final ApiClient store;
    public final Lazy helper;

    public final String postTag;
    public final String locationTag;

    public StatisticRepo() {
        // The Gson lazy is created but never kept
        LazyKt.lazy(GsonFactory.INSTANCE);
        // Creates the shared client on first use, so every repo built afterwards reuses the same
        // instance.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiClient apiClient = ApiClient.instance;
        Intrinsics.checkNotNull(apiClient);
        store = apiClient;
        // CacheFactory is only invoked when the lazy value is first read.
        helper = (Lazy) LazyKt.lazy(CacheFactory.INSTANCE);
        navigationDb = NavigationDatabaseHolder.INSTANCE;
        // Passed to enqueueTagged to label statistic posts; locationTag does the same for location
        // posts.
        postTag = "TAG_POST_STATISTIC_DATA";
        locationTag = "TAG_POST_STATISTIC_LOCATION_DATA";
    }

    public final List<StatisticInfo> loadStatistics() {
        Object result;
        Object statistics = null;
        AppCompatActivity screenActivity;
        WeakReference<AppCompatActivity> weakReference = this.activityRef;
        List<StatisticInfo> all = null;
        // Without a live activity the method returns null, not an empty list.
        if (weakReference != null && (screenActivity = weakReference.get()) != null) {
            try {
                if (this.navigationDb == null) {
                    // The throw is caught just below, so a null navigationDb also ends in a null
                    // return.
                    Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                    throw null;
                }
                result = NavigationDatabaseHolder.getDatabase(screenActivity).statisticDao().getAll();
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            // A failed read is discarded, so a database error and a missing activity both yield
            // null.
            if (!(result instanceof Result.Failure)) {
                statistics = result;
            }
            all = (List<StatisticInfo>) statistics;
        }
        return all;
    }

    public final void saveStatistic(StatisticInfo entity) {
        AppCompatActivity screenActivity;
        WeakReference<AppCompatActivity> weakReference = this.activityRef;
        if (weakReference == null || (screenActivity = weakReference.get()) == null) {
            return;
        }
        try {
            if (this.navigationDb == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                throw null;
            }
            // The single entity is wrapped in a one-element array to match insertAll.
            NavigationDatabaseHolder.getDatabase(screenActivity).statisticDao().insertAll(new StatisticInfo[]{entity});
        } catch (Throwable th) {
            // The failure object is never kept, so insert errors are silently ignored.
            ResultKt.createFailure(th);
        }
    }

    public final void recordStatistic(String shoppingMallId, String statisticType) {
        AppCompatActivity screenActivity;
        Intrinsics.checkNotNullParameter(shoppingMallId, "shoppingMallId");
        Intrinsics.checkNotNullParameter(statisticType, "statisticType");
        WeakReference<AppCompatActivity> weakReference = this.activityRef;
        if (weakReference == null || (screenActivity = weakReference.get()) == null) {
            return;
        }
        try {
            if (this.navigationDb == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                throw null;
            }
            NavigationDatabaseHolder.getDatabase(screenActivity).statisticDao().insertStatistic(shoppingMallId, statisticType);
        } catch (Throwable th) {
            // As in saveStatistic, the error is swallowed and the caller gets no signal.
            ResultKt.createFailure(th);
        }
    }

    /** Sends a mall's statistic counts; the outcome is only logged. */
    public final void postStatisticData(String shoppingMallId, List<StatisticRequest> statistics) {
        try {
            // createService builds the API, and the call is handed to enqueueTagged under postTag.
            // The returned response is only read for logging.
            retrofit2.Response response = store.enqueueTagged(postTag, store.createService(ApiService.class).postStatisticData(shoppingMallId, statistics));
            // A null response counts as unsuccessful and is logged as success = false.
            AppLogger.getInstance().log("Post statistic data of " + shoppingMallId + " success = " + (response != null && response.isSuccessful()));
        } catch (Exception e) {
            // Exceptions end here and are not rethrown to the caller.
            AppLogger.getInstance().log("Post statistic data failed: " + e);
        }
    }

    /** Sends a mall's walked points (STEP_DISTANCE); the outcome is only logged. */
    public final void postStatisticLocationData(String shoppingMallId, List<StatisticLocationRequest> locations) {
        try {
            // Same flow as postStatisticData, but tagged with locationTag.
            retrofit2.Response response = store.enqueueTagged(locationTag, store.createService(ApiService.class).postStatisticLocationData(shoppingMallId, locations));
            AppLogger.getInstance().log("Post statistic location data of " + shoppingMallId + " success = " + (response != null && response.isSuccessful()));
        } catch (Exception e) {
            AppLogger.getInstance().log("Post statistic location data failed: " + e);
        }
    }
}
