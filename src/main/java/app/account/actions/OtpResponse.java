/*
 * Payload that ResetPasswordRequest posts when a password reset returns a nonzero code.
 */
package app.account.actions;

public final class OtpResponse {
    public Boolean isSuccess;
    public String message;
    public String otp;

    /**
     * Posted for the quota case; only this constructor sets isSuccess, and the other leaves it
     * null.
     */
    public OtpResponse() {
        this.isSuccess = Boolean.TRUE;
    }

    public OtpResponse(String messageVal, String otpVal) {
        this.message = messageVal;
        this.otp = otpVal;
    }
}
