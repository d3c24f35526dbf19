/*
 * Wraps the process-wide default EventBus in one lazily created shared helper, so callers can
 * register, unregister and post without registering a subscriber twice. Every static accessor,
 * including getInstance, getDefault and the SessionAccessor methods, goes through
 * SessionAccessor.getInstance. That method creates the single instance under the class lock the
 * first time it is called.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

public final class EventBusHelper {

    public static final SessionAccessor holder = new SessionAccessor();
    public static final SessionAccessor Companion = holder;
    public static EventBusHelper instance = null;
    public final EventBus eventBus;

    public EventBusHelper() {
        this.eventBus = EventBus.getDefault();
    }

    /**
     * Checks isRegistered first because EventBus throws when the same subscriber is registered
     * twice, so repeated calls here do nothing.
     */
    public final void register(Object subscriber) {
        if (subscriber != null && eventBus != null && !eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    /**
     * Skipped when the subscriber is not registered, so unregistering an unknown object does
     * nothing.
     */
    public final void unregister(Object subscriber) {
        if (subscriber != null && eventBus != null && eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    public final void post(Object event) {
        if (eventBus != null) {
            eventBus.post(event);
        }
    }

    /**
     * The bus keeps sticky events, so subscribers that register later still receive the latest
     * event of this type.
     */
    public final void postSticky(Object event) {
        if (eventBus != null) {
            eventBus.postSticky(event);
        }
    }

    public static EventBusHelper getInstance() {
        return holder.getInstance();
    }

    public static EventBusHelper getDefault() {
        return holder.getInstance();
    }

    public static final class SessionAccessor {
        /**
         * Creates the helper inside the class lock so two threads cannot both construct one; every
         * later call returns the same object.
         */
        public final EventBusHelper getInstance() {
            synchronized (EventBusHelper.class) {
                if (instance == null) {
                    instance = new EventBusHelper();
                }
            }

            return instance;
        }

        public final EventBusHelper current() {
            return getInstance();
        }

        public final EventBusHelper get() {
            return getInstance();
        }
    }
}
