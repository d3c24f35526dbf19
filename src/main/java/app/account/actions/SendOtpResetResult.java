package app.account.actions;

/**
 * The reply to a reset-code request: the contact (email or phone) the server sent the code to,
 * with the values the request carried (the contact type and the notice shown with the code).
 */
public final class SendOtpResetResult {
    public String password;
    public String email;
    public String otp;

    public SendOtpResetResult(String password, String email, String otp) {
        this.password = password;
        this.email = email;
        this.otp = otp;
    }
}
