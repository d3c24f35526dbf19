/*
 * Abstract data binding base that registers no observable local fields, leaving view mapping to
 * subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBindingBase extends ViewDataBinding {
  public ContentBindingBase(
      Object bindingComponent,
      View root) {
    super(bindingComponent, root, 0 );
  }
}
