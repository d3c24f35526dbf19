package app.map.ui;

import com.zalsarex.vhmnavigationsdk.data.entity.map.cluster.MapDataCluster;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * ClusterUpdateHandler receives a list of map clusters and a fragment instance, and is responsible
 * for updating the map UI when triggered.  When invoked, it simply delegates to
 * MapNavigationFragment.displayMapClusters() and returns Unit.INSTANCE.
 */
public final class ClusterUpdateHandler extends Lambda implements Function0 {
  public final MapNavigationFragment mapScreen;
  public final List<MapDataCluster> clusters;

  public ClusterUpdateHandler(MapNavigationFragment mapNavigationFragment, List<MapDataCluster> list) {
      super(0);
      this.mapScreen = mapNavigationFragment;
      this.clusters = list;
  }

  @Override
  public final Object invoke() {
    MapNavigationFragment mapNavigationFragment = this.mapScreen;
    List<MapDataCluster> list = this.clusters;
    mapNavigationFragment.displayMapClusters(list);
    return Unit.INSTANCE;
  }
}
