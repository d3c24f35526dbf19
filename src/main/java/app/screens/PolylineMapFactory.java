/*
 * Supplies a new empty ConcurrentHashMap each time it is invoked; MapManager uses it lazily for
 * its route line store.
 */
package app.screens;

import java.util.concurrent.ConcurrentHashMap;

public final class PolylineMapFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final PolylineMapFactory INSTANCE = new PolylineMapFactory();

    public PolylineMapFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ConcurrentHashMap<>();
    }
}
