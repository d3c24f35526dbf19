package app.shop;

/**
 * Posted when a store detail request fails (no reply or an unreadable one), with the id of that
 * request.
 */
public final class StoreLoadEvent {
    public final long requestId;

    public StoreLoadEvent(long requestId) {
        this.requestId = requestId;
    }
}
