/*
 * Supplies the level of the given cluster's map floor, read from the cluster on each invocation
 * rather than stored at construction.
 */
package app.map.ui;

import com.zalsarex.vhmnavigationsdk.data.entity.map.cluster.MapDataCluster;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FloorLevelProvider extends Lambda implements Function0 {
    public final MapDataCluster cluster;

    public FloorLevelProvider(MapDataCluster mapDataCluster) {
        super(0);
        this.cluster = mapDataCluster;
    }

    @Override
    public final Object invoke() {
        return this.cluster.getMapFloor().getLevel();
    }
}
