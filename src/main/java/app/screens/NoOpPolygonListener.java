/*
 * Default area-tap listener for MapManager, in place until showFloor installs another. It accepts
 * a null area name but throws when the vertex list or the point is null; otherwise it does nothing
 * and returns Unit.
 */
package app.screens;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import kotlin.jvm.functions.Function3;

import java.util.List;

public final class NoOpPolygonListener extends kotlin.jvm.internal.Lambda implements Function3 {
    public static final NoOpPolygonListener INSTANCE = new NoOpPolygonListener();

    public NoOpPolygonListener() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String str = (String) obj;
        List coordinate = (List) obj2;
        Coordinate point = (Coordinate) obj3;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coordinate, "<anonymous parameter 1>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(point, "<anonymous parameter 2>");
        return kotlin.Unit.INSTANCE;
    }
}
