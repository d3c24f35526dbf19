/*
 * Abstract data binding base that passes defaultFlags, zero, as its count of observable local
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentBindingBase extends ViewDataBinding {

  public FragmentBindingBase(Object bindingComponent, View root) {
    super(bindingComponent, root, defaultFlags);
  }

  public static final int defaultFlags = 0;
}
