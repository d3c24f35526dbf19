/*
 * Supplies a new empty ConcurrentHashMap when a lazy value is first read; ApiClient copies it into
 * its header interceptor.
 */
package app.network;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TagMapFactory extends Lambda implements Function0 {
    public static final TagMapFactory INSTANCE = new TagMapFactory();

    public TagMapFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ConcurrentHashMap<>();
    }
}
