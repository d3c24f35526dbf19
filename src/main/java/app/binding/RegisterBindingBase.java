/*
 * Base for the register form binding. It fixes final references to a register button, a terms
 * checkbox, two guide text views, five LayoutInputBinding includes and two more text views.
 * RegisterBinding supplies these from its mapped slot array. The static inflate builds an instance
 * from a layout through DataBindingUtil, without a parent.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;


public abstract class RegisterBindingBase extends ViewDataBinding {
    @NonNull
    public final Button buttonRegister;

    @NonNull
    public final MaterialCheckBox termCheckBox;

    @NonNull
    public final TextView guidePass;

    @NonNull
    public final TextView guideRePass;

    @NonNull
    public final LayoutInputBinding includeLastName;

    @NonNull
    public final LayoutInputBinding includeFirstName;

    @NonNull
    public final LayoutInputBinding includeEmail;

    @NonNull
    public final LayoutInputBinding includePass;

    @NonNull
    public final LayoutInputBinding includeRePass;

    @NonNull
    public final TextView txtTermLink;

    @NonNull
    public final TextView txtBack;

    /**
     * Argument order must match RegisterBinding's call, which passes slots 13, 10, 8, 9, 2 to 6,
     * 11 and 7 in that order.
     */
    public RegisterBindingBase(Object _bindingComponent, View _root, Button buttonRegister,
            MaterialCheckBox termCheckBox, TextView guidePass, TextView guideRePass,
            LayoutInputBinding includeLastName, LayoutInputBinding includeFirstName,
            LayoutInputBinding includeEmail, LayoutInputBinding includePass, LayoutInputBinding includeRePass,
            TextView txtTermLink, TextView txtBack) {
        // No observable local fields are tracked, which matches RegisterBinding's onFieldChange
        // always returning false.
        super(_bindingComponent, _root, 0);
        this.buttonRegister = buttonRegister;
        this.termCheckBox = termCheckBox;
        this.guidePass = guidePass;
        this.guideRePass = guideRePass;
        this.includeLastName = includeLastName;
        this.includeFirstName = includeFirstName;
        this.includeEmail = includeEmail;
        this.includePass = includePass;
        this.includeRePass = includeRePass;
        this.txtTermLink = txtTermLink;
        this.txtBack = txtBack;
    }

    /** Inflates fragment_input_info_register through the data-binding mapper. */
    public static RegisterBindingBase inflate(android.view.LayoutInflater inflater) {
        // The returned binding is cast to this type, so the layout must map to a subclass of it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, vn.syrimex.welrerix.app.R.layout.fragment_input_info_register, null, false);
    }
}
