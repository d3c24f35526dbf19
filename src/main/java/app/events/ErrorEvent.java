package app.events;

/**
 * Carries the string resource of the message to show when a request fails.
 */
public final class ErrorEvent {
    public final int messageRes;
    public final Integer stringId;
    public long requestId;

    public ErrorEvent(int messageRes) {
        this.messageRes = messageRes;
        this.stringId = messageRes;
    }
}
