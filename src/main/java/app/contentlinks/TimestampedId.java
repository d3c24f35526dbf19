package app.contentlinks;

/**
 * Pairs a long timestamp with a nullable boxed Integer position.
 */
public final class TimestampedId {
    public long timestamp;
    public Integer position;

    public TimestampedId(long timestamp, Integer position) {
        this.timestamp = timestamp;
        this.position = position;
    }
}
