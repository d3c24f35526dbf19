/*
 * Kotlin Function0 singleton whose invoke builds a new ApiCache on every call; StatisticRepo
 * passes it to lazy for its helper field.
 */
package app.repo;

import app.network.ApiCache;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheFactory extends Lambda<ApiCache> implements Function0<ApiCache> {
    public static final CacheFactory INSTANCE = new CacheFactory();

    public CacheFactory() {
        super(0);
    }

    @Override
    public final ApiCache invoke() {
        return new ApiCache();
    }
}
