/*
 * Binds a layout that has no variables. Only the root is tagged, and each binding hook does
 * nothing.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of activity_detail_shop_mall: no variables, only the root is bound.
 */
public final class ActivityDetailShopMallBinding extends ViewDataBinding {
  public ActivityDetailShopMallBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Clears the layout's tag, and setRootTag then attaches this binding to the root view.
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id and ignores the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
