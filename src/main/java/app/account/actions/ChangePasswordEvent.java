/*
 * Carries a failed change-password result to event-bus subscribers; ChangePasswordRequest builds
 * it and posts it when the server returns a nonzero code.
 */
package app.account.actions;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordEvent {
    public ChangePasswordResult model;

    public ChangePasswordEvent(ChangePasswordResult changePasswordResult) {
        this.model = changePasswordResult;
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when model is null.
     */
    public final ChangePasswordResult getModel() {
        ChangePasswordResult result = this.model;
        if (result != null) {
            return result;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }
}
