/*
 * Works out which shopping mall the user is in from two sources: the last GPS coordinate, tested
 * against each mall's polygon, and the last BLE beacon, matched by mall code. detectMall prefers
 * the beacon match and logs both results. It calls listener only when the result differs from
 * currentMall and more than 2,400,000 ms have passed since the last notification. Beacons arrive
 * through onBeaconDetected. Position updates begin with startLocationUpdates through a lazily
 * built LocationUpdateCallback, and stopLocationUpdates removes them and resets the throttle.
 * Neither lookup can match until malls is set.
 */
package app.mall;

import android.app.Application;

import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEData;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallData;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallFeature;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallGeometry;
import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.VcrMallData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import java.util.List;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.geo.ViewBindings;
import app.image.AppLogger;

public final class MallDetector {

    public final Application app;
    /**
     * The last beacon given to onBeaconDetected. Every later detectMall call reuses it, including
     * calls started by location updates.
     */
    public volatile BeaconBLEData beacon;
    public FusedLocationProviderClient locationClient;
    /**
     * Lazy, so requestLocationUpdates and removeLocationUpdates get the same callback instance;
     * removing updates needs that identical object.
     */
    public final Lazy locationCallback;
    /**
     * The last mall sent to listener, compared by equals, so detecting the same mall again does
     * not notify.
     */
    public volatile VcrMallData currentMall;
    /**
     * Time in milliseconds of the last notification. At 0, the next different mall is notified at
     * once.
     */
    public volatile long lastDetectTime;
    /**
     * Searched by both lookups; while it is null, neither can find a mall.
     */
    public volatile List<ShoppingMallData> malls;
    /**
     * While null, the GPS lookup is skipped.
     */
    public volatile Coordinate currentCoordinate;
    /**
     * Starts as NoOpMallListener.INSTANCE.
     */
    public Function1<? super VcrMallData, Unit> listener;

    public MallDetector(Application app) {
        this.app = app;
        final class LocationCallbackFactory extends Lambda implements Function0 {
            public LocationCallbackFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new LocationUpdateCallback(MallDetector.this);
            }
        }
        // The callback object is created only the first time getValue is called.
        this.locationCallback = LazyKt.lazy(new LocationCallbackFactory());
        this.listener = NoOpMallListener.INSTANCE;
    }

    /**
     * Each lookup sits in its own try block, so a failure in one still lets the other produce a
     * result.
     */
    public final void detectMall() {
        VcrMallData mallFromBeacon = null;
        VcrMallData mallFromGps;
        try {
            if (this.currentCoordinate != null && this.malls != null) {
                List<ShoppingMallData> mallList = this.malls;
                Intrinsics.checkNotNull(mallList);
                ShoppingMallData found = null;
                // Malls are tested in list order, and the first polygon that contains the point
                // wins.
                for (ShoppingMallData mall : mallList) {
                    ShoppingMallFeature feature = mall.getFeature();
                    ShoppingMallGeometry geometry;
                    List<List<Double>> coordinates;
                    // Malls without a feature or a geometry are skipped, not treated as errors.
                    if (feature != null && (geometry = feature.getGeometry()) != null) {
                        coordinates = geometry.getCoordinates();
                    } else {
                        coordinates = null;
                    }
                    if (coordinates != null) {
                        Coordinate coordinate = this.currentCoordinate;
                        Intrinsics.checkNotNull(coordinate);
                        if (ViewBindings.containsPoint(coordinate, mall.getFeature().getGeometry().getCoordinates())) {
                            found = mall;
                            break;
                        }
                    }
                }
                if (found != null) {
                    Integer vcrId;
                    String slug;
                    // A missing vcrId becomes 0 and a missing slug becomes an empty string.
                    mallFromGps = new VcrMallData((vcrId = found.getVcrId()) != null ? vcrId.intValue() : 0, found.getName(),
                            (slug = found.getSlug()) == null ? "" : slug);
                } else {
                    mallFromGps = null;
                }
            } else {
                mallFromGps = null;
            }
        } catch (Throwable e) {
            // Any exception drops the GPS result; the failure object is not kept.
            ResultKt.createFailure(e);
            mallFromGps = null;
        }

        try {
            BeaconBLEData beacon = this.beacon;
            if (beacon != null) {
                List<ShoppingMallData> mallList = this.malls;
                if (mallList != null) {
                    ShoppingMallData found = null;
                    // Integer division: a major of 1234 gives 12, so every major from 1200 to 1299
                    // matches the mall with code 12. The first match wins.
                    for (ShoppingMallData mall : mallList) {
                        // the mall code is the beacon's major value divided by 100
                        if (mall.getCode() == beacon.getBeaconId().getMajor() / 100) {
                            found = mall;
                            break;
                        }
                    }
                    if (found != null) {
                        Integer vcrId;
                        String slug;
                        mallFromBeacon = new VcrMallData((vcrId = found.getVcrId()) != null ? vcrId.intValue() : 0,
                                found.getName(), (slug = found.getSlug()) != null ? slug : "");
                    }
                }
            }
        } catch (Throwable e) {
            // An exception leaves mallFromBeacon null, and the GPS result is used.
            ResultKt.createFailure(e);
        }

        VcrMallData detected;
        // When both lookups match, the beacon wins: if GPS finds mall A and the beacon finds mall
        // B, B is chosen.
        if (mallFromBeacon == null) {
            detected = mallFromGps;
        } else {
            detected = mallFromBeacon;
        }

        // Logged on every call, even when nothing is found.
        AppLogger.Companion.getInstance().log("detectShoppingMall:\nID = " + detected + "\nidFromGPS = " + mallFromGps + "\nidFromBeacon = " + mallFromBeacon + "\ncurrentLocationByGPS = " + this.currentCoordinate + "\nbeaconFound = " + this.beacon);
        // notify only for a different mall and at most once every 40 minutes
        if (detected != null && !Intrinsics.areEqual(this.currentMall, detected) && System.currentTimeMillis() - this.lastDetectTime > 2400000L) {
            // The window counts from the last notification, not the last detection. A switch to
            // another mall 10 minutes after a notification is dropped, and because currentMall is
            // unchanged, it is reported on a later call once the window has passed.
            this.lastDetectTime = System.currentTimeMillis();
            this.currentMall = detected;
            AppLogger.Companion.getInstance().log("detectShoppingMall notifyShoppingMallId " + this.currentMall);
            ((Function1) this.listener).invoke(this.currentMall);
        }
    }

    /** A beacon seen by the scanner, as the wrapper hands it on: detection runs with it. */
    public final void onBeaconDetected(BeaconBLEData beacon) {
        // The beacon is stored before detection runs, and nothing here clears it.
        this.beacon = beacon;
        detectMall();
    }

    /**
     * Both fine and coarse location must be granted; 0 is PackageManager.PERMISSION_GRANTED.
     */
    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this.app, "android.permission.ACCESS_FINE_LOCATION") == 0
                && ContextCompat.checkSelfPermission(this.app, "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }

    /**
     * Asks the fused location provider for position updates (every 10 s, high accuracy); each
     * result reaches LocationUpdateCallback, which stores it and runs detection. The wrapper calls
     * this only when location is enabled and permitted.
     */
    @SuppressLint("MissingPermission")
    public final void startLocationUpdates() {
        // Kept so that stopLocationUpdates can remove the same request.
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this.app);
        this.locationClient = client;
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L).build();
        // Updates are delivered on the main looper.
        client.requestLocationUpdates(request, (LocationUpdateCallback) this.locationCallback.getValue(), Looper.getMainLooper());
    }

    public final void stopLocationUpdates() {
        // Resetting lets the first different mall after a restart notify at once. currentMall is
        // not reset, so the same mall is not reported again.
        this.lastDetectTime = 0L;
        FusedLocationProviderClient it = this.locationClient;
        // Null before the first start or after a stop, so stopping twice removes nothing the
        // second time.
        if (it != null) {
            it.removeLocationUpdates((LocationUpdateCallback) this.locationCallback.getValue());
        }

        this.locationClient = null;
    }
}
