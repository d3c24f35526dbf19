package app.mall;

import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.AreaAroundData;

import id.l_2;

import java.util.List;
import java.util.Objects;

import sd.b0_2;
import sd.m1_2;
import sd.q0_2;

import xc.i_2;

/**
 * Holds the settings for nearby-area lookups; its coroutine scope runs on the q0_2 dispatcher,
 * tied to its own job.
 */
public final class NearbyStoreSource implements b0_2 {

    public volatile boolean enabled;

    public volatile Coordinate coordinate;

    public volatile Integer floor;

    public final m1_2 job = (m1_2) q4.f_2.b();

    /**
     * Defaults are a radius of 10.0 and an interval of 10000 ms.
     */
    public volatile double radius = 10.0d;

    public volatile List<MapArea> areas = yc.n_2.a;

    public volatile long interval = 10000L;

    public l_2<? super List<AreaAroundData>, i_2> callback = EmptyAreasCallback.INSTANCE;

    @Override
    public final ad.f_2 k() {
        zd.c_2 dispatcher = q0_2.a;
        m1_2 job = this.job;
        Objects.requireNonNull(dispatcher);
        // Joining the dispatcher with the job lets cancelling the job stop every coroutine started
        // in this scope.
        return ad.f_2.a_2.a_3.c(dispatcher, job);
    }
}
