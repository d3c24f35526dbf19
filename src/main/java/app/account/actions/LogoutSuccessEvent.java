package app.account.actions;

/** Posted when the server has ended the session (v2/logout). */
public final class LogoutSuccessEvent {
    public LogoutSuccessEvent() {
    }
}
