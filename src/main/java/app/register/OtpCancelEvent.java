package app.register;

/** The OTP verification was abandoned; the OTP screen returns to the registration form. */
public final class OtpCancelEvent {
    public OtpCancelEvent() {
    }
}
