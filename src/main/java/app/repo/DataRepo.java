/*
 * Base for a map-data repository: subclasses supply the mall, floor, area, beacon, column and POI
 * queries. The shared code here handles setup, shutdown, area reads and background saves. setup
 * must run first, because later calls read the activity reference and database holder it stores.
 * Background work runs in this object's own coroutine scope, made of the IO dispatcher and one
 * parent job. close ends that work by closing the shared database and cancelling the job.
 */
package app.repo;

import android.app.Activity;
import android.app.Application;

import com.zalsarex.vhmnavigationsdk.data.api.response.VHMBaseResponse;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MapColumn;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloor;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorLastUpdate;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallData;

import app.navigation.NavigationDatabaseHolder;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import kotlin.Result;
import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.log.Logger;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.JobKt;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.Lock;

public abstract class DataRepo implements CoroutineScope {
    /**
     * Weak so the repository does not keep the activity alive; null before setup, and once the
     * activity is collected getAreas returns an empty list.
     */
    public WeakReference<AppCompatActivity> contextRef;
    /**
     * Null until setup; close throws UninitializedPropertyAccessException while it is still null,
     * but getAreas catches that exception and returns an empty list.
     */
    public NavigationDatabaseHolder navigationDB;
    /**
     * Parent of every coroutine launched on this scope through getCoroutineContext; after close
     * cancels it, new launches start already cancelled, so a closed repository saves nothing more.
     */
    public final CompletableJob scope = JobKt.Job(null);

    public HashMap<String, MapFloorLastUpdate> floorUpdates = new HashMap<>();
    /**
     * By default each response is ignored and Unit is returned.
     */
    public Function1<? super VHMBaseResponse<?>, Unit> responseHandler = IgnoreResponseHandler.INSTANCE;

    public abstract List<MapFloor> queryAreas(String shoppingMallId, boolean refresh);

    public abstract ArrayList queryMallAreas(boolean mall, String id, List lastFetchTimes);

    public abstract List queryFloors(String shoppingMallId, boolean refresh) throws java.io.IOException;

    public abstract ArrayList queryBeacons(boolean refresh, String shoppingMallId, List floors);

    public abstract List<MapColumn> getColumns(boolean refresh, String shoppingMallId, List<MapFloor> floors);

    public abstract ArrayList queryPois(boolean refresh, String shoppingMallId, List floors);

    public abstract List<ShoppingMallData> getShoppingMalls(boolean refresh);

    public abstract void saveAreas(ArrayList entities);

    /** Saves the floors in the background (MapDataManager, after a mall's map data has loaded). */
    public void saveFloors(List<MapFloor> floors) {
        // EmptyCoroutineContext adds nothing, so the coroutine runs on the IO dispatcher under the
        // scope job; the call returns at once and passes no result or error back.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveFloorsDbCoroutine(this, floors, null));
    }

    /**
     * Each call replaces the activity reference; the hash code in the log tells repository
     * instances apart.
     */
    public void setup(AppCompatActivity activity) {
        Logger.instance.debug("Init DataRepo with hashcode = " + hashCode());
        this.contextRef = new WeakReference<>(activity);
        this.navigationDB = NavigationDatabaseHolder.INSTANCE;
    }


    public void close() {
        // Intrinsics always throws here; the throw null that follows only ends the branch for
        // Java.
        if (this.navigationDB == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
            throw null;
        }
        // Close the shared database under its close lock, then cancel the scope.
        NavigationDatabase database = NavigationDatabaseHolder.database;
        // The isOpen check skips a second close, and the static field is cleared afterwards for
        // every user of the holder.
        if (database != null && database.isOpen()) {
            database.close();
        }
        NavigationDatabaseHolder.database = null;
        // Cancelling the parent job also cancels any saveFloors work still running.
        this.scope.cancel(null);
    }


    /**
     * Runs on the caller's thread. The variable holds either a list or a Result.Failure wrapping a
     * caught throwable; for example, a DAO exception becomes a Failure, is logged below and ends
     * as an empty list.
     */
    public final List<MapArea> getAreas(String shoppingMallId) {
        Intrinsics.checkNotNullParameter(shoppingMallId, "shoppingMallId");
        Object mapAreaEntities;
        try {
            WeakReference<AppCompatActivity> contextRef = this.contextRef;
            if (contextRef != null) {
                Activity activity = contextRef.get();
                if (activity != null) {
                    NavigationDatabaseHolder navigationDatabaseHolder = this.navigationDB;
                    // This throw is inside the try, so a missing setup is logged and yields an
                    // empty list instead of propagating.
                    if (navigationDatabaseHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                        throw null;
                    }
                    Application application = activity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "it.application");
                    Objects.requireNonNull(navigationDatabaseHolder);

                    // A null DAO result becomes an empty list, so callers never receive null.
                    mapAreaEntities = NavigationDatabaseHolder.getDatabase(application).areaDao().findByShoppingMallId(shoppingMallId);
                    if (mapAreaEntities == null) {
                        mapAreaEntities = EmptyList.INSTANCE;
                    }
                } else {
                    mapAreaEntities = EmptyList.INSTANCE;
                }
            } else {
                mapAreaEntities = EmptyList.INSTANCE;
            }
        } catch (Throwable th) {
            mapAreaEntities = ResultKt.createFailure(th);
        }
        // Any failure is logged and yields an empty list.
        Throwable exception = mapAreaEntities instanceof Result.Failure ? ((Result.Failure) mapAreaEntities).exception : null;
        if (exception != null) {
            Logger.instance.error(exception);
            mapAreaEntities = EmptyList.INSTANCE;
        }
        return (List) mapAreaEntities;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Built again on each call, but from the same job, so all launches share one cancellation
        // point.
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CompletableJob scope = this.scope;
        Objects.requireNonNull(dispatcher);
        return dispatcher.plus(scope);
    }

    /**
     * Arity-one Kotlin function used as the default response handler; its cast throws
     * ClassCastException for a non-VHMBaseResponse argument, otherwise it returns Unit.
     */
    public static final class IgnoreResponseHandler extends Lambda implements Function1 {
        public static final IgnoreResponseHandler INSTANCE = new IgnoreResponseHandler();

        public IgnoreResponseHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            VHMBaseResponse response = (VHMBaseResponse) o;
            return Unit.INSTANCE;
        }
    }
}
