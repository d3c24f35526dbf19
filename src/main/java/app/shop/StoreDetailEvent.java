package app.shop;

/**
 * Carries the loaded store and the id of the request that loaded it.
 */
public final class StoreDetailEvent {
    public final StoreItem store;
    public final long requestId;

    public StoreDetailEvent(StoreItem store, long requestId) {
        this.store = store;
        this.requestId = requestId;
    }
}
