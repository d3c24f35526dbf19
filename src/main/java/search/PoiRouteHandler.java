/*
 * Handles a tap on a column result. It logs the area selection when a statistic manager exists. It
 * routes to the column only when the user's location is known and in the same shopping mall;
 * otherwise it shows a toast. Before routing, a column with a center coordinate has its point
 * moved on the sphere by the column's bearing and then scaled back around that center. After the
 * route starts it calls the activity's back handling and hides the soft keyboard, reading the
 * navigationVM and uiVM that SearchResultFragment sets in onAttach.
 */
package search;

import com.zalsarex.vhmnavigationsdk.data.entity.column.ColumnInfo;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.router.POIRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.mapdata.StatisticManager;

import app.navigation2.MapStateViewModel;
import app.navigation2.NavigationViewModel;

public final class PoiRouteHandler extends Lambda<Unit> implements Function1<ColumnInfo, Unit> {
    public final SearchResultFragment fragment;

    public PoiRouteHandler(SearchResultFragment searchResultFragment) {
        super(1);
        this.fragment = searchResultFragment;
    }

    @Override
    public final Unit invoke(ColumnInfo it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        NavigationViewModel navigationVM = this.fragment.navigationVM;
        // navigationVM is filled in the fragment's onAttach; reading it before that throws the
        // uninitialized-property error, and each later read in this method repeats the same check.
        if (navigationVM == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
            throw null;
        }
        // With no statistic manager the selection is simply not logged, and routing still goes on.
        StatisticManager sm = navigationVM.getSdk().getStatisticManager();
        if (sm != null) {
            NavigationViewModel navigationViewModel2 = this.fragment.navigationVM;
            if (navigationViewModel2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
                throw null;
            }
            sm.submitSelectArea(navigationViewModel2.shoppingMallId);
        }
        NavigationViewModel navigationVM2 = this.fragment.navigationVM;
        if (navigationVM2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
            throw null;
        }
        // Either failed check, an unknown location or a different mall, skips routing and falls
        // through to the toast at the end.
        if (!navigationVM2.isLocationUnknown()) {
            NavigationViewModel navigationVM3 = this.fragment.navigationVM;
            if (navigationVM3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
                throw null;
            }
            if (navigationVM3.isSameShoppingMall()) {
                NavigationViewModel navigationVM4 = this.fragment.navigationVM;
                if (navigationVM4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
                    throw null;
                }
                String name = it.getName();
                int floorLevel = it.getFloorLevel();
                Coordinate coordinate;
                // Without a center coordinate, the column's own coordinate is routed to unchanged.
                if (it.getCenterCoorDinate() != null) {
                    // Turns the point around the center by the bearing, then scales it back to its distance from the center
                    Coordinate point = it.getCoordinate();
                    Coordinate center = it.getCenterCoorDinate();
                    double bearing = it.getBearing();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(point, "<this>");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(center, "center");
                    double halfCircle = 180;
                    // distance is the point-to-center length; the final result is scaled so that
                    // it keeps roughly this length from the center.
                    double distance = app.geo.DistanceKt.distanceTo(point, center);
                    double pointLat = point.getLat() * 3.141592653589793 / halfCircle;
                    double centerLat = center.getLat() * 3.141592653589793 / halfCircle;
                    double deltaLng = (center.getLng() - point.getLng()) * 3.141592653589793 / halfCircle;
                    double sinDeltaLng = Math.sin(deltaLng);
                    double cosCenterLat = Math.cos(centerLat);
                    double cosPointLat = Math.cos(pointLat);
                    double sinCenterCosPoint = Math.sin(centerLat) * cosPointLat;
                    double sinPointLat = Math.sin(pointLat);
                    double cosCenterSinPoint = Math.cos(centerLat) * sinPointLat;
                    // Initial-bearing formula from the point toward the center, giving degrees in
                    // the range -180 to 180.
                    double bearingToCenter = Math.atan2(cosCenterLat * sinDeltaLng, sinCenterCosPoint - Math.cos(deltaLng) * cosCenterSinPoint) * halfCircle / 3.141592653589793;
                    double fullCircle = 360;
                    double sinLat = Math.sin(point.getLat() * 3.141592653589793 / halfCircle);
                    // Dividing by 6 371 000, the mean Earth radius in metres, gives the angular
                    // distance in radians, so distanceTo is taken to return metres.
                    double angularDistance = distance / 6.371E06;
                    double cosDistSinLat = Math.cos(angularDistance) * sinLat;
                    double cosLat = Math.cos(point.getLat() * 3.141592653589793 / halfCircle);
                    double sinDistCosLat = Math.sin(angularDistance) * cosLat;
                    // The heading is the bearing toward the center, moved into 0 to 360, plus the
                    // column's bearing in degrees, then turned into radians. Example: with bearing
                    // 180 the move goes straight away from the center, the target lands about
                    // twice the distance from it, scale comes out near 0.5, and the result is
                    // close to the original point.
                    double heading = ((bearingToCenter + fullCircle) % fullCircle + bearing) * 3.141592653589793 / halfCircle;
                    // Destination-point formulas: the target is the point moved by distance along
                    // heading on the sphere.
                    double targetLat = Math.asin(Math.cos(heading) * sinDistCosLat + cosDistSinLat);
                    double pointLng = point.getLng() * 3.141592653589793 / halfCircle;
                    double sinHeading = Math.sin(heading);
                    double sinDistSinHeading = Math.sin(angularDistance) * sinHeading;
                    double lngNumerator = Math.cos(point.getLat() * 3.141592653589793 / halfCircle) * sinDistSinHeading;
                    double cosDist = Math.cos(angularDistance);
                    double sinLatForLng = Math.sin(point.getLat() * 3.141592653589793 / halfCircle);
                    double targetLng = Math.atan2(lngNumerator, cosDist - Math.sin(targetLat) * sinLatForLng) + pointLng;
                    Coordinate target = new Coordinate(targetLat * halfCircle / 3.141592653589793, targetLng * halfCircle / 3.141592653589793);
                    // scale shrinks or stretches the center-to-target offset so that its length
                    // matches distance again.
                    double scale = distance / app.geo.DistanceKt.distanceTo(target, center);
                    double lat = center.getLat();
                    // The scaling is linear on raw latitude and longitude degrees, taken around
                    // the center.
                    double scaledLat = (target.getLat() - center.getLat()) * scale + lat;
                    double lng = center.getLng();
                    double scaledLng = (target.getLng() - center.getLng()) * scale + lng;
                    coordinate = new Coordinate(scaledLat, scaledLng);
                } else {
                    coordinate = it.getCoordinate();
                }
                // The router carries the name, floor and computed coordinate with no store id,
                // whereas StoreSelectHandler passes an id and no coordinate.
                navigationVM4.startRouteTo(new POIRouter(name, floorLevel, coordinate, null));
                this.fragment.requireActivity().onBackPressed();
                android.app.Activity hostActivity = this.fragment.requireActivity();
                // With no focused view there is no keyboard window to hide, so the step is
                // skipped.
                android.view.View focused = hostActivity.getCurrentFocus();
                if (focused != null) {
                    ((android.view.inputmethod.InputMethodManager) hostActivity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
                return Unit.INSTANCE;
            }
        }
        SearchResultFragment searchResultFragment = this.fragment;
        MapStateViewModel mapStateViewModel = searchResultFragment.uiVM;
        if (mapStateViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uiVM");
            throw null;
        }
        // The toast takes a title and a message from string resources; no route is started on this
        // path.
        String string = searchResultFragment.getResources().getString(vn.syrimex.welrerix.app.R.string.cannot_found_location);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…ng.cannot_found_location)");
        String string2 = this.fragment.getResources().getString(vn.syrimex.welrerix.app.R.string.you_are_out_side_beacon_area);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st…are_out_side_beacon_area)");
        mapStateViewModel.showToast(string, string2);
        return Unit.INSTANCE;
    }
}
