/*
 * Declares a province row's root layout, checkbox and name text for a data-binding subclass,
 * storing each one as passed. Zero tracked local fields are given to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProvinceCheckItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView nameText;

    public ProvinceCheckItemBindingBase(Object _bindingComponent, View _root,
            ConstraintLayout root, CheckBox checkBox, TextView nameText) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.checkBox = checkBox;
        this.nameText = nameText;
    }
}
