/*
 * Abstract data binding base that declares zero observable local fields to the library.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase
        extends ViewDataBinding {

    public ItemBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

}
