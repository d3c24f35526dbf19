package app.mall;

import com.google.android.gms.location.LocationResult;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import java.util.ConcurrentModificationException;

import com.google.android.gms.location.LocationCallback;

/**
 * Turns fused location results into a coordinate and then runs mall detection.
 */
public final class LocationUpdateCallback extends LocationCallback {

    public final MallDetector detector;

    public LocationUpdateCallback(MallDetector detector) {
        super();
        this.detector = detector;
    }

    @Override
    public final void a(LocationResult locationResult) {
        x7.e_2.m(locationResult, "p0");
        try {
            MallDetector mallDetector = this.detector;
            // A result with no location clears the coordinate, so GPS detection then finds no
            // mall.
            mallDetector.currentCoordinate = locationResult.e() == null ? null : new Coordinate(locationResult.e().getLatitude(), locationResult.e().getLongitude());
            this.detector.detectMall();
        } catch (ConcurrentModificationException unused) {
        }
    }
}
