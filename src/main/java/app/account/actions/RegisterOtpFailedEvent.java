package app.account.actions;

/**
 * Carries the server message when sending the sign-up OTP fails.
 */
public final class RegisterOtpFailedEvent {
    public final String message;

    public RegisterOtpFailedEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
