/*
 * Wraps a ResetPasswordResult as an event payload; getModel returns it, or throws Kotlin's
 * uninitialized-property exception when model is null.
 */
package app.industry;

import app.account.actions.ResetPasswordResult;

public final class ConfigEvent {

    public ResetPasswordResult model;

    public ConfigEvent(ResetPasswordResult model) {
        super();
        this.model = model;
    }

    public final ResetPasswordResult getModel() {
        ResetPasswordResult model = this.model;
        if (model == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }

        return model;
    }
}
