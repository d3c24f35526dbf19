package app.shop;

/**
 * Posted before a store detail request starts, with the id of that request.
 */
public final class StoreLoadEvent {
    public final long requestId;

    public StoreLoadEvent(long requestId) {
        this.requestId = requestId;
    }
}
