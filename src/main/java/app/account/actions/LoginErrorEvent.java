/*
 * Bus event carrying the server message when a login request fails.
 */
package app.account.actions;

public final class LoginErrorEvent {
    public String message;

    public LoginErrorEvent(String str) {
        this.message = str;
    }
}
