/*
 * Declares the registration form's views: a register button, a terms checkbox, four text views and
 * five wrapped include rows. Each value is stored as passed. The three NoResultBinding rows and
 * the two ScreenBinding rows are marked nullable because the subclass passes null when a row's
 * view was not found, while the other fields are marked non-null. Zero tracked local fields are
 * given to ViewDataBinding, so none of the wrapped rows takes part in change notification.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.location.NoResultBinding;
import ui.ScreenBinding;

public abstract class RegisterBindingBase extends ViewDataBinding {
    @NonNull
    public final Button buttonRegister;

    @NonNull
    public final MaterialCheckBox termCheckBox;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtSubtitle;

    @Nullable
    public final NoResultBinding includeLastName;

    @Nullable
    public final NoResultBinding includeFirstName;

    @Nullable
    public final NoResultBinding includeEmail;

    @Nullable
    public final ScreenBinding includePass;

    @Nullable
    public final ScreenBinding includeRePass;

    @NonNull
    public final TextView txtTermLink;

    @NonNull
    public final TextView txtBack;

    public RegisterBindingBase(Object _bindingComponent, View _root, Button buttonRegister,
            MaterialCheckBox termCheckBox, TextView txtTitle, TextView txtSubtitle,
            NoResultBinding includeLastName, NoResultBinding includeFirstName,
            NoResultBinding includeEmail, ScreenBinding includePass, ScreenBinding includeRePass,
            TextView txtTermLink, TextView txtBack) {
        super(_bindingComponent, _root, 0);
        this.buttonRegister = buttonRegister;
        this.termCheckBox = termCheckBox;
        this.txtTitle = txtTitle;
        this.txtSubtitle = txtSubtitle;
        this.includeLastName = includeLastName;
        this.includeFirstName = includeFirstName;
        this.includeEmail = includeEmail;
        this.includePass = includePass;
        this.includeRePass = includeRePass;
        this.txtTermLink = txtTermLink;
        this.txtBack = txtBack;
    }
}
