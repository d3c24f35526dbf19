package app.voucher.ui;

/**
 * Posted when the voucher list request is answered with an HTTP status other than 200; the voucher
 * lists then show their empty state.
 */
public final class ApiErrorEvent {
    public final long time = System.currentTimeMillis();
}
