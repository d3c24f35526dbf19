package app.map.overlay;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import java.util.Collections;
import java.util.List;

/**
 * The outline of one map area, drawn as an invisible-stroke polygon over the floor picture; a tap
 * inside it (found by the map click listener) selects the area.
 */
public final class AreaPolygon {
    public final List<Coordinate> points;
    public List<List<Coordinate>> holes = Collections.emptyList();
    public boolean visible = true;

    public AreaPolygon(List<Coordinate> points) {
        this.points = points;
    }
}
