/*
 * Toggles a password guide view with the focus of a field: onFocusChange picks the owner by kind,
 * reads its binding, and shows guidePass while the field has focus and hides it otherwise. Kind 0
 * expects a ForgotPasswordCodeActivity as owner and any other kind an InputInfoRegisterFragment;
 * an owner of the wrong type throws ClassCastException on the first focus change.
 */
package app.account.actions;

import android.view.View;

import app.binding.ForgotPasswordCodeBinding;
import app.binding.RegisterBindingBase;

import kotlin.jvm.internal.Intrinsics;

import welrerix.retail.myvincom.account.ForgotPasswordCodeActivity;
import welrerix.retail.myvincom.register.fragment.InputInfoRegisterFragment;

/** Shows the password guide only while the password field has focus. */
public final class FocusGuideListener implements View.OnFocusChangeListener {
    // 0: forgot-password code screen, otherwise the register info screen
    public final int kind;
    /**
     * The owner must have its binding assigned before focus changes, or the binding check throws
     * UninitializedPropertyAccessException.
     */
    public final Object owner;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int kind = this.kind;
        int i = 0;
        switch (kind) {
            case 0:
                {
                    ForgotPasswordCodeActivity activity = (ForgotPasswordCodeActivity) this.owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ForgotPasswordCodeBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View guidePass = binding.guidePass;
                    Intrinsics.checkNotNullExpressionValue(guidePass, "binding.guidePass");
                    // 8 is View.GONE and i holds 0, View.VISIBLE, so gaining focus shows the guide
                    // and losing focus removes it from the layout.
                    guidePass.setVisibility(!hasFocus ? 8 : i);
                    return;
                }
            default:
                {
                    InputInfoRegisterFragment fragment = (InputInfoRegisterFragment) this.owner;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    RegisterBindingBase binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View guidePass = binding.guidePass;
                    Intrinsics.checkNotNullExpressionValue(guidePass, "binding.guidePass");
                    guidePass.setVisibility(!hasFocus ? 8 : i);
                    return;
                }
        }
    }

    /**
     * The arguments come in the order owner, then kind.
     */
    public FocusGuideListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }
}
