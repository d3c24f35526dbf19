/*
 * Supplies a new empty ConcurrentHashMap each time it is invoked, through one shared instance;
 * MapManager uses it lazily for its polygon store.
 */
package app.screens;

import java.util.concurrent.ConcurrentHashMap;

public final class GroundOverlayMapFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final GroundOverlayMapFactory INSTANCE = new GroundOverlayMapFactory();

    public GroundOverlayMapFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ConcurrentHashMap<>();
    }
}
