package app.event;

import app.shop.StoreItem;

/**
 * Posted after a store review is accepted: the star value that was sent and the store as the
 * server returned it.
 */
public final class StoreInfoEvent {
    public final String rating;
    public final StoreItem item;

    public StoreInfoEvent(String rating, StoreItem item) {
        this.rating = rating;
        this.item = item;
    }
}
