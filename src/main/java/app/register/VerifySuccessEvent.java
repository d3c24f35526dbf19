package app.register;

/** The account was created; phone or email is the identifier to log in with. */
public final class VerifySuccessEvent {
    public final String phone;
    public final String email;

    public VerifySuccessEvent(String phone, String email) {
        this.phone = phone;
        this.email = email;
    }
}
