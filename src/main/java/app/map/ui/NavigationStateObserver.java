/*
 * Handles each new user Coordinate in three steps. First it feeds the point to the view model's
 * RouteTracker to refresh its bearing. Tracker work runs in a try block whose Throwable q4.f_2.r
 * turns into a result, so a tracker failure does not stop the rest. Next it moves the current-user
 * marker, and last it redraws the marker icon and sets the zoom for the navigation mode.
 */
package app.map.ui;

import android.graphics.drawable.Drawable;

import app.compass.RouteTracker;
import app.navigation2.NavigationViewModel;
import app.screens.MapController;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import common.LifecycleScopes;

import java.util.Objects;

public final class NavigationStateObserver extends jd.i_2 implements id.l_2 {
    public final MapNavigationFragment fragment;

    public NavigationStateObserver(MapNavigationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Coordinate it = (Coordinate) value;
        NavigationViewModel nvm = fragment.getNavigationViewModel();
        x7.e_2.l(it, "it");
        RouteTracker sensor = nvm.getSensorCalculator();
        Objects.requireNonNull(sensor);
        Object result = xc.i_2.a;
        try {
            // Points are collected only while tracking is on, and the first one is stored
            // unconditionally.
            if (sensor.tracking) {
                if (sensor.points.isEmpty()) {
                    sensor.points.add(it);
                } else {
                    int tmp = sensor.points.size();
                    Coordinate startPoint = yc.l_2.Z(sensor.points);
                    x7.e_2.l(startPoint, "startPoint");
                    // A new point is kept only when c6.a_2.d for the first stored point and the
                    // new one exceeds twice the stored count. With 3 points stored, it must exceed
                    // 6, so the bar rises as points accumulate.
                    if (c6.a_2.d(startPoint, it) > tmp * 2) {
                        sensor.points.add(it);
                        // Once a fourth point is kept, the batch is cleared whether or not
                        // sd.f0_2.n accepts it. On acceptance, the segment runs from the first
                        // kept point to the one yc.l_2.f0 picks, and bearing becomes their
                        // bearingTo result minus 20.
                        if (sensor.points.size() > 3) {
                            if (sd.f0_2.n(yc.l_2.s0(sensor.points), sensor.segmentStart, sensor.segmentEnd)) {
                                Coordinate end = yc.l_2.f0(sensor.points);
                                sensor.segmentStart.setLatitude(startPoint.getLat());
                                sensor.segmentStart.setLongitude(startPoint.getLng());
                                sensor.segmentEnd.setLatitude(end.getLat());
                                sensor.segmentEnd.setLongitude(end.getLng());
                                sensor.bearing = sensor.segmentStart.bearingTo(sensor.segmentEnd) + -20;
                            }
                            sensor.points.clear();
                        }
                    }
                }
            }
        }
        catch (Throwable ex) {
            result = q4.f_2.r(ex);
        }
        boolean isFailure = result instanceof xc.f_2.a_2;
        // The old position is read before being overwritten because an old 0,0 marks the first
        // fix: that one is registered with showSheet, and later ones go through showCoordinate.
        double oldLat = fragment.getCurrentUserMarker().lat;
        double oldLng = fragment.getCurrentUserMarker().lng;
        fragment.getCurrentUserMarker().lat = it.getLat();
        fragment.getCurrentUserMarker().lng = it.getLng();
        // The marker is shown only if neither coordinate is exactly 0, the location is known and
        // preview mode is on.
        fragment.getCurrentUserMarker().showMarker = !(it.getLat() == 0.0) && !(it.getLng() == 0.0) && !fragment.getNavigationViewModel().isLocationUnknown() && fragment.getNavigationViewModel().isInPreviewMode();
        if (oldLat == 0.0 && oldLng == 0.0) {
            fragment.getMapController().showSheet("MAP_MARKER_CURRENT_USER", fragment.getCurrentUserMarker());
        } else {
            fragment.getMapController().showCoordinate(it);
        }

        Object mode = fragment.getNavigationViewModel().modeLiveData.d();
        float tmp;
        // Outside route mode, the direction icon is drawn and zoom is 0.8 once the sensor is
        // ready, else 0.5. Route mode uses the navigation icon and always zoom 0.5.
        if (mode != NavigationViewModel.NavigationMode.MODE_ROUTE) {
            fragment.getMapController().showMapImage(
                    LifecycleScopes.drawableToBitmap(
                            (Drawable) fragment.drawUserIc.getValue(),
                            ((Number) fragment.userMarkerSizeWithDirection.getValue()).intValue(),
                            ((Number) fragment.userMarkerSizeWithDirection.getValue()).intValue(),
                            4));
            MapController map = fragment.getMapController();
            tmp = (fragment.getNavigationViewModel().isSensorReady() ? (float) 0.8 : 0.5f);
            map.setZoomLevel(tmp);
        } else {
            fragment.getMapController().showMapImage(
                    LifecycleScopes.drawableToBitmap(
                            (Drawable) fragment.drawUserWhileNavigation.getValue(),
                            ((Number) fragment.userMarkerSizeNavigation.getValue()).intValue(),
                            ((Number) fragment.userMarkerSizeNavigation.getValue()).intValue(),
                            4));
            MapController map = fragment.getMapController();
            tmp = 0.5f;
            map.setZoomLevel(tmp);
        }
        return xc.i_2.a;
    }
}
