package app.contentlinks;

/**
 * Associates a NewsItem with a long timestamp supplied by the caller.
 */
public final class PreloadEntry {
    public NewsItem item;
    public long timestamp;

    public PreloadEntry(NewsItem item, long timestamp) {
        this.item = item;
        this.timestamp = timestamp;
    }
}
