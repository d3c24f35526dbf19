/*
 * Carries a successful ResetPasswordResult to bus subscribers after ResetPasswordRequest gets code
 * 0.
 */
package app.account.actions;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordEvent {
    public ResetPasswordResult model;

    public ResetPasswordEvent(ResetPasswordResult resetPasswordResult) {
        this.model = resetPasswordResult;
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when model is null.
     */
    public final ResetPasswordResult getModel() {
        ResetPasswordResult result = this.model;
        if (result != null) {
            return result;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }
}
