/*
 * Abstract data-binding base with no view fields; it only forwards the component and root to
 * ViewDataBinding with zero observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding extends ViewDataBinding {
  public EmptyBaseBinding(@NonNull Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }
}
