/*
 * Slides a map marker in a straight line between two positions as a ValueAnimator runs, one new
 * LatLng each frame. The animator must yield a Float, since the animated value is cast to one.
 */
package app.screens;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Moves the marker from its start position by the given deltas, scaled by the animation's 0..1
 * fraction.
 */
public final class MarkerMoveListener implements ValueAnimator.AnimatorUpdateListener {
    public final Marker marker;
    public final double startLat;
    public final double deltaLat;
    public final double startLng;
    public final double deltaLng;

    public MarkerMoveListener(Marker marker, double startLat, double deltaLat, double startLng, double deltaLng) {
        this.marker = marker;
        this.startLat = startLat;
        this.deltaLat = deltaLat;
        this.startLng = startLng;
        this.deltaLng = deltaLng;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast throws ClassCastException if the animator produces another type, such as an
        // Integer from ValueAnimator.ofInt.
        float fraction = (Float) animation.getAnimatedValue();
        // Latitude and longitude move independently. For example, startLat 10.0, deltaLat 0.002
        // and fraction 0.5 give latitude 10.001; at fraction 1 the marker sits at start plus
        // delta.
        this.marker.setPosition(new LatLng(this.startLat + this.deltaLat * fraction, this.startLng + this.deltaLng * fraction));
    }
}
