package app.map.overlay;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import java.util.List;

/**
 * A route line drawn as a polyline: colour, width in pixels, dashed or solid, its points and
 * z-index; a line is shown unless made invisible.
 */
public final class RouteMarker {
    public final int color;
    public final float width;
    public final boolean dashed;
    public final List<Coordinate> points;
    public final float zIndex;
    public boolean visible = true;

    public RouteMarker(int color, float width, boolean dashed, List<Coordinate> points, float zIndex) {
        this.color = color;
        this.width = width;
        this.dashed = dashed;
        this.points = points;
        this.zIndex = zIndex;
    }
}
