/*
 * Passes each location result to a MallDetector. The last location becomes its current coordinate,
 * or null when the result has none, and mall detection runs right after.
 */
package app.mall;

import com.google.android.gms.location.LocationResult;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import java.util.ConcurrentModificationException;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.location.LocationCallback;

public final class LocationUpdateCallback extends LocationCallback {

    public final MallDetector detector;

    public LocationUpdateCallback(MallDetector detector) {
        super();
        this.detector = detector;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Intrinsics.checkNotNullParameter(locationResult, "p0");
        // A ConcurrentModificationException thrown during detection is swallowed, so this update
        // is dropped and the next result tries again.
        try {
            MallDetector mallDetector = this.detector;
            mallDetector.currentCoordinate = locationResult.getLastLocation() == null ? null : new Coordinate(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
            this.detector.detectMall();
        } catch (ConcurrentModificationException unused) {
        }
    }
}
