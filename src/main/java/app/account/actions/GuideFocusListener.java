/*
 * Provides one focus listener class for three password screens, each of which shows a guide view
 * while a field is focused and hides it otherwise. The constructor pairs an owner object with a
 * selector. onFocusChange switches on that selector, casts the owner to the matching screen and
 * reaches its binding. Selector 0 expects the change-password activity and toggles its guidePass
 * view. Selector 1 expects the forgot-password-code activity, and any other value expects the
 * register input fragment; both of these toggle guideRePass.
 */
package app.account.actions;

import android.view.View;

import app.binding.ActivityChangePasswordBinding;
import app.binding.ForgotPasswordCodeBinding;
import app.binding.RegisterBindingBase;

import kotlin.jvm.internal.Intrinsics;

import welrerix.retail.myvincom.account.ChangePasswordActivity;
import welrerix.retail.myvincom.account.ForgotPasswordCodeActivity;
import welrerix.retail.myvincom.register.fragment.InputInfoRegisterFragment;

public final class GuideFocusListener implements View.OnFocusChangeListener {
    /**
     * Must agree with the runtime type of owner, or the cast in onFocusChange throws
     * ClassCastException on the first focus change.
     */
    public final int factoryId;
    public final Object owner;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.factoryId) {
            case 0: {
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.owner;
                Intrinsics.checkNotNullParameter(changePasswordActivity, "this$0");
                ActivityChangePasswordBinding activityChangePasswordBinding = changePasswordActivity.binding;
                // Each branch requires its owner's binding to be assigned before focus events
                // arrive; a null binding throws instead of leaving the guide unchanged.
                if (activityChangePasswordBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view2 = activityChangePasswordBinding.guidePass;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.guidePass");
                view2.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                return;
            }
            case 1: {
                ForgotPasswordCodeActivity forgotPasswordCodeActivity = (ForgotPasswordCodeActivity) this.owner;
                Intrinsics.checkNotNullParameter(forgotPasswordCodeActivity, "this$0");
                ForgotPasswordCodeBinding forgotPasswordCodeBinding = forgotPasswordCodeActivity.binding;
                if (forgotPasswordCodeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view3 = forgotPasswordCodeBinding.guideRePass;
                Intrinsics.checkNotNullExpressionValue(view3, "binding.guideRePass");
                view3.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                return;
            }
            // Any selector other than 0 or 1 lands here, so an unexpected value is treated as the
            // register fragment.
            default: {
                InputInfoRegisterFragment inputInfoRegisterFragment = (InputInfoRegisterFragment) this.owner;
                Intrinsics.checkNotNullParameter(inputInfoRegisterFragment, "this$0");
                RegisterBindingBase registerBindingBase = inputInfoRegisterFragment.binding;
                if (registerBindingBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view5 = registerBindingBase.guideRePass;
                Intrinsics.checkNotNullExpressionValue(view5, "binding.guideRePass");
                view5.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        }
    }

    public GuideFocusListener(Object obj, int i) {
        this.factoryId = i;
        this.owner = obj;
    }
}
