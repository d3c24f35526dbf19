/*
 * Bundles the views of the forgot-password code screen into one immutable ViewBinding holder: the
 * code field, two password includes with their guide and error texts, the resend and hint texts,
 * and the send button. Construction is plain assignment with no lookups or null checks, so the
 * caller finds each view and builds the nested bindings first. getRoot gives back the
 * ConstraintLayout, typed as View to match the interface.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ui.ScreenBinding;

/** The views of activity_forgot_password_code (code, new password and its confirmation). */
public final class ForgotPasswordCodeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button btnSend;
    public final EditText edtInput;
    public final TextView guidePass;
    public final TextView guideRePass;
    /**
     * toolbar, includePass and includePass2 hold nested binding objects, not views. The caller
     * builds them before passing them in, and their children are reached through them.
     */
    public final TextViewBaseBinding toolbar;
    public final ScreenBinding includePass;
    public final ScreenBinding includePass2;
    public final TextView passError;
    public final TextView passError2;
    public final TextView tvLabel;
    public final TextView tvResend;
    public final TextView tvYouNotOtp;
    public final TextView txtError;

    /**
     * Fields are assigned one to one in parameter order. Nothing is checked, so any null passed in
     * is stored as is.
     */
    public ForgotPasswordCodeBinding(ConstraintLayout root, Button btnSend, EditText edtInput,
            TextView guidePass, TextView guideRePass, TextViewBaseBinding toolbar,
            ScreenBinding includePass, ScreenBinding includePass2, TextView passError,
            TextView passError2, TextView tvLabel, TextView tvResend, TextView tvYouNotOtp,
            TextView txtError) {
        this.root = root;
        this.btnSend = btnSend;
        this.edtInput = edtInput;
        this.guidePass = guidePass;
        this.guideRePass = guideRePass;
        this.toolbar = toolbar;
        this.includePass = includePass;
        this.includePass2 = includePass2;
        this.passError = passError;
        this.passError2 = passError2;
        this.tvLabel = tvLabel;
        this.tvResend = tvResend;
        this.tvYouNotOtp = tvYouNotOtp;
        this.txtError = txtError;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
