/*
 * Holds references to the views of the forgot-password screen, so callers reach them as typed
 * fields instead of looking each one up by id. The constructor stores each reference as given, and
 * getRoot returns the top-level layout that the screen sets as its content.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.TextViewBaseBinding;

/** The views of activity_forgot_password: the email/phone choice, the input and the send button. */
public final class ForgotPasswordBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button btnSend;
    public final EditText edtInput;
    /**
     * Binding of an included layout, not a plain view; the views inside that include are reached
     * through its own fields.
     */
    public final TextViewBaseBinding include;
    public final RadioButton rbEmailAccount;
    public final RadioButton rbPhoneAccount;
    public final RadioGroup rgAccountType;
    public final TextView tvNotify;
    public final TextView txtError;

    /**
     * Each argument is stored unchanged, and none is checked for null here.
     */
    public ForgotPasswordBinding(ConstraintLayout root, Button btnSend, EditText edtInput,
            TextViewBaseBinding include, RadioButton rbEmailAccount, RadioButton rbPhoneAccount,
            RadioGroup rgAccountType, TextView tvNotify, TextView txtError) {
        this.root = root;
        this.btnSend = btnSend;
        this.edtInput = edtInput;
        this.include = include;
        this.rbEmailAccount = rbEmailAccount;
        this.rbPhoneAccount = rbPhoneAccount;
        this.rgAccountType = rgAccountType;
        this.tvNotify = tvNotify;
        this.txtError = txtError;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
