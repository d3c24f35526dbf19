/*
 * Carries a successful LoginResult to bus subscribers.
 */
package app.account.actions;

import kotlin.jvm.internal.Intrinsics;

public final class LoginSuccessEvent {
    public LoginResult model;

    public LoginSuccessEvent(LoginResult loginResult) {
        this.model = loginResult;
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when model is null.
     */
    public final LoginResult getModel() {
        LoginResult result = this.model;
        if (result != null) {
            return result;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }
}
