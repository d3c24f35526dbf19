/*
 * Supplies a new empty ConcurrentHashMap each time it is invoked; MapManager uses it lazily for
 * its marker store.
 */
package app.screens;

import java.util.concurrent.ConcurrentHashMap;

public final class MarkerMapFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final MarkerMapFactory INSTANCE = new MarkerMapFactory();

    public MarkerMapFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ConcurrentHashMap<>();
    }
}
