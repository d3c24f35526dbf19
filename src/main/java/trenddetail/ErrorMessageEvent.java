package trenddetail;

/**
 * A trend detail request failed. requestId is the id of that request; stringId is the message to
 * show (server error or time-out), or null when the reply was empty.
 */
public final class ErrorMessageEvent {
    public final Long requestId;
    public final Integer stringId;

    public ErrorMessageEvent(Long requestId, Integer stringId) {
        this.requestId = requestId;
        this.stringId = stringId;
    }
}
