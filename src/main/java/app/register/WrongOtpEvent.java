package app.register;

/** The sign-up was refused: the server message and the otp field error ("" when none). */
public final class WrongOtpEvent {
    public final String message;
    public final String errorCode;

    public WrongOtpEvent(String message, String errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }
}
