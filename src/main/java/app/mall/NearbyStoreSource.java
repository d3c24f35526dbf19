package app.mall;

import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.AreaAroundData;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import kotlin.Unit;

/**
 * Holds the settings for nearby-area lookups; its coroutine scope runs on the Dispatchers dispatcher,
 * tied to its own job.
 */
public final class NearbyStoreSource implements CoroutineScope {

    public volatile boolean searching;

    public volatile Coordinate currentCoordinate;

    public volatile Integer lastFloor;

    public final CompletableJob dispatcher = JobKt.Job((Job) null);

    /**
     * Defaults are a radius of 10.0 and an interval of 10000 ms.
     */
    public volatile double searchRadius = 10.0d;

    public volatile List<MapArea> storeAreas = kotlin.collections.CollectionsKt.emptyList();

    public volatile long refreshInterval = 10000L;

    public Function1<? super List<AreaAroundData>, Unit> onResult = EmptyAreasCallback.INSTANCE;

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Joining the dispatcher with the job lets cancelling the job stop every coroutine started
        // in this scope.
        return Dispatchers.getDefault().plus(dispatcher);
    }

    /** The scope the scan loop is launched in: this source itself. */
    public final CoroutineScope getScope() {
        return this;
    }

    /** Starts the periodic nearby-store scan (StoreScanLoop). */
    public final void searchMallAroundUser() {
        StoreScanLoopKt.startTimerPeriodScan(this);
    }
}
