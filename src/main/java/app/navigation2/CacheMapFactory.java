package app.navigation2;

import java.util.concurrent.ConcurrentHashMap;

import id.Function0;
import jd.Lambda;

/**
 * Supplies a new, empty concurrent map every time it is invoked.
 */
public final class CacheMapFactory extends Lambda implements Function0 {
    public static final CacheMapFactory INSTANCE = new CacheMapFactory();

    public CacheMapFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ConcurrentHashMap<>();
    }
}
