/*
 * A no-argument function object whose every call returns a new, empty ConcurrentHashMap;
 * TestingViewModel passes the shared INSTANCE to LifecycleScopes.lazy.
 */
package app.navigation2;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
