package password;

/** The outcome of a password check: accepted, or refused with the server message. */
public final class PasswordCheckedEvent {
    public final boolean accepted;
    public final String message;

    public PasswordCheckedEvent(boolean accepted, String message) {
        this.accepted = accepted;
        this.message = message;
    }
}
