/*
 * Turns new route data into map overlays. For every floor that has no default route line yet, it
 * builds one and caches it in the fragment's per-floor map. For the previewed floor it shows the
 * default line once after a reset, a line from the user's location, and the line to the target. On
 * the first update after a reset, it creates the start point marker on the user's current floor.
 * Finally it passes the data to the road view, but only when no road view screen is set. Null data
 * is ignored.
 */
package app.map.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.router.MapRouterData;
import com.zalsarex.vhmnavigationsdk.data.entity.router.RouteData;
import com.zalsarex.vhmnavigationsdk.data.entity.router.RouteDataInfo;

import app.navigation2.MapStateViewModel;
import app.screens.MapController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.map.overlay.AreaMarker;
import app.map.overlay.RouteMarker;
import androidx.core.graphics.drawable.DrawableKt;
import vn.syrimex.welrerix.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class RouteLinesHandler extends Lambda implements Function1 {

    public final VHMMapFragment navFragment;

    public RouteLinesHandler(VHMMapFragment vhmMapFragment) {
        super(1);
        this.navFragment = vhmMapFragment;
    }

    /// draws the route lines and start point marker for new route data and hands the data to the road view
    @Override
    public final Object invoke(Object obj) {
        MapRouterData routerData = (MapRouterData) obj;

        if (routerData != null) {
            VHMMapFragment vHMMapFragment = this.navFragment;
            // This finds the first route whose floor level is not different from the previewed
            // floor. previewRoute is null if no route matches.
            Iterator<RouteData> iterator = routerData.getRoutes().iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (((RouteData) found).getFloorLevel() != vHMMapFragment.getNavigationVM().previewFloorLevel);
            RouteData previewRoute = (RouteData) found;

            // default route line of every floor that has none yet
            for (RouteData routeItem : routerData.getRoutes()) {
                // Lines are built only for floors missing from the cache. Cached lines stay until
                // a reset clears routeMarkersByFloor, so new data for an already cached floor does
                // not replace that floor's default line.
                if (vHMMapFragment.routeMarkersByFloor.get(routeItem.getFloorLevel()) == null) {
                    ConcurrentHashMap<Integer, RouteMarker> routeMarkersByFloor = vHMMapFragment.routeMarkersByFloor;
                    Integer floorLevel = routeItem.getFloorLevel();
                    int color = vHMMapFragment.getResources().getColor(R.color.colorLineDefault);
                    float width = vHMMapFragment.getResources().getDimension(R.dimen.line_route_width);
                    Iterable coordinates = routeItem.getLstCoordinate();
                    // collectionSizeOrDefault uses the coordinate list's size as the initial
                    // capacity, or 10 if it is not a Collection.
                    ArrayList destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(coordinates, 10));
                    for (RouteDataInfo info : (Iterable<RouteDataInfo>) coordinates) {
                        destination.add(info.getCoordinate());
                    }
                    RouteMarker routeMarker = new RouteMarker(color, width, false, destination, 0.0f);
                    routeMarkersByFloor.put(floorLevel, routeMarker);
                }
            }
            // Every overlay step below needs a route on the previewed floor. Without one, only the
            // cache fill above and the road-view step run, and isPendingStoreRoute stays set.
            if (previewRoute != null) {
                /// draw the default route line of the previewed floor once after a reset
                if (vHMMapFragment.redrawDefaultLine || vHMMapFragment.routeMarkersByFloor.isEmpty()) {
                    // The flag is cleared before drawing, so later updates skip this redraw until
                    // a reset sets it again.
                    vHMMapFragment.redrawDefaultLine = false;
                    Object obj2 = vHMMapFragment.routeMarkersByFloor.get(vHMMapFragment.getNavigationVM().previewFloorLevel);
                    if (obj2 != null) {
                        MapController markers = vHMMapFragment.getMapController();
                        markers.showOption("ROUTE_LINE_DEFAULT", ((RouteMarker) obj2));
                    }
                }
                // The user line ends at the previewed route's first point. If that list is empty
                // or the point has no coordinate, it ends at (0, 0).
                RouteDataInfo routeDataInfo = kotlin.collections.CollectionsKt.firstOrNull(previewRoute.getLstCoordinate());
                Coordinate coordinate;
                if (routeDataInfo == null || (coordinate = routeDataInfo.getCoordinate()) == null) {
                    coordinate = new Coordinate(0.0, 0.0);
                }
                /// line from the user to the first route point when the user is on the previewed floor
                if (vHMMapFragment.getNavigationVM().currentFloorLevel == vHMMapFragment.getNavigationVM().previewFloorLevel) {
                    // If no location has been reported yet, the user line is skipped.
                    Coordinate lastLocation = vHMMapFragment.getNavigationVM().currentLocationLiveData.getValue();
                    if (lastLocation != null) {
                        MapController markers = vHMMapFragment.getMapController();
                        markers.showOption("ROUTE_LINE_FROM_USER", new RouteMarker(vHMMapFragment.getResources().getColor(R.color.colorSDKPrimaryVariant), 5.0f, true,
                                kotlin.collections.CollectionsKt.listOf(new Coordinate[]{lastLocation, coordinate}), 1.0f));
                    }
                }

                MapController markers = vHMMapFragment.getMapController();
                int color = vHMMapFragment.getResources().getColor(R.color.colorSDKPrimary);
                float width = vHMMapFragment.getResources().getDimension(R.dimen.line_route_width);
                Iterable lstCoordinate = previewRoute.getLstCoordinate();
                ArrayList targetLine = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(lstCoordinate, 10));
                for (RouteDataInfo info : (Iterable<RouteDataInfo>) lstCoordinate) {
                    targetLine.add(info.getCoordinate());
                }
                // The target line is rebuilt from the previewed route's coordinates on each
                // update, unlike the cached default lines.
                markers.showOption("ROUTE_LINE_TO_TARGET", new RouteMarker(color, width, false, targetLine, 1.0f));
                // This runs only on the first update after a reset, while lastFloorLevel is still
                // null.
                if (vHMMapFragment.isPendingStoreRoute && vHMMapFragment.lastFloorLevel == null) {
                    Object startRoute = null;
                    Iterator<RouteData> iterator1 = routerData.getRoutes().iterator();
                    while (iterator1.hasNext()) {
                        RouteData next = iterator1.next();
                        // This finds the route on the user's current floor, and takes its first
                        // point as the start point.
                        if (next.getFloorLevel() == vHMMapFragment.getNavigationVM().currentFloorLevel) {
                            startRoute = next;
                            break;
                        }
                    }
                    RouteData currentFloorRoute = (RouteData) startRoute;
                    routeDataInfo = null;
                    if (currentFloorRoute != null) {
                        List<RouteDataInfo> iterable = currentFloorRoute.getLstCoordinate();
                        if (iterable != null) {
                            routeDataInfo = kotlin.collections.CollectionsKt.firstOrNull(iterable);
                        }
                    }
                    /// start point marker on the user's current floor
                    if (routeDataInfo != null) {
                        // lastFloorLevel is set only when a start point exists. Since
                        // isPendingStoreRoute is cleared below in either case, a missing start
                        // point means no start marker until the next reset.
                        vHMMapFragment.lastFloorLevel = vHMMapFragment.getNavigationVM().currentFloorLevel;

                        ConcurrentHashMap<Integer, AreaMarker> areaMarkersByFloor = vHMMapFragment.areaMarkersByFloor;
                        Integer lastFloorLevel = vHMMapFragment.lastFloorLevel;

                        Drawable drawStartPointRoute = (Drawable) vHMMapFragment.drawStartPointRoute.getValue();
                        int bitmapSize = ((Number) vHMMapFragment.startPointMarkerSize.getValue()).intValue();
                        // The start point bitmap is a square of startPointMarkerSize pixels.
                        Bitmap bitmap = DrawableKt.toBitmap(drawStartPointRoute, bitmapSize, bitmapSize, null);
                        double lat = routeDataInfo.getCoordinate().getLat();
                        double lng = routeDataInfo.getCoordinate().getLng();
                        AreaMarker markerArea = new AreaMarker(bitmap, lat, lng, 0.5f, 1.0f, true);
                        areaMarkersByFloor.put(lastFloorLevel, markerArea);
                    }
                }
                /// show the start point marker when the previewed floor is the start floor
                Integer startFloor = vHMMapFragment.lastFloorLevel;
                if (startFloor != null) {
                    int intValue = startFloor.intValue();
                    if (vHMMapFragment.getNavigationVM().previewFloorLevel == intValue) {
                        // The marker is shown only while the previewed floor equals the start
                        // floor. Previewing any other floor leaves it out.
                        AreaMarker startMarker = vHMMapFragment.areaMarkersByFloor.get(intValue);
                        if (startMarker != null) {
                            vHMMapFragment.getMapController().showSheet("MAP_MARKER_START_POINT_ROUTE", startMarker);
                        }
                    }
                }
                vHMMapFragment.isPendingStoreRoute = false;
            }
            MapStateViewModel vm = this.navFragment.getUiVM();
            boolean contains;
            // The road view gets the data only when roadViewScreen holds no value.
            if (vm.roadViewScreen.getValue() == null) {
                contains = true;
            } else {
                contains = false;
            }
            // Inside this branch routerData is non-null, so the logged "data null" part is the
            // constant false.
            app.log.Logger.instance.d(new StringBuilder("showRoadView with data null == ").append(false).append(" and condition is ").append(contains)
                    .toString());
            if (contains) {
                vm.currentRoad.setValue(routerData);
            }
        }
        return Unit.INSTANCE;
    }
}
