/*
 * Supplies a new empty ConcurrentHashMap when a lazy value is first read; ApiClient uses it for
 * its map of tagged calls.
 */
package app.network;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CallMapFactory extends Lambda implements Function0 {
    public static final CallMapFactory INSTANCE = new CallMapFactory();

    public CallMapFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ConcurrentHashMap<>();
    }
}
