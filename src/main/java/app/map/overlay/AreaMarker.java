package app.map.overlay;

import android.graphics.Bitmap;

/**
 * A marker drawn on the map (user position, tapped area pin, route start, check-in point):
 * icon, position, vertical anchor, z-index and visibility; position, rotation and visibility
 * change while the marker is shown.
 */
public final class AreaMarker {
    public Bitmap icon;
    public double lat;
    public double lng;
    public final float anchorV;
    public final float zIndex;
    public boolean visible;
    public float rotation = 0.0f;

    public AreaMarker(Bitmap icon, double lat, double lng, float anchorV, float zIndex, boolean visible) {
        this.icon = icon;
        this.lat = lat;
        this.lng = lng;
        this.anchorV = anchorV;
        this.zIndex = zIndex;
        this.visible = visible;
    }
}
