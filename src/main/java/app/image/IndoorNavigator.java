/*
 * Drives an indoor positioning and routing core from beacon scans, map uploads and route requests,
 * and turns its answers into app data and callbacks. Most requests return at once while isReady is
 * false. Uploads hand per-floor payloads to the core's geo or location manager. findNearestAreas
 * and updateBeaconFound run core queries on the computation scheduler and deliver results on the
 * Android main thread. Routing shares startPoint, endPoint and onRouteResult: findRoute sets them,
 * and routeListener reads them whenever the core reports a route. One shared instance is built
 * lazily and reached through sharedInstance or getInstance.
 */
package app.image;

import android.annotation.SuppressLint;

import io.reactivex.Single;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEData;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapAreaKt;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.router.MapRouterData;
import com.zalsarex.vhmnavigationsdk.data.entity.router.POIRouter;
import com.zalsarex.vhmnavigationsdk.data.entity.router.RouteData;
import com.zalsarex.vhmnavigationsdk.data.entity.router.RouteDataInfo;
import com.syrimex.indoorcore.VcrIndoorCore;
import com.syrimex.indoorcore.manager.VEventManager;
import com.syrimex.indoorcore.model.Common;
import com.syrimex.indoorcore.model.Geo;
import com.syrimex.indoorcore.request.Request;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.functions.Consumer;
import com.zalsarex.vhmnavigationsdk.CurrentLocationUpdateAction;
import com.zalsarex.vhmnavigationsdk.FloorLevelUpdateAction;


import kotlin.Lazy;
import kotlin.Unit;

import kotlin.LazyKt;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class IndoorNavigator {
    /**
     * Holds the milliseconds between the last scan and its fix, not a clock time. Each fix in
     * updateBeaconFound writes it.
     */
    public long lastUpdateTime;
    /**
     * Clock time of the last scan that still had cached beacons.
     */
    public long lastScanTime;
    /**
     * Start and end of the current route request. findRoute stores them, and routeListener and
     * RouteResultHandler2 read them to name the route.
     */
    public POIRouter startPoint;
    public POIRouter endPoint;
    public long lastWayTime;
    /**
     * Running average of the scan-to-fix delay in milliseconds, taken over scanCount fixes.
     */
    public long lastBeaconTime;
    public long lastRouteTime;
    public volatile Coordinate lastLocation; //NOSONAR

    /**
     * Created on the first getBeaconCache call. It maps each heard beacon to the clock time of the
     * scan that last reported it.
     */
    public final Lazy beaconCache$delegate = LazyKt.lazy(BeaconCacheFactory.INSTANCE);
    /**
     * Receives route results. The no-op default drops any route reported before findRoute sets a
     * callback.
     */
    public Function1 onRouteResult = NoOpRouteCallback.INSTANCE;
    public int currentFloor;
    /**
     * Checked before every request to the core. While it is false, uploads, lookups, routing,
     * release and stopRouting2 do nothing.
     */
    public volatile boolean isReady;
    /**
     * Number of fixes received, used as the divisor for the average in lastBeaconTime.
     */
    public int scanCount;
    /**
     * Beacons not seen for longer than this are dropped from the cache. 200000 ms is 200 seconds.
     */
    public long beaconTimeoutMillis = 200000L;


    /**
     * Receives route updates from the core and rebuilds MapRouterData for onRouteResult, with one
     * RouteData per floor.
     */
    public final VEventManager.VEventDelegate routeListener = new VEventManager.VEventDelegate() {
        @Override
        public final void handleDummyEvent(Common.ICCount dummyRequest) {
            VEventManager.VEventDelegate.DefaultImpls.handleDummyEvent(this, dummyRequest);
        }

        @Override
        public final void handleRouteUpdated(Geo.ICRoute route) {
            Intrinsics.checkNotNullParameter(route, "route");
            VEventManager.VEventDelegate.DefaultImpls.handleRouteUpdated(this, route);
            ArrayList<RouteData> routeDataList = new ArrayList<>();

            Iterable pointsList = route.getPointsList();
            Intrinsics.checkNotNullExpressionValue(pointsList, "route.pointsList");
            ArrayList floors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pointsList, 10));
            for (Geo.ICWayPoint point : (Iterable<Geo.ICWayPoint>) pointsList) {
                floors.add(Integer.valueOf(point.getLatLngFloor().getFloor()));
            }
            // Distinct floors of the route in ascending order
            Iterable sortedFloors = CollectionsKt.sorted(CollectionsKt.toSet(floors));

            // The log header prints a missing start or end name as null, while the callback below
            // gets an empty string for it.
            StringBuilder builder = new StringBuilder("\n\r\n\rUpdate route from ");
            POIRouter start = IndoorNavigator.this.startPoint;
            StringBuilder routeHeader = builder.append(start != null ? start.getName() : null).append(" to ");
            POIRouter end = IndoorNavigator.this.endPoint;
            String routeLog = routeHeader.append(end != null ? end.getName() : null).append("\n\r\n\r").toString();

            // Example: points on floors 2, 1, 2 give floors 1 then 2. Floor 1 gets one
            // RouteDataInfo and floor 2 gets two, in the core's point order. Each floor rescans
            // the whole point list and meta list.
            for (Number number : (Iterable<Number>) sortedFloors) {
                int floorNumber = number.intValue();
                Iterable floorMetasList = route.getRouteMeta().getFloorMetasList();
                Intrinsics.checkNotNullExpressionValue(floorMetasList, "route.routeMeta.floorMetasList");
                Geo.ICRouteMetaFloor floorRoute = null;
                // The first meta with the same floor gives that floor's length. With no match,
                // meters becomes -1.0 as a marker.
                for (Object meta : floorMetasList) {
                    if (((Geo.ICRouteMetaFloor) meta).getFloor() == floorNumber) {
                        floorRoute = (Geo.ICRouteMetaFloor) meta;
                        break;
                    }
                }

                Iterable allPoints = route.getPointsList();
                Intrinsics.checkNotNullExpressionValue(allPoints, "route.pointsList");
                ArrayList pointsOnFloor = new ArrayList<>();
                for (Object point : allPoints) {
                    if (floorNumber == ((Geo.ICWayPoint) point).getLatLngFloor().getFloor()) {
                        pointsOnFloor.add(point);
                    }
                }

                ArrayList<RouteDataInfo> routeInfoList = new ArrayList<>();
                for (Geo.ICWayPoint it : (ArrayList<Geo.ICWayPoint>) pointsOnFloor) {
                    routeLog = new StringBuilder().append(routeLog).append("ID: ").append(it.getId()).append("   FLOOR: ")
                            .append(it.getLatLngFloor().getFloor()).append("   ROUTE TYPE:").append(it.getType())
                            .append("\n\r").toString();
                    double lat = it.getLatLngFloor().getLat();
                    double lng = it.getLatLngFloor().getLng();
                    Coordinate coorInfo = new Coordinate(lat, lng);
                    // TARGET and TARGET_END both set the target flag, CONNECTOR sets the connector
                    // flag, and any other type sets neither.
                    boolean isTarget = it.getType() == Geo.ICWayPointType.IC_WAYPOINT_TYPE_TARGET
                            || it.getType() == Geo.ICWayPointType.IC_WAYPOINT_TYPE_TARGET_END;
                    boolean isConnector = it.getType() == Geo.ICWayPointType.IC_WAYPOINT_TYPE_CONNECTOR;
                    routeInfoList.add(new RouteDataInfo(coorInfo, isTarget, isConnector));
                }
                double meters = floorRoute != null ? floorRoute.getMeters() : -1.0;
                routeDataList.add(new RouteData(meters, routeInfoList, floorNumber));
            }

            String fullLog = routeLog + "\n\r";
            AppLogger.AppLoggerHolder.getInstance().logRoute(fullLog);
            IndoorNavigator navigator = IndoorNavigator.this;
            Function1 onRouteResult = navigator.onRouteResult;
            POIRouter startRouter = navigator.startPoint;
            String startName;
            if (startRouter == null || (startName = startRouter.getName()) == null) {
                startName = "";
            }
            POIRouter endRouter = IndoorNavigator.this.endPoint;
            String endName;
            if (endRouter == null || (endName = endRouter.getName()) == null) {
                endName = "";
            }
            // The totals come from the route meta, not from summing the per-floor meters.
            double totalMeters = route.getRouteMeta().getTotalMeters();
            double awayMeters = route.getRouteMeta().getAwayMeters();
            double skywayMeters = route.getRouteMeta().getSkywayMeters();
            ((Function1) onRouteResult).invoke(
                    new MapRouterData(startName, endName, totalMeters, awayMeters, skywayMeters, routeDataList));
        }
    };

    public final ConcurrentHashMap<BeaconBLEData, Long> getBeaconCache() {
        // The lazy delegate returns the same map on every call, so updateBeaconFound and
        // BeaconErrorHandler share one cache.
        return (ConcurrentHashMap) beaconCache$delegate.getValue();
    }

    @SuppressLint("CheckResult")
    public final void findNearestAreas(Coordinate userLocation, int floor, double radius,
            Function1<? super List<String>, Unit> callback, String... areaTypes) {
        Intrinsics.checkNotNullParameter(userLocation, "userLocation");
        if (!isReady) {
            return;
        }

        Request.ICFindNearestAreaListRequest.Builder areaListBuilder = Request.ICFindNearestAreaListRequest.newBuilder();
        areaListBuilder.setRadius(radius);
        areaListBuilder.setCenter(Geo.ICLatLngFloor.newBuilder().setFloor(floor).setLat(userLocation.getLat())
                .setLng(userLocation.getLng()).build());
        // A radius of zero searches every floor
        areaListBuilder.setIsAllFloors(radius == 0.0);
        // The same zero-radius test sets useActualWay, so both flags are always on or off
        // together.
        areaListBuilder.setUseActualWay(radius == 0.0);
        for (String areaType : areaTypes) {
            areaListBuilder.addFilterAreaTypes(MapAreaKt.convertAreaTypeToICAreaType(areaType));
        }

        Request.ICFindNearestAreaListRequest request = areaListBuilder.build();
        VcrIndoorCore.VGeoInterface geoManager = VcrIndoorCore.Companion.geoManager();
        Intrinsics.checkNotNullExpressionValue(request, "request");
        // The query runs on the computation scheduler, and its result is observed on the Android
        // main thread, where callback then runs.
        Single<Geo.ICAreaExtraList> pending = geoManager.findNearestAreaList(request)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        AreaIdsCallback areaIdsCallback = new AreaIdsCallback(callback);
        ResultConsumerAdapter onSuccess = new ResultConsumerAdapter(areaIdsCallback, 0);
        IgnoreErrorHandler errorHandler = IgnoreErrorHandler.INSTANCE;
        ResultConsumerAdapter onError = new ResultConsumerAdapter(errorHandler, 1);
        pending.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
    }


    /**
     * Builds a start-routing request with tracking enabled. It returns null when endRoutePoint is
     * null, which makes findRoute stop. startRoutePoint must be non-null, because its coordinate
     * is read without a check. A start with no coordinate gives an empty start target, and an end
     * with neither an area id nor a coordinate gives an empty target.
     */
    public static Request.ICStartRoutingRequest.Builder buildStartRouting(POIRouter startRoutePoint, POIRouter endRoutePoint) {
        if (endRoutePoint == null) {
            return null;
        }
        Request.ICStartRoutingRequest.Builder routeBuilder = Request.ICStartRoutingRequest.newBuilder();
        routeBuilder.setEnableTracking(true);

        Geo.ICTarget.Builder startTarget = Geo.ICTarget.newBuilder();
        Coordinate startCoordinate = startRoutePoint.getCoordinate();
        if (startCoordinate != null) {
            startTarget.setLatLngFloor(Geo.ICLatLngFloor.newBuilder().setFloor(startRoutePoint.getFloorLevel())
                    .setLat(startCoordinate.getLat()).setLng(startCoordinate.getLng()).build());
        }
        routeBuilder.setStart(startTarget.build());

        // The target uses its coordinate only when no area id is set
        String areaId = endRoutePoint.getAreaId();
        boolean noAreaId = areaId == null || areaId.length() == 0;
        Geo.ICTarget.Builder endTarget = Geo.ICTarget.newBuilder();
        Geo.ICTarget.Builder target;
        if (noAreaId) {
            Coordinate endCoordinate = endRoutePoint.getCoordinate();
            target = endTarget;
            if (endCoordinate != null) {
                endTarget.setLatLngFloor(Geo.ICLatLngFloor.newBuilder().setFloor(endRoutePoint.getFloorLevel())
                        .setLat(endCoordinate.getLat()).setLng(endCoordinate.getLng()).build());
            }
        } else {
            // setAreaId returns the same builder, so target and endTarget are one object in both
            // branches.
            target = endTarget.setAreaId(endRoutePoint.getAreaId());
        }

        routeBuilder.setTarget(target);
        return routeBuilder;
    }

    //shared Instance
    public static final Lazy sharedInstance$delegate = LazyKt.lazy(IndoorNavigatorFactory.INSTANCE);
    /** The shared navigator as Kotlin callers name it (IndoorNavigator.sharedInstance). */
    public static final IndoorNavigator sharedInstance = IndoorNavigatorHolder.getInstance();

    /** The shared navigator as the wrapper and view models ask for it. */
    public static IndoorNavigator getInstance() {
        // Returns the same object that sharedInstance holds.
        return IndoorNavigatorHolder.getInstance();
    }


    @SuppressLint("CheckResult")
    public final void uploadAreaData(String encModel, int serverFloor, int floorLevel) {
        if (isReady) {
            Request.ICSetAreaDataRequest.Builder areaBuilder = Request.ICSetAreaDataRequest.newBuilder();
            areaBuilder.addAreaFloors(Request.ICAreaFloor.newBuilder().setFloor(serverFloor).setPayload(encModel).build());
            VcrIndoorCore.VGeoInterface geoManager = VcrIndoorCore.Companion.geoManager();
            Request.ICSetAreaDataRequest request = areaBuilder.build();
            Intrinsics.checkNotNullExpressionValue(request, "areaBuilder.build()");
            Single<Integer> pending = geoManager.setAreaFloorData(request);
            PrepareAreaLogger logger = new PrepareAreaLogger(floorLevel, serverFloor);
            pending.subscribe(new ConsumerSingleObserver<>(new ResultConsumerAdapter(logger, 0),
                    new ResultConsumerAdapter(IgnoreErrorHandler.INSTANCE, 1)));
        }
    }

    @SuppressLint({"CheckResult"})
    public final void uploadBeaconData(String beaconData, int floor, int floorLevel) {
        if (this.isReady) {
            Request.ICSetBeaconDataRequest.Builder beaconMapBuilder = Request.ICSetBeaconDataRequest.newBuilder();
            beaconMapBuilder.addBeaconFloors(Request.ICBeaconFloor.newBuilder().setFloor(floor).setPayload(beaconData).build());
            VcrIndoorCore.VLocationInterface locationManager = VcrIndoorCore.Companion.locationManager();
            Request.ICSetBeaconDataRequest request = beaconMapBuilder.build();
            Intrinsics.checkNotNullExpressionValue(request, "beaconMapBuilder.build()");
            Single<Integer> pending = locationManager.setBeaconFloorData(request);
            BeaconMapLogger logger = new BeaconMapLogger(floorLevel, floor);
            pending.subscribe(new ConsumerSingleObserver<>(new ResultConsumerAdapter(logger, 0),
                    new ResultConsumerAdapter(IgnoreErrorHandler.INSTANCE, 1)));
        }
    }


    @SuppressLint("CheckResult")
    public final void uploadWayFindingData(String encModel, int floor, int floorLevel) {
        if (isReady) {
            Request.ICSetWayFindingDataRequest.Builder poiBuilder = Request.ICSetWayFindingDataRequest.newBuilder();
            poiBuilder.addWayfindingFloors(Request.ICWayFindingFloor.newBuilder().setFloor(floor).setPayload(encModel).build());
            VcrIndoorCore.VGeoInterface geoManager = VcrIndoorCore.Companion.geoManager();
            Request.ICSetWayFindingDataRequest request = poiBuilder.build();
            Intrinsics.checkNotNullExpressionValue(request, "poiBuilder.build()");
            Single<Integer> pending = geoManager.setWayFindingFloorData(request);
            WayFindingLogger logger = new WayFindingLogger(floorLevel, floor);
            pending.subscribe(new ConsumerSingleObserver<>(new ResultConsumerAdapter(logger, 0),
                    new ResultConsumerAdapter(IgnoreErrorHandler.INSTANCE, 1)));
        }
    }


    /**
     * Feeds one beacon scan to the positioning core (the SDK's IndoorLocationManager role). The
     * beacons are cached with their scan time and beacons unseen for beaconTimeoutMillis are
     * dropped; with none left onLost runs. The core's fix goes through PositionUpdateHandler to the
     * location and floor callbacks, and onBadDuration learns whether the fix took longer than the
     * 500 ms scan period. Does nothing until ready.
     */
    @SuppressLint("CheckResult")
    public final void updateBeaconFound(List<BeaconBLEData> beacons, CurrentLocationUpdateAction onLocation,
            FloorLevelUpdateAction onFloor, Function0 onLost, Function1 onBadDuration) {
        if (!isReady) {
            return;
        }
        // One timestamp marks every beacon of this scan and later measures the fix delay.
        long scanTime = System.currentTimeMillis();
        ConcurrentHashMap<BeaconBLEData, Long> cache = getBeaconCache();
        for (BeaconBLEData beacon : beacons) {
            cache.put(beacon, scanTime);
        }
        // Beacons from this scan have age zero, so they are kept. The cache empties only when the
        // scan brought no beacons and every older entry is more than beaconTimeoutMillis old.
        // Example: an entry stamped at 0 is dropped by a scan at 200001 but kept by a scan at
        // 200000.
        cache.values().removeIf(seenAt -> scanTime - seenAt > beaconTimeoutMillis);
        if (cache.isEmpty()) {
            onLost.invoke();
            return;
        }
        // Set only for scans that reach the core, so a scan that leaves the cache empty does not
        // change it.
        lastScanTime = scanTime;
        PositionUpdateHandler positionHandler = new PositionUpdateHandler(this, onLocation, onFloor);
        Consumer<Geo.ICLatLngFloor> onFix = fix -> {
            long delay = System.currentTimeMillis() - scanTime;
            // scanCount rises before the average is taken, so the divisor is never zero. Example:
            // an average of 100 over 2 fixes plus a new delay of 400 gives (100*2+400)/3 = 200,
            // using integer division.
            scanCount++;
            lastUpdateTime = delay;
            lastBeaconTime = (lastBeaconTime * (scanCount - 1) + delay) / scanCount;
            // The flag is true when this fix arrived more than 500 ms after the scan.
            onBadDuration.invoke(delay > 500L);
            positionHandler.invoke(fix);
        };
        // The request carries the beacons heard within the timeout, the core's input for the fix.
        Request.ICFindCurrentLocationRequest.Builder request = Request.ICFindCurrentLocationRequest.newBuilder();
        for (BeaconBLEData beacon : cache.keySet()) {
            request.addBeacons(Request.ICDetectedBeacon.newBuilder().setUuid(beacon.getBeaconId().getUuid())
                    .setMajor(beacon.getBeaconId().getMajor()).setMinor(beacon.getBeaconId().getMinor())
                    .setRssi(beacon.getRssi()).setDistance(beacon.getDistance()).build());
        }
        // The query runs on the computation scheduler and the fix arrives on the main thread. A
        // failure goes to BeaconErrorHandler, which clears the cache.
        VcrIndoorCore.Companion.locationManager()
                .findCurrentLocation(request.build())
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<>(onFix, new ResultConsumerAdapter(new BeaconErrorHandler(this), 1)));
    }

    /**
     * Starts routing from start to end in the core; every route update and the first result reach
     * onRoute as MapRouterData (an empty route on failure). Nothing is asked until ready.
     */
    @SuppressLint("CheckResult")
    public final void findRoute(POIRouter start, POIRouter end, Function1<? super MapRouterData, Unit> onRoute) {
        // The endpoints and callback are stored before the readiness check, so routeListener names
        // later core updates with them even when this call sends nothing.
        this.startPoint = start;
        this.endPoint = end;
        this.onRouteResult = onRoute;
        if (!isReady) {
            return;
        }
        // A null end gives no builder and no request, but the endpoints stored above stay in
        // place.
        Request.ICStartRoutingRequest.Builder builder = buildStartRouting(start, end);
        if (builder == null) {
            return;
        }
        // Success goes to RouteResultHandler and failure to RouteErrorHandler, each given both
        // endpoints and this navigator.
        VcrIndoorCore.Companion.geoManager().startRouting(builder.build())
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<>(new ResultConsumerAdapter(new RouteResultHandler(start, end, this), 0),
                        new ResultConsumerAdapter(new RouteErrorHandler(start, end, this), 1)));
    }

    public final void release() {
        // Releases both core managers, geo first, and only when ready.
        if (!isReady) {
            return;
        }
        VcrIndoorCore.Companion.geoManager().release();
        VcrIndoorCore.Companion.locationManager().release();
    }

    public final void stopRouting2() {
        // Stops routing in the core only. The stored endpoints and onRouteResult are kept.
        if (isReady) {
            VcrIndoorCore.Companion.geoManager().stopRouting();
        }
    }

    /**
     * Turns the core's area list into area ids, in the order given by AreaDistanceComparator, and
     * passes them to the caller's callback. An empty list gives an empty id list.
     */
    public static final class AreaIdsCallback extends Lambda implements Function1 {
        public final Function1<List<String>, Unit> resultCallback;

        public AreaIdsCallback(Function1<? super List<String>, Unit> resultCallback) {
            super(1);
            this.resultCallback = (Function1<List<String>, Unit>) (Function1) resultCallback;
        }

        @Override
        public final Object invoke(Object obj) {
            Geo.ICAreaExtraList it = (Geo.ICAreaExtraList) obj;
            Function1<List<String>, Unit> callback = resultCallback;
            List areaExtrasList = it.getAreaExtrasList();
            Intrinsics.checkNotNullExpressionValue(areaExtrasList, "ob.areaExtrasList");
            Iterable sortedAreas = CollectionsKt.sortedWith(areaExtrasList, new AreaDistanceComparator<>());
            ArrayList<String> areaIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedAreas, 10));
            for (Geo.ICAreaExtra areaExtra : (Iterable<Geo.ICAreaExtra>) sortedAreas) {
                areaIds.add(areaExtra.getAreaId());
            }
            callback.invoke(areaIds);
            return Unit.INSTANCE;
        }
    }

    /**
     * Error consumer that drops the throwable. It is used where a failed core call needs no
     * reaction.
     */
    public static final class IgnoreErrorHandler extends Lambda implements Function1 {
        public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

        public IgnoreErrorHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            Throwable it = (Throwable) obj;
            return Unit.INSTANCE;
        }
    }

    /**
     * Default value of onRouteResult. It only checks that its argument is non-null, then discards
     * it.
     */
    public static final class NoOpRouteCallback extends Lambda implements Function1 {
        public static final NoOpRouteCallback INSTANCE = new NoOpRouteCallback();

        public NoOpRouteCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            MapRouterData it = (MapRouterData) obj;
            Intrinsics.checkNotNullParameter(it, "it");
            return Unit.INSTANCE;
        }
    }

    /**
     * Supplies the empty beacon cache on first access through the lazy delegate.
     */
    public static final class BeaconCacheFactory extends Lambda implements Function0 {
        public static final BeaconCacheFactory INSTANCE = new BeaconCacheFactory();

        public BeaconCacheFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new ConcurrentHashMap<>();
        }
    }

    /**
     * Creates the single shared navigator for sharedInstance$delegate.
     */
    public static final class IndoorNavigatorFactory extends Lambda implements Function0 {
        public static final IndoorNavigatorFactory INSTANCE = new IndoorNavigatorFactory();

        public IndoorNavigatorFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new IndoorNavigator();
        }
    }

    public static final class IndoorNavigatorHolder {
        public static IndoorNavigator getInstance() {
            // Kotlin's default lazy is synchronized, so concurrent first calls still get one
            // navigator. The static sharedInstance field is filled through this call during class
            // initialization. That works only because sharedInstance$delegate is declared, and so
            // initialized, before it; moving the delegate below would make this read a null
            // delegate.
            return (IndoorNavigator) IndoorNavigator.sharedInstance$delegate.getValue();
        }
    }
}
