/*
 * Bus event wrapping the result of a successful reset-OTP send.
 */
package app.account.actions;

public final class SendOtpResetEvent {
    public SendOtpResetResult result;

    public SendOtpResetEvent(SendOtpResetResult sendOtpResetResult) {
        this.result = sendOtpResetResult;
    }
}
