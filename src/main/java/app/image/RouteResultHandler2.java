/*
 * Turns one route from the core into MapRouterData and passes it to the navigator's onRouteResult.
 * The data holds one RouteData per floor, in ascending floor order, and the waypoints are logged
 * along the way. It reads the navigator's startPoint, endPoint and onRouteResult at call time, so
 * those must be set before a route arrives. A null startPoint or endPoint throws instead of
 * falling back to an empty name. The log header names router as the start, while the result uses
 * the name of the navigator's startPoint.
 */
package app.image;


import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.router.MapRouterData;
import com.zalsarex.vhmnavigationsdk.data.entity.router.POIRouter;
import com.zalsarex.vhmnavigationsdk.data.entity.router.RouteData;
import com.zalsarex.vhmnavigationsdk.data.entity.router.RouteDataInfo;
import com.syrimex.indoorcore.model.Geo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.repo.TextUtils2;

import java.util.ArrayList;

public final class RouteResultHandler2 extends Lambda implements Function1 {
    /**
     * Used only for the start name in the log header.
     */
    public final POIRouter router;
    public final IndoorNavigator indoorNavigator;

    public RouteResultHandler2(POIRouter router, IndoorNavigator indoorNavigator) {
        super(1);
        this.router = router;
        this.indoorNavigator = indoorNavigator;
    }

    @Override
    public final Object invoke(Object item) {
        Geo.ICRoute route = (Geo.ICRoute) item;
        ArrayList<RouteData> br = new ArrayList<>();
        Iterable pointsList = route.getPointsList();
        Intrinsics.checkNotNullExpressionValue(pointsList, "it.pointsList");
        ArrayList floors = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pointsList, 10));
        for (Geo.ICWayPoint point : (Iterable<Geo.ICWayPoint>) pointsList) {
            floors.add(Integer.valueOf(point.getLatLngFloor().getFloor()));
        }
        // Distinct floors of the route in ascending order
        Iterable sortedFloors = CollectionsKt.sorted(CollectionsKt.toSet(floors));

        StringBuilder builder = TextUtils2.concatToBuilder("===========================================================\n\r",
                "Start from ").append(router.getName()).append(" to ");
        POIRouter endPoint = indoorNavigator.endPoint;
        // Throws when no end point is stored, before any route data is built.
        Intrinsics.checkNotNull(endPoint);
        String routeLog = builder.append(endPoint.getName()).append("\n\r").toString();

        // Example: waypoints on floors 3, 3, 1 give floors 1 then 3. Floor 1 holds one point and
        // floor 3 holds two, kept in the core's order.
        for (Number number : (Iterable<Number>) sortedFloors) {
            int floorNumber = number.intValue();
            Iterable floorMetasList = route.getRouteMeta().getFloorMetasList();
            Intrinsics.checkNotNullExpressionValue(floorMetasList, "it.routeMeta.floorMetasList");
            Geo.ICRouteMetaFloor floorRoute = null;
            // The first meta with the same floor supplies that floor's length.
            for (Object meta : floorMetasList) {
                if (((Geo.ICRouteMetaFloor) meta).getFloor() == floorNumber) {
                    floorRoute = (Geo.ICRouteMetaFloor) meta;
                    break;
                }
            }

            Iterable allPoints = route.getPointsList();
            Intrinsics.checkNotNullExpressionValue(allPoints, "it.pointsList");
            ArrayList destination = new ArrayList<>();
            for (Object point : allPoints) {
                if (floorNumber == ((Geo.ICWayPoint) point).getLatLngFloor().getFloor()) {
                    destination.add(point);
                }
            }

            ArrayList<RouteDataInfo> routeInfoList = new ArrayList<>();
            for (Geo.ICWayPoint coor : (ArrayList<Geo.ICWayPoint>) destination) {
                routeLog = TextUtils2.concatToBuilder(routeLog, "ID: ").append(coor.getId()).append("   FLOOR: ")
                        .append(coor.getLatLngFloor().getFloor()).append("   ROUTE TYPE:").append(coor.getType())
                        .append("\n\r").toString();
                double lat = coor.getLatLngFloor().getLat();
                double lng = coor.getLatLngFloor().getLng();
                Coordinate coorInfo = new Coordinate(lat, lng);
                // TARGET and TARGET_END both set the target flag, CONNECTOR sets the connector
                // flag, and other types set neither.
                boolean isTarget = coor.getType() == Geo.ICWayPointType.IC_WAYPOINT_TYPE_TARGET
                        || coor.getType() == Geo.ICWayPointType.IC_WAYPOINT_TYPE_TARGET_END;
                boolean isConnector = coor.getType() == Geo.ICWayPointType.IC_WAYPOINT_TYPE_CONNECTOR;
                routeInfoList.add(new RouteDataInfo(coorInfo, isTarget, isConnector));
            }
            // -1.0 marks a floor that has points but no meta entry.
            double meters = floorRoute != null ? floorRoute.getMeters() : -1.0;
            br.add(new RouteData(meters, routeInfoList, floorNumber));
        }

        String fullLog = routeLog + "\n\r";
        AppLogger.AppLoggerHolder.getInstance().logRoute(fullLog);
        IndoorNavigator navigator = this.indoorNavigator;
        Function1 onRouteResult = navigator.onRouteResult;
        POIRouter startRouter = navigator.startPoint;
        Intrinsics.checkNotNull(startRouter);
        // Names are passed on as returned, so a null name reaches MapRouterData unchanged.
        String startName = startRouter.getName();
        POIRouter endRouter = this.indoorNavigator.endPoint;
        Intrinsics.checkNotNull(endRouter);
        String endName = endRouter.getName();
        // The totals come from the route meta rather than from summing the per-floor meters.
        double totalMeters = route.getRouteMeta().getTotalMeters();
        double awayMeters = route.getRouteMeta().getAwayMeters();
        double skywayMeters = route.getRouteMeta().getSkywayMeters();
        ((Function1) onRouteResult).invoke(new MapRouterData(startName, endName, totalMeters, awayMeters, skywayMeters, br));
        return Unit.INSTANCE;
    }
}
