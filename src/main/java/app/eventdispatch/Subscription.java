package app.eventdispatch;

/**
 * Association between a subscriber  (of a class) and one of its handler methods.
* */
public final class Subscription {
    public final Object subscriber; // registered subscriber instance
    public final SubscriberMethod subscriberMethod;
    public volatile boolean active;

    public Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
        active = true;
    }

    /**
     * Matches on the same subscriber instance (by identity) and an equal handler signature. Two
     * distinct subscriber objects never match.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof Subscription) {
            Subscription otherSubscription = (Subscription) other;
            return subscriber == otherSubscription.subscriber
                    && subscriberMethod.equals(otherSubscription.subscriberMethod); // equeals method kia k phaie instance cualaf method
        }
        return false;
    }

    /**
     * methodString must already be built by initMethodString, or reading its hash throws
     * NullPointerException.
     */
    @Override
    public final int hashCode() {
        return subscriber.hashCode() + subscriberMethod.methodString.hashCode();
    }
}
