package app.map.ui;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import app.image.AppLogger;
import app.image.IgnoreErrorHandler;
import app.image.IndoorNavigator;
import app.image.RouteResultHandler2;
import app.image.SwitchingConsumer;
import app.navigation2.NavigationViewModel;
import com.zalsarex.vhmnavigationsdk.data.entity.general.ToastSimpleData;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.router.MapRouterData;
import com.zalsarex.vhmnavigationsdk.data.entity.router.POIRouter;
import com.zalsarex.vhmnavigationsdk.data.entity.router.RouteData;
import com.zalsarex.vhmnavigationsdk.data.entity.router.RouteDataInfo;
import com.syrimex.indoorcore.VcrIndoorCore;
import com.syrimex.indoorcore.model.Geo;
import com.syrimex.indoorcore.request.Request;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import vn.syrimex.welrerix.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class RerouteHandler extends Lambda<Unit> implements Function1<Coordinate, Unit> {
    public final VHMMapFragment fragment;

    public RerouteHandler(VHMMapFragment vHMMapFragment) {
        super(1);
        this.fragment = vHMMapFragment;
    }


    @Override
    public final Unit invoke(Coordinate it) {
        // This becomes true only at the end of the reroute path inside checkRoute, and it controls
        // the marker reset below.
        boolean isRerouted = false;
        Objects.requireNonNull(this.fragment);
        NavigationViewModel navigationViewModel = this.fragment.getNavigationVM();
        // The arrival check runs only in route mode and only with a non-empty route list. The
        // coordinate passed in is not read; positions come from currentLocationLiveData.
        if (navigationViewModel.modeLiveData.getValue() == NavigationViewModel.NavigationMode.MODE_ROUTE) {
            MapRouterData mapRouterData = navigationViewModel.routeResultLiveData.getValue();
            if (mapRouterData != null && !mapRouterData.getRoutes().isEmpty()) {
                // first route that holds the last way of the path
                Iterator<RouteData> routeIterator = mapRouterData.getRoutes().iterator();
                RouteData routeData;
                // The outer loop stops at the first route whose coordinates contain a last-way
                // entry; if no route has one, routeData ends up null.
                while (true) {
                    if (routeIterator.hasNext()) {
                        routeData = routeIterator.next();
                        Iterator<RouteDataInfo> infoIterator = routeData.getLstCoordinate().iterator();
                        RouteDataInfo lastWay = null;
                        while (infoIterator.hasNext()) {
                            RouteDataInfo next = infoIterator.next();
                            if (next.isLastWay()) {
                                lastWay = next;
                                break;
                            }
                        }
                        if (lastWay != null) {
                            break;
                        }
                    } else {
                        routeData = null;
                        break;
                    }
                }
                RouteData routeData2 = routeData;
                // With no such route, floor level 0 is passed to the arrival check.
                if (navigationViewModel.isArrivedAtEndpoint(routeData2 != null ? routeData2.getFloorLevel() : 0, mapRouterData)) {
                    navigationViewModel.routeArrivedLiveData.postValue(Boolean.TRUE);
                }
            }
        }
        NavigationViewModel navigationViewModel2 = this.fragment.getNavigationVM();
        MapRouterData mapRouterData2 = navigationViewModel2.routeResultLiveData.getValue();
        checkRoute:
        {
            // Everything that can lead to a reroute sits in this labeled block; break checkRoute
            // leaves it without rerouting.
            if (mapRouterData2 != null && navigationViewModel2.modeLiveData.getValue() == NavigationViewModel.NavigationMode.MODE_ROUTE) {
                // routes that pass a connector
                ArrayList<RouteData> list = new ArrayList<>();
                // This collects each route that has at least one connector point; a route with
                // several connectors is still added only once.
                for (RouteData route : mapRouterData2.getRoutes()) {
                    RouteDataInfo connector = null;
                    for (RouteDataInfo info : route.getLstCoordinate()) {
                        if (info.isConnector()) {
                            connector = info;
                            break;
                        }
                    }
                    if (connector != null) {
                        list.add(route);
                    }
                }
                // near starts true only if some connector route exists. Any point of such a route
                // on the current floor lying more than 17 from the current location sets it to
                // false. Example: on floor 2, a floor-2 connector route with a point 20 away makes
                // near false, while the same route on floor 3 leaves near unchanged.
                boolean near = !list.isEmpty();
                for (RouteData connectorRoute : list) {
                    for (RouteDataInfo info : connectorRoute.getLstCoordinate()) {
                        if (navigationViewModel2.currentLocationLiveData.getValue() != null) {
                            Coordinate coordinate = info.getCoordinate();
                            Object current = navigationViewModel2.currentLocationLiveData.getValue();
                            Intrinsics.checkNotNull(current);
                            double distance = app.geo.DistanceKt.distanceTo(coordinate, (Coordinate) current);
                            if (connectorRoute.getFloorLevel() == navigationViewModel2.currentFloorLevel && distance > 17.0d) {
                                near = false;
                            }
                        }
                        // This log runs once per point, not once per route.
                        AppLogger.AppLoggerHolder.getInstance().log("reRouteIfNeed coorsCoonector = " + list.size() + " and near is " + near);
                    }
                }
                // An away distance of 10 or less keeps the current route when some route lies on
                // the current floor; a distance above 10 always leads to a reroute.
                if (!(mapRouterData2.getAwayDistance() > 10.0d)) {
                    Iterator<RouteData> floorIterator = mapRouterData2.getRoutes().iterator();
                    RouteData currentFloorRoute;
                    // This finds the first route on the current floor; it is null when none
                    // matches, and that also leads to a reroute.
                    do {
                        if (!floorIterator.hasNext()) {
                            currentFloorRoute = null;
                            break;
                        }
                        currentFloorRoute = floorIterator.next();
                    } while (currentFloorRoute.getFloorLevel() != navigationViewModel2.currentFloorLevel);
                    if (currentFloorRoute != null) {
                        // Between 5 and 10 away with no near connector, the wrong-way warning is
                        // raised; at 5 or less nothing is shown. Example: away 7 with near false
                        // warns, and away 7 with near true does not.
                        if (mapRouterData2.getAwayDistance() > 5.0d && !near) {
                            AppLogger.AppLoggerHolder.getInstance().log("WRONG WAY !!!!!!!!!!!!!!!!!!!!!!");
                            Context appContext = navigationViewModel2.getApplication();
                            // The toast is raised only when getApplication returns an Application;
                            // otherwise the warning is skipped.
                            Context context = appContext instanceof Application ? appContext : null;
                            if (context != null) {
                                ToastSimpleData toastSimpleData = (ToastSimpleData) navigationViewModel2.getToastLiveData().getValue();
                                // The warning is posted only when the current toast's content
                                // differs, so repeated updates do not post it again.
                                if (!Intrinsics.areEqual(toastSimpleData != null ? toastSimpleData.getContent() : null, context.getString(R.string.you_are_going_wrong_way))) {
                                    MutableLiveData<ToastSimpleData> toastLiveData = navigationViewModel2.getToastLiveData();
                                    String string = context.getString(R.string.sdk_warning);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sdk_warning)");
                                    String string2 = context.getString(R.string.you_are_going_wrong_way);
                                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.you_are_going_wrong_way)");
                                    toastLiveData.postValue(new ToastSimpleData(string, string2));
                                }
                            }
                        }
                        // This leaves the block without rerouting, even when no toast was shown.
                        break checkRoute;
                    }
                }
                // far from the route or no route part on this floor: route again from the user's position
                IndoorNavigator navigator = IndoorNavigator.IndoorNavigatorHolder.getInstance();
                int floor = navigationViewModel2.currentFloorLevel;
                Coordinate coordinate2 = navigationViewModel2.currentLocationLiveData.getValue();
                POIRouter start = new POIRouter("KEY_START_FROM_USER", floor, coordinate2, null);
                Objects.requireNonNull(navigator);
                // If the navigator isn't ready, no request is sent. The toast is still cleared,
                // and isRerouted still becomes true below.
                if (navigator.isReady) {
                    // Routing is stopped and the new start stored first, so the request is built
                    // from this start and the stored end point.
                    navigator.stopRouting2();
                    navigator.startPoint = start;
                    Request.ICStartRoutingRequest.Builder builder = IndoorNavigator.buildStartRouting(start, navigator.endPoint);
                    // A null builder skips the request altogether.
                    if (builder != null) {
                        VcrIndoorCore.VGeoInterface vGeoInterface = VcrIndoorCore.Companion.geoManager();
                        Request.ICStartRoutingRequest build = builder.build();
                        Intrinsics.checkNotNullExpressionValue(build, "request.build()");
                        // The request runs on the IO scheduler, and its result arrives on the
                        // Android main thread.
                        Single<Geo.ICRoute> routeRequest = vGeoInterface.startRouting(build).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        RouteResultHandler2 resultHandler = new RouteResultHandler2(start, navigator);
                        SwitchingConsumer onSuccess = new SwitchingConsumer(resultHandler, 1);
                        IgnoreErrorHandler errorHandler = IgnoreErrorHandler.INSTANCE;
                        SwitchingConsumer onError = new SwitchingConsumer(errorHandler, 2);
                        // Success goes through a consumer that wraps the result handler bound to
                        // this start point; errors go to the handler that ignores them.
                        routeRequest.subscribe(onSuccess, onError);
                    }
                }
                // setValue acts at once and must run on the main thread. It clears any toast
                // state, the wrong-way warning included.
                navigationViewModel2.getToastLiveData().setValue(null);
                isRerouted = true;
            }
        }
        // Route markers for every floor are dropped and the default line is flagged for redrawing,
        // but only after a reroute.
        if (isRerouted) {
            this.fragment.routeMarkersByFloor.clear();
            this.fragment.redrawDefaultLine = true;
        }
        // The camera follows only while following is on and the user hasn't switched to compass
        // mode.
        if (this.fragment.isFollowingUser) {
            if (!this.fragment.isMapMovedByUser) {
                this.fragment.moveCameraToCurrentFloor();
            }
        }
        return Unit.INSTANCE;
    }

}
