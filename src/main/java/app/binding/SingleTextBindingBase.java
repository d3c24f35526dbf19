/*
 * Abstract data binding base that stores the single label TextView supplied by subclasses and
 * declares zero observable local fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBindingBase extends ViewDataBinding {

  public final TextView label;

  public SingleTextBindingBase(Object bindingComponent,
                                  View root,
                                  TextView label) {
    super(bindingComponent, root, 0);
    this.label = label;
  }
}
