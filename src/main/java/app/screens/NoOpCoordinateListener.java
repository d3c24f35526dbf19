/*
 * Default camera-idle listener for MapManager, in place until showZone replaces it. It ignores all
 * three values, but unboxing bearing and zoom throws if either is null. It returns Unit.
 */
package app.screens;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import kotlin.jvm.functions.Function3;

public final class NoOpCoordinateListener extends kotlin.jvm.internal.Lambda implements Function3 {
    public static final NoOpCoordinateListener INSTANCE = new NoOpCoordinateListener();

    public NoOpCoordinateListener() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Coordinate coordinate = (Coordinate) obj;
        ((Number) obj2).floatValue();
        ((Number) obj3).floatValue();
        return kotlin.Unit.INSTANCE;
    }
}
