package app.network;

import events.ApiEventListener;

import functions.Function0;

import lambdas.Lambda;

/**
 * Supplies a new ApiEventListener each time it is invoked, used for lazy creation.
 */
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
