package app.account.actions;

/**
 * Posted when the sign-up OTP has been sent.
 */
public final class RegisterOtpSentEvent {
}
