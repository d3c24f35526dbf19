/*
 * Toggles the re-entered-password guide on the change-password screen: the guide is shown while
 * the watched field has focus and removed from the layout when focus leaves.
 */
package app.account.actions;

import android.view.View;

import app.binding.ActivityChangePasswordBinding;

import kotlin.jvm.internal.Intrinsics;

import welrerix.retail.myvincom.account.ChangePasswordActivity;

public final class ChangePasswordFocusListener implements View.OnFocusChangeListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordFocusListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ChangePasswordActivity changePasswordActivity = this.activity;
        // Throws if the listener was built with a null activity, so the failure surfaces on the
        // first focus event.
        Intrinsics.checkNotNullParameter(changePasswordActivity, "this$0");
        ActivityChangePasswordBinding activityChangePasswordBinding = changePasswordActivity.binding;
        // The activity's binding must be assigned before any focus change arrives; otherwise this
        // throws an uninitialized-property exception instead of skipping the update.
        if (activityChangePasswordBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view2 = activityChangePasswordBinding.guideRePass;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.guideRePass");
        // GONE rather than INVISIBLE lets the layout reclaim the guide's space once the field
        // loses focus.
        view2.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }
}
