package app.map.overlay;

import android.graphics.Bitmap;

/**
 * The floor picture laid on the map as a ground overlay: the image, its centre, its size in
 * metres and its bearing in degrees.
 */
public final class GroundOverlayData {
    public final Bitmap image;
    public final double lat;
    public final double lng;
    public final float width;
    public final float height;
    public final float bearing;

    public GroundOverlayData(Bitmap image, double lat, double lng, float width, float height, float bearing) {
        this.image = image;
        this.lat = lat;
        this.lng = lng;
        this.width = width;
        this.height = height;
        this.bearing = bearing;
    }
}
