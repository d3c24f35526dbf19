package app.screens;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.Marker;

/**
 * Sets the marker's rotation to the animated angle in degrees.
 */
public final class MarkerRotateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Marker marker;

    public MarkerRotateListener(Marker marker) {
        this.marker = marker;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.marker.setRotation((Float) animation.getAnimatedValue());
    }
}
