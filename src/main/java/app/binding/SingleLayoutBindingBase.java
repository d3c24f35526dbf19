/*
 * ViewDataBinding base that exposes only a ConstraintLayout root, stored as passed, with zero
 * tracked local fields; subclasses supply the view mapping and the binding logic.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;

    public SingleLayoutBindingBase(Object _bindingComponent, View _root, ConstraintLayout root) {
        super(_bindingComponent, _root, 0);
        this.root = root;
    }
}
