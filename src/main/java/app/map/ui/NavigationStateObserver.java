/*
 * Handles each new user coordinate. While the route tracker is tracking, it gathers spaced points
 * and, once enough are held, may store a new segment and bearing. It then always moves the
 * current-user marker and sets its visibility. Last, it picks the marker icon and zoom level by
 * the navigation mode. The tracking step runs inside a try, so a failure there does not stop the
 * marker update.
 */
package app.map.ui;

import android.graphics.drawable.Drawable;

import app.compass.RouteTracker;
import app.navigation2.NavigationViewModel;
import app.screens.MapController;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import java.util.Objects;

public final class NavigationStateObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MapNavigationFragment fragment;

    public NavigationStateObserver(MapNavigationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Coordinate it = (Coordinate) value;
        NavigationViewModel nvm = fragment.getNavigationVM();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        RouteTracker sensor = nvm.getSensorCalculator();
        // Throws at once if the view model returns no tracker.
        Objects.requireNonNull(sensor);
        Object result = kotlin.Unit.INSTANCE;
        try {
            // Points are gathered only while tracking; otherwise the coordinate only moves the
            // marker.
            if (sensor.tracking) {
                // The first coordinate of a run becomes its start point.
                if (sensor.points.isEmpty()) {
                    sensor.points.add(it);
                } else {
                    int tmp = sensor.points.size();
                    Coordinate startPoint = kotlin.collections.CollectionsKt.first(sensor.points);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(startPoint, "startPoint");
                    // The coordinate is kept only if it lies farther from the start than twice the
                    // number of points held, in distanceTo's unit. E.g. with 1 point it must be
                    // more than 2 away, then 4, then 6; the fourth point kept triggers the segment
                    // check.
                    if (app.geo.DistanceKt.distanceTo(startPoint, it) > tmp * 2) {
                        sensor.points.add(it);
                        // After the check the points are cleared whether or not a segment was
                        // taken, so the next coordinate starts a new run.
                        if (sensor.points.size() > 3) {
                            if (isNewSegment(kotlin.collections.CollectionsKt.toList(sensor.points), sensor.segmentStart, sensor.segmentEnd)) {
                                Coordinate end = kotlin.collections.CollectionsKt.last(sensor.points);
                                sensor.segmentStart.setLatitude(startPoint.getLat());
                                sensor.segmentStart.setLongitude(startPoint.getLng());
                                sensor.segmentEnd.setLatitude(end.getLat());
                                sensor.segmentEnd.setLongitude(end.getLng());
                                // Bearing from segment start to end, in degrees as
                                // Location.bearingTo gives it, shifted by a fixed 20.
                                sensor.bearing = sensor.segmentStart.bearingTo(sensor.segmentEnd) + -20;
                            }
                            sensor.points.clear();
                        }
                    }
                }
            }
        }
        catch (Throwable ex) {
            // The failure is kept as a Result value instead of thrown.
            result = kotlin.ResultKt.createFailure(ex);
        }
        boolean isFailure = result instanceof kotlin.Result.Failure;
        double oldLat = fragment.getCurrentUserMarker().lat;
        double oldLng = fragment.getCurrentUserMarker().lng;
        fragment.getCurrentUserMarker().lat = it.getLat();
        fragment.getCurrentUserMarker().lng = it.getLng();
        // Visible only when neither coordinate is 0.0, the location is known and the view model is
        // in preview mode.
        fragment.getCurrentUserMarker().visible = !(it.getLat() == 0.0) && !(it.getLng() == 0.0) && !fragment.getNavigationVM().isLocationUnknown() && fragment.getNavigationVM().isInPreviewMode();
        // A previous position of 0,0 means the marker was not placed yet, so it goes to showSheet
        // under the current-user key; later coordinates go to showCoordinate.
        if (oldLat == 0.0 && oldLng == 0.0) {
            fragment.getMapController().showSheet("MAP_MARKER_CURRENT_USER", fragment.getCurrentUserMarker());
        } else {
            fragment.getMapController().showCoordinate(it);
        }

        Object mode = fragment.getNavigationVM().modeLiveData.getValue();
        float tmp;
        // A null mode, or any mode other than MODE_ROUTE, gets the direction icon; both icons are
        // drawn as square bitmaps.
        if (mode != NavigationViewModel.NavigationMode.MODE_ROUTE) {
            fragment.getMapController().showMapImage(
                    androidx.core.graphics.drawable.DrawableKt.toBitmap(
                            fragment.getDrawUserIc(),
                            fragment.getUserMarkerSizeWithDirection(),
                            fragment.getUserMarkerSizeWithDirection(),
                            null));
            MapController map = fragment.getMapController();
            // Zoom is 0.8 when the sensor is ready and 0.5 otherwise, and route mode always uses
            // 0.5.
            tmp = (fragment.getNavigationVM().isSensorReady() ? (float) 0.8 : 0.5f);
            map.setZoomLevel(tmp);
        } else {
            fragment.getMapController().showMapImage(
                    androidx.core.graphics.drawable.DrawableKt.toBitmap(
                            fragment.getDrawUserWhileNavigation(),
                            fragment.getUserMarkerSizeNavigation(),
                            fragment.getUserMarkerSizeNavigation(),
                            null));
            MapController map = fragment.getMapController();
            tmp = 0.5f;
            map.setZoomLevel(tmp);
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Whether the walked points give a new straight segment: the walk from the first to the last
     * point turned by more than 20 degrees from the segment taken last, or no segment was taken
     * yet (both ends still at the same place).
     */
    private static boolean isNewSegment(java.util.List<Coordinate> points, android.location.Location segmentStart, android.location.Location segmentEnd) {
        Coordinate first = points.get(0);
        Coordinate last = points.get(points.size() - 1);
        android.location.Location start = new android.location.Location("start");
        start.setLatitude(first.getLat());
        start.setLongitude(first.getLng());
        android.location.Location end = new android.location.Location("end");
        end.setLatitude(last.getLat());
        end.setLongitude(last.getLng());
        // While both stored ends are equal, no segment has been taken, so any walk counts as new.
        if (segmentStart.distanceTo(segmentEnd) == 0.0f) {
            return true;
        }
        // Folds the bearing difference into 0 to 180. E.g. 170 against -170 gives 340, folded to
        // 20, which is not over 20, so false; 30 against 0 gives 30, so true.
        float turn = Math.abs(start.bearingTo(end) - segmentStart.bearingTo(segmentEnd)) % 360.0f;
        return Math.min(turn, 360.0f - turn) > 20.0f;
    }
}
