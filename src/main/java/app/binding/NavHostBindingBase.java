/*
 * Base for the nav host binding; it declares no view fields and tracks zero local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NavHostBindingBase extends ViewDataBinding {
    public NavHostBindingBase(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
