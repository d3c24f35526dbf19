/*
 * Wraps one ResetPasswordResult for posting as an event; getModel returns it when set and
 * otherwise ends in throw null, raising a NullPointerException.
 */
package app.contact;

import app.account.actions.ResetPasswordResult;

/**
 * The event with a {@link ResetPasswordResult} object.
 */
public final class DetailEvent {
    public ResetPasswordResult model;

    public DetailEvent(ResetPasswordResult model) {
        this.model = model;
    }

    public final ResetPasswordResult getModel() {
        ResetPasswordResult model = this.model;
        if (model != null) {
            return model;
        } else {
            x7.e_2.v("model");
            throw null;
        }
    }
}
