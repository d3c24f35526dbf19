/*
 * Holds the mutable inputs for a nearby-area search and a callback for its results, which defaults
 * to EmptyAreasCallback. The inputs are an enabled switch, coordinate, floor, radius, known areas
 * and polling interval.
 */
package app.mall;

import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.AreaAroundData;

import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

/**
 * Holds the settings for nearby-area lookups; its coroutine scope runs on the Dispatchers dispatcher,
 * tied to its own job.
 */
public final class NearbyStoreSource implements CoroutineScope {

    public volatile boolean enabled;

    public volatile Coordinate coordinate;

    public volatile Integer floor;

    public final CompletableJob job = (CompletableJob) q4.f_2.b();

    /**
     * Defaults are a radius of 10.0 and an interval of 10000L. The fields are volatile so that
     * code on other threads sees each write.
     */
    public volatile double radius = 10.0d;

    public volatile List<MapArea> areas = yc.n_2.a;

    public volatile long interval = 10000L;

    public Function1<? super List<AreaAroundData>, Unit> callback = EmptyAreasCallback.INSTANCE;

    @Override
    public final ad.f_2 k() {
        zd.c_2 dispatcher = Dispatchers.a;
        CompletableJob job = this.job;
        Objects.requireNonNull(dispatcher);
        return ad.f_2.a_2.a_3.c(dispatcher, job);
    }
}
