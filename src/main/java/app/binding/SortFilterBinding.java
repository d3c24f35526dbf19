package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the choose-shopping-mall dialog binding (layout_dialog_choose_shop_mall); it exposes no
 * views.
 */
public abstract class SortFilterBinding extends ViewDataBinding {
  public SortFilterBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}
