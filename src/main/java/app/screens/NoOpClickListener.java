/*
 * Default marker-click listener for MapManager, in place until showSearch replaces it. It ignores
 * the id, which may be null, throws when the position is null, and otherwise returns Unit.
 */
package app.screens;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import kotlin.jvm.functions.Function2;

public final class NoOpClickListener extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    public NoOpClickListener() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Coordinate) obj2, "<anonymous parameter 1>");
        return kotlin.Unit.INSTANCE;
    }
}
