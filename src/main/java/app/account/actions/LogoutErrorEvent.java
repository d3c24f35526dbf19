package app.account.actions;

/** Posted when the server refused or failed the logout. */
public final class LogoutErrorEvent {
    public LogoutErrorEvent() {
    }
}
