/*
 * Bus event that ChangePasswordRequest posts when the server reports a successful password change.
 */
package app.account.actions;

public final class ChangePasswordSuccessEvent {

    public ChangePasswordSuccessEvent(ChangePasswordSuccess success) {
    }
}
