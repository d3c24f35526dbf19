package app.voucher.ui;

/**
 * Posted (sticky) when one voucher cannot be loaded: the HTTP status was not 200 (empty message)
 * or the server answered with a result code other than 0 (its message).
 */
public final class ApiErrorEvent2 {
    public final String message;

    public ApiErrorEvent2(String message) {
        this.message = message;
    }
}
