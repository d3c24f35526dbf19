/*
 * Holds final references to the views of a password-reset form: a send button, an email input, an
 * included toolbar binding and four text views. A subclass constructor hands them all in once. The
 * static inflate builds an instance from a layout through DataBindingUtil with no parent, so the
 * caller attaches the returned root itself.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


public abstract class ForgotPasswordBindingBase extends ViewDataBinding {
    @NonNull
    public final Button buttonSend;

    @NonNull
    public final EditText emailField;

    @NonNull
    public final LayoutToolbarBinding includeToolbar;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtNotReceived;

    @NonNull
    public final TextView txtError;

    @NonNull
    public final TextView txtHint;

    public ForgotPasswordBindingBase(Object _bindingComponent, View _root, Button buttonSend,
            EditText emailField, LayoutToolbarBinding includeToolbar, TextView txtTitle, TextView txtNotReceived,
            TextView txtError, TextView txtHint) {
        // The 0 tells ViewDataBinding that this binding tracks no observable local fields.
        super(_bindingComponent, _root, 0);
        this.buttonSend = buttonSend;
        this.emailField = emailField;
        this.includeToolbar = includeToolbar;
        this.txtTitle = txtTitle;
        this.txtNotReceived = txtNotReceived;
        this.txtError = txtError;
        this.txtHint = txtHint;
    }

    /** Inflates fragment_otp through the data-binding mapper. */
    public static ForgotPasswordBindingBase inflate(android.view.LayoutInflater inflater) {
        // The returned binding is cast to this type, so the layout's binding class must extend it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, vn.syrimex.welrerix.app.R.layout.fragment_otp, null, false);
    }
}
