/*
 * Handles a map camera move event with three arguments: it forwards the new center coordinate and
 * the third number to the map fragment's camera-moved handler and returns Unit.
 */
package app.map.ui;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class CameraMoveHandler extends Lambda implements Function3 {
    public final MapNavigationFragment mapScreen;

    public CameraMoveHandler(MapNavigationFragment mapNavigationFragment) {
        super(3);
        this.mapScreen = mapNavigationFragment;
    }

    @Override
    public final Object invoke(Object location, Object obj2, Object obj3) {
        // The first argument is cast to Coordinate without a null check, so the caller must always
        // pass a coordinate.
        Coordinate coordinate = (Coordinate) location;
        ((Number) obj2).floatValue();
        float floatValue = ((Number) obj3).floatValue();
        MapNavigationFragment mapNavigationFragment = this.mapScreen;
        // Only the coordinate and the value from the third argument reach the fragment.
        mapNavigationFragment.onCameraMoved(coordinate, floatValue);
        return Unit.INSTANCE;
    }
}
