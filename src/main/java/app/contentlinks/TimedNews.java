package app.contentlinks;

/**
 * Associates a ShopListItem with a long timestamp supplied by the caller.
 */
public final class TimedNews {
    public ShopListItem item;
    public long timestamp;

    public TimedNews(ShopListItem item, long timestamp) {
        this.item = item;
        this.timestamp = timestamp;
    }
}
