/*
 * Declares a province row's root layout, image view and name text for a data-binding subclass,
 * storing each one as passed. Zero tracked local fields are given to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProvinceImageItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView nameText;

    public ProvinceImageItemBindingBase(Object _bindingComponent, View _root,
            ConstraintLayout root, ImageView imageView, TextView nameText) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.imageView = imageView;
        this.nameText = nameText;
    }
}
