/*
 * Turns a route from the indoor engine into the app's MapRouterData and hands it to the
 * navigator's onRouteResult. It collects the distinct floors the waypoints touch and sorts them in
 * ascending order. For each floor it builds a RouteData holding that floor's waypoints as
 * RouteDataInfo entries, plus that floor's meters from the route metadata. A text log of every
 * waypoint is built along the way and written once at the end. The final result carries the
 * navigator's start and end point names and the route's total, away and skyway meters.
 */
package app.image;


import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.router.MapRouterData;
import com.zalsarex.vhmnavigationsdk.data.entity.router.POIRouter;
import com.zalsarex.vhmnavigationsdk.data.entity.router.RouteData;
import com.zalsarex.vhmnavigationsdk.data.entity.router.RouteDataInfo;
import com.syrimex.indoorcore.model.Geo;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RouteResultHandler extends Lambda implements Function1 {
  public final POIRouter $from;
  public final POIRouter $to;
  public final IndoorNavigator $this_run;

  public RouteResultHandler(POIRouter from, POIRouter to, IndoorNavigator feature) {
    super(1);
    this.$from = from;
    this.$to = to;
    this.$this_run = feature;
  }

  @Override
  public final Object invoke(Object p1) {
    Geo.ICRoute iCRoute = (Geo.ICRoute) p1;
    ArrayList arrayList = new ArrayList();
    Iterable<Geo.ICWayPoint> pointsList = iCRoute.getPointsList();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pointsList, "it.pointsList");
    // collectionSizeOrDefault presizes the list to the collection's size, or to 10 when the
    // Iterable is not a Collection.
    ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pointsList, 10));
    Iterator it = pointsList.iterator();
    while (it.hasNext()) {
      arrayList2.add(Integer.valueOf(((Geo.ICWayPoint) it.next()).getLatLngFloor().getFloor()));
    }
    // toSet removes duplicate floors and sorted orders the rest. For example, waypoints on floors
    // 2, 1, 2, 3 yield floors 1, 2, 3, and one RouteData is added per floor in that order.
    Iterable list = kotlin.collections.CollectionsKt.sorted(kotlin.collections.CollectionsKt.toSet(arrayList2));
    StringBuilder append = new StringBuilder("===========================================================\n\r").append("Start from ");
    append.append(this.$from.getName());
    append.append(" to ");
    append.append(this.$to.getName());
    append.append("\n\r");
    String log = append.toString();
    Iterator it2 = list.iterator();
    while (it2.hasNext()) {
      Object iCRouteMetaFloor;
      int floor = ((Number) it2.next()).intValue();
      // The floor metadata list is scanned again from the start for every floor.
      Iterable<Geo.ICRouteMetaFloor> floorMetasList = iCRoute.getRouteMeta().getFloorMetasList();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(floorMetasList, "it.routeMeta.floorMetasList");
      Iterator it3 = floorMetasList.iterator();
      // first floor meta of this floor, or null
      do {
        if (!it3.hasNext()) {
          iCRouteMetaFloor = null;

          break;
        }

        iCRouteMetaFloor = it3.next();
      } while ((((Geo.ICRouteMetaFloor) iCRouteMetaFloor).getFloor() == floor) == false);
      Geo.ICRouteMetaFloor iCRouteMetaFloor2 = (Geo.ICRouteMetaFloor) iCRouteMetaFloor;
      Iterable<Geo.ICWayPoint> pointsList2 = iCRoute.getPointsList();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pointsList2, "it.pointsList");
      ArrayList arrayList3 = new ArrayList();
      for (Geo.ICWayPoint iCWayPoint : pointsList2) {
        // Waypoints keep their route order within a floor. If a route leaves a floor and later
        // returns, both stretches are merged into one list for that floor.
        if ((floor == iCWayPoint.getLatLngFloor().getFloor() ? 1 : 0) != 0) {
          arrayList3.add(iCWayPoint);
        }
      }
      ArrayList arrayList4 = new ArrayList();
      Iterator it4 = arrayList3.iterator();
      while (it4.hasNext()) {
        Geo.ICWayPoint iCWayPoint2 = (Geo.ICWayPoint) it4.next();
        StringBuilder builder = new StringBuilder(log).append("ID: ");
        builder.append(iCWayPoint2.getId());
        builder.append("   FLOOR: ");
        builder.append(iCWayPoint2.getLatLngFloor().getFloor());
        builder.append("   ROUTE TYPE:");
        builder.append(iCWayPoint2.getType());
        builder.append("\n\r");
        // The log grows floor by floor in ascending floor order, not in route order, and it is
        // copied into a new StringBuilder for every waypoint.
        log = builder.toString();
        double lat = iCWayPoint2.getLatLngFloor().getLat();
        double lng = iCWayPoint2.getLatLngFloor().getLng();
        Coordinate coordinate = new Coordinate(lat, lng);
        // Both TARGET and TARGET_END count as targets and CONNECTOR is flagged separately; every
        // other waypoint type gets false for both flags.
        boolean isTarget = iCWayPoint2.getType() == Geo.ICWayPointType.IC_WAYPOINT_TYPE_TARGET || iCWayPoint2.getType() == Geo.ICWayPointType.IC_WAYPOINT_TYPE_TARGET_END;
        boolean isConnector = iCWayPoint2.getType() == Geo.ICWayPointType.IC_WAYPOINT_TYPE_CONNECTOR;

        arrayList4.add(new RouteDataInfo(coordinate, isTarget, isConnector));
      }
      // A floor with no matching metadata gets -1.0 meters instead of causing a failure.
      arrayList.add(new RouteData(iCRouteMetaFloor2 != null ? iCRouteMetaFloor2.getMeters() : -1.0d, arrayList4, floor));
    }
    String message = log + "\n\r";
    // The route log is written at error level even though the search succeeded.
    AppLogger.Companion.getInstance().error(message);
    POIRouter poiRouter = this.$this_run.startPoint;
    // startPoint and endPoint on the navigator must be set, or checkNotNull throws before the
    // result is delivered. The from and to names are used only in the log.
    kotlin.jvm.internal.Intrinsics.checkNotNull(poiRouter);
    String name = poiRouter.getName();
    POIRouter poiRouter2 = this.$this_run.endPoint;
    kotlin.jvm.internal.Intrinsics.checkNotNull(poiRouter2);
    MapRouterData mapRouterData = new MapRouterData(name, poiRouter2.getName(), iCRoute.getRouteMeta().getTotalMeters(), iCRoute.getRouteMeta().getAwayMeters(), iCRoute.getRouteMeta().getSkywayMeters(), arrayList);
    ((Function1) this.$this_run.onRouteResult).invoke(mapRouterData);
    return Unit.INSTANCE;
  }
}
