/*
 * Supplies a new, empty ConcurrentHashMap each time it is invoked; MapManager hands the shared
 * INSTANCE to b.b_2.E to back its polyline map.
 */
package app.screens;

import java.util.concurrent.ConcurrentHashMap;

public final class PolylineMapFactory extends jd.i_2 implements id.a_2 {
    public static final PolylineMapFactory INSTANCE = new PolylineMapFactory();

    public PolylineMapFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ConcurrentHashMap<>();
    }
}
