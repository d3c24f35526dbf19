/*
 * Bus event carrying the server message when sending a reset OTP fails.
 */
package app.account.actions;

public final class SendOtpErrorEvent {
    public String message;

    public SendOtpErrorEvent(String message) {
        this.message = message;
    }
}
