/*
 * Supplies a new ApiEventListener when a lazy value is first read; ApiClient attaches it to its
 * OkHttp builder.
 */
package app.network;

import events.ApiEventListener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EventListenerFactory extends Lambda implements Function0 {
    public static final EventListenerFactory INSTANCE = new EventListenerFactory();

    public EventListenerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ApiEventListener();
    }
}
