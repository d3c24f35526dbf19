package app.promotion;

/**
 * A promotion detail request failed. requestId is the id of that request; stringId is the message
 * to show (server error or time-out), or null when the reply was empty.
 */
public final class ErrorMessage {
    public final Long requestId;
    public final Integer stringId;

    public ErrorMessage(Long requestId, Integer stringId) {
        this.requestId = requestId;
        this.stringId = stringId;
    }
}
