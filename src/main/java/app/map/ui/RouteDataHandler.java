/*
 * Reacts to new route data from the navigation view model. Non-null data with routes fills the
 * list sheet: the logo the first time the sheet appears, floor rows by the number of distinct
 * floors, walking time, distance and end name. Once navigation has started, it also places a
 * check-in marker at the last "last way" point on the previewed floor. Null data ends routing: it
 * resets the view model, hides the sheet, removes the start and check-in markers, and clears the
 * fragment state that RouteLinesHandler relies on.
 */
package app.map.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalsarex.vhmnavigationsdk.data.entity.router.MapRouterData;
import com.zalsarex.vhmnavigationsdk.data.entity.router.RouteData;
import com.zalsarex.vhmnavigationsdk.data.entity.router.RouteDataInfo;
import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import app.image.IndoorNavigator;
import app.navigation2.NavigationViewModel;
import app.screens.MapController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.map.overlay.AreaMarker;
import androidx.core.graphics.drawable.DrawableKt;
import vn.syrimex.welrerix.app.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class RouteDataHandler extends Lambda implements Function1 {
    public final VHMMapFragment navFragment;

    public RouteDataHandler(VHMMapFragment vhmMapFragment) {
        super(1);
        this.navFragment = vhmMapFragment;
    }

    /// fills the route sheet for new route data, or resets the routing state when the data is cleared
    @Override
    public final Object invoke(Object obj) {
        Object obj2;
        RouteDataInfo route = null;

        MapRouterData routeData = (MapRouterData) obj;
        if (routeData != null) {
            VHMMapFragment vHMMapFragment = this.navFragment;
            Collection<RouteData> routes = routeData.getRoutes();
            // Non-null data with a null or empty route list changes nothing.
            if (routes != null && !routes.isEmpty()) {
                // The total distance is rounded to whole units, for example 49.6 becomes 50. This
                // rounded value feeds both the minutes and the distance text.
                int distance = kotlin.math.MathKt.roundToInt(routeData.getTotalDistance());
                BottomSheetBehavior behavior = vHMMapFragment.getListSheetBehavior();
                // A peek height of 0 means the sheet has not been shown since the last reset,
                // which sets it back to 0. So the expand and logo load happen once per route, not
                // on every update.
                if (behavior.getPeekHeight() == 0) {
                    vHMMapFragment.getListSheetBehavior().setPeekHeight(vHMMapFragment.getResources().getDimensionPixelSize(R.dimen.peek_height_road_info));
                    vHMMapFragment.getListSheetBehavior().setState(3);
                    RequestManager with = Glide.with(vHMMapFragment.requireContext());
                    StoreInfo storeInfo = vHMMapFragment.getNavigationVM().selectedStore;
                    String logo = null;
                    if (storeInfo != null) {
                        logo = storeInfo.getLogo();
                    }
                    StoreInfo selectedStore;
                    // Same logo rule as the route-done sheet: use the remote logo only if it is
                    // non-empty and navigation has not started, otherwise use the bundled
                    // placeholder.
                    if (logo != null && logo.length() != 0 && !vHMMapFragment.getNavigationVM().hasStarted
                            && (selectedStore = vHMMapFragment.getNavigationVM().selectedStore) != null) {
                        obj2 = selectedStore.getLogo();
                    } else {
                        obj2 = null;
                    }
                    Object image = obj2 == null ? vHMMapFragment.getResources().getDrawable(R.drawable.messages_placeholder_logo) : obj2;
                    with.asDrawable().load(image).placeholder(R.drawable.ic_store_place_holder)
                            .into(vHMMapFragment.getFragmentBinding().routeSheet.logoImage);
                }
                // routes on distinct floors
                HashSet<Object> floorLevels = new HashSet<>();
                ArrayList<RouteData> distinctRoutes = new ArrayList<>();
                for (RouteData routeItem : routeData.getRoutes()) {
                    // HashSet.add returns false for a floor level already seen, so only the first
                    // route per floor is kept. For example, floors 1, 1, 2 give two distinct
                    // routes.
                    if (floorLevels.add(routeItem.getFloorLevel())) {
                        distinctRoutes.add(routeItem);
                    }
                }
                int y = distinctRoutes.size();
                int animationSpec = 8;
                View view;
                // With one floor, the first row is GONE and the second is INVISIBLE, so it keeps
                // its space. With two floors, the first row is shown and the second hidden. Any
                // other count shows only the second row.
                if (y == 1) {
                    vHMMapFragment.getFragmentBinding().routeSheet.floorFirstRow.setVisibility(View.GONE);
                    vHMMapFragment.getFragmentBinding().routeSheet.floorSecondRow.setVisibility(View.INVISIBLE);
                } else if (y != 2) {
                    view = (LinearLayout) vHMMapFragment.getFragmentBinding().routeSheet.floorFirstRow;
                    view.setVisibility(View.GONE);
                    vHMMapFragment.getFragmentBinding().routeSheet.floorSecondRow.setVisibility(View.VISIBLE);
                } else {
                    vHMMapFragment.getFragmentBinding().routeSheet.floorFirstRow.setVisibility(View.VISIBLE);
                    view = (LinearLayout) vHMMapFragment.getFragmentBinding().routeSheet.floorSecondRow;
                    // The value 8 is View.GONE.
                    view.setVisibility(animationSpec);
                }
                TextView textView = vHMMapFragment.getFragmentBinding().routeSheet.durationText;
                Object[] objArr = new Object[2];
                // walking minutes, at least 1
                int minutes = distance / 50;
                // Worked example: 120 rounds to 2 minutes, and 30 gives 0, which is shown as 1.
                // The format gets the minutes first, then the rounded distance.
                obj2 = String.valueOf(minutes == 0 ? 1 : minutes);
                objArr[0] = obj2;
                obj2 = String.valueOf(distance);
                objArr[1] = obj2;
                textView.setText(vHMMapFragment.getString(R.string.walking_duration, objArr));
                vHMMapFragment.getFragmentBinding().routeSheet.endNameText.setText(routeData.getEndName());
                // The check-in marker is placed only after navigation has started. The route
                // searched is the first one whose floor level is not different from the previewed
                // floor.
                if (vHMMapFragment.getNavigationVM().hasStarted) {
                    Iterator<RouteData> it = routeData.getRoutes().iterator();
                    do {
                        if (!it.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = it.next();
                    } while (((RouteData) obj2).getFloorLevel() != vHMMapFragment.getNavigationVM().previewFloorLevel);
                    RouteData floorRoute = (RouteData) obj2;
                    if (floorRoute != null) {
                        List<RouteDataInfo> lstCoordinate = floorRoute.getLstCoordinate();
                        if (lstCoordinate != null) {
                            ArrayList<RouteDataInfo> lastWayData = new ArrayList<>();
                            for (RouteDataInfo info : lstCoordinate) {
                                // Only entries flagged as last way are kept, and lastOrNull takes
                                // the final one. If none is flagged, no marker is shown.
                                if (info.isLastWay()) {
                                    lastWayData.add(info);
                                }
                            }
                            route = kotlin.collections.CollectionsKt.lastOrNull(lastWayData);
                        }
                    }
                    if (route != null) {
                        double lat = route.getCoordinate().getLat();
                        double lng = route.getCoordinate().getLng();
                        Drawable iconMarker = vHMMapFragment.getResources().getDrawable(R.drawable.messages_placeholder_logo);
                        // The marker bitmap is a square whose side is the fragment's check-in
                        // marker size.
                        Bitmap checkInDrawable = DrawableKt.toBitmap(iconMarker, ((Number) vHMMapFragment.checkInMarkerSize.getValue()).intValue(),
                                ((Number) vHMMapFragment.checkInMarkerSize.getValue()).intValue(), null);
                        AreaMarker checkInMarker = new AreaMarker(checkInDrawable, lat, lng, 1.0f, 0.0f, true);
                        vHMMapFragment.getMapController().showSheet("MAP_MARKER_USER_CHECK_IN_LOCATION", checkInMarker);
                    }
                }
            }
        } else {
            VHMMapFragment vHMMapFragment2 = this.navFragment;
            NavigationViewModel navigationVM = vHMMapFragment2.getNavigationVM();
            // hasStarted is cleared first, so later route data reaching this handler skips the
            // check-in marker until navigation starts again.
            navigationVM.hasStarted = false;
            IndoorNavigator.IndoorNavigatorHolder.getInstance().stopRouting2();
            navigationVM.routeResultLiveData.setValue(null);
            navigationVM.modeLiveData.setValue(NavigationViewModel.NavigationMode.MODE_PREVIEW);
            // postValue delivers on the main thread later, unlike the synchronous setValue calls
            // just above.
            navigationVM.routeStartedLiveData.postValue(false);
            // Setting the peek height back to 0 re-arms the first-display branch above. Sheet
            // state 4 is STATE_COLLAPSED.
            vHMMapFragment2.getListSheetBehavior().setPeekHeight(0);
            vHMMapFragment2.getListSheetBehavior().setState(4);
            MapController mapViewController = vHMMapFragment2.getMapController();
            mapViewController.onStart();
            // These keys match the ones under which RouteLinesHandler and the branch above add the
            // start point and check-in markers.
            vHMMapFragment2.getMapController().showMessage("MAP_MARKER_START_POINT_ROUTE");
            MapController mapController = vHMMapFragment2.getMapController();
            mapController.showMessage("MAP_MARKER_USER_CHECK_IN_LOCATION");

            // These resets make RouteLinesHandler redraw the default line and rebuild the start
            // point marker from scratch on the next non-null route.
            vHMMapFragment2.redrawDefaultLine = true;
            vHMMapFragment2.isPendingStoreRoute = true;
            vHMMapFragment2.routeMarkersByFloor.clear();
            vHMMapFragment2.areaMarkersByFloor.clear();
            vHMMapFragment2.lastFloorLevel = null;
        }
        return Unit.INSTANCE;
    }
}
