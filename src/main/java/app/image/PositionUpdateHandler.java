/*
 * Handles one position result from the indoor engine. It converts the result's latitude and
 * longitude to a Coordinate and measures the distance from the navigator's last accepted location.
 * The fix is then either dropped as an implausible jump or published through the location and
 * floor actions. Accepted fixes update lastLocation and lastRouteTime on the shared
 * IndoorNavigator, so each later call measures its jump and elapsed time against the most recent
 * accepted fix.
 */
package app.image;

import com.zalsarex.vhmnavigationsdk.CurrentLocationUpdateAction;
import com.zalsarex.vhmnavigationsdk.FloorLevelUpdateAction;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.syrimex.indoorcore.model.Geo;

import app.geo.DistanceKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PositionUpdateHandler extends Lambda implements Function1 {
  public final IndoorNavigator $this_run;
  public final CurrentLocationUpdateAction $currentLocation;
  public final FloorLevelUpdateAction $currentFloor;

  public PositionUpdateHandler(IndoorNavigator feature, CurrentLocationUpdateAction currentLocation, FloorLevelUpdateAction currentFloor) {
    super(1);
    this.$this_run = feature;
    this.$currentLocation = currentLocation;
    this.$currentFloor = currentFloor;
  }

  @Override
  public final Object invoke(Object p1) {
    Geo.ICLatLngFloor iCLatLngFloor = (Geo.ICLatLngFloor) p1;
    // The beacon cache is cleared before the plausibility check, so this happens whether the fix
    // is then accepted or rejected.
    this.$this_run.getBeaconCache().clear();
    AppLogger.Companion.getInstance().debug("Find current position completed with delay = " + this.$this_run.lastUpdateTime + " and average delay = " + this.$this_run.lastBeaconTime);
    Coordinate coordinate = new Coordinate(iCLatLngFloor.getLat(), iCLatLngFloor.getLng());
    Coordinate coordinate2 = this.$this_run.lastLocation;
    // On the first fix there is no earlier location, so the fix is compared with itself, giving
    // distance 0, and it is always accepted.
    if (coordinate2 == null) {
      coordinate2 = coordinate;
    }
    // The int cast truncates the distance. For example, 10.9 m becomes 10 and passes the
    // greater-than-10 test, while 11.2 m becomes 11 and can be rejected.
    int distance = (int) DistanceKt.distanceTo(coordinate2, coordinate);
    // A jump of more than 10 m within 3 s of the last accepted position is rejected
    if (distance > 10 && System.currentTimeMillis() - this.$this_run.lastRouteTime < 3000) {
      AppLogger.Companion.getInstance().debug("Find current position with new coor distance " + distance + " !!! Impossible");
    } else {
      // Only accepted fixes move lastLocation and lastRouteTime. After a rejected jump, the next
      // fix is still measured against the older position, and the 3 s window is not restarted by
      // the rejection.
      this.$this_run.lastLocation = coordinate;
      this.$currentLocation.invoke(coordinate);
      this.$currentFloor.invoke(iCLatLngFloor.getFloor());
      this.$this_run.lastRouteTime = System.currentTimeMillis();
    }
    return Unit.INSTANCE;
  }
}
