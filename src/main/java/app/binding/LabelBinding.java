/*
 * Binds a layout whose root is itself the label TextView, which goes to SingleTextBindingBase; it
 * has no variables or observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public final class LabelBinding extends SingleTextBindingBase  {
  public long mDirtyFlags = -1;

  public LabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // One slot and no include or ID tables, so slot 0 is the root view, and the cast requires that
    // root to be a TextView.
    super(bindingComponent, root,
            ((TextView) mapBindings(bindingComponent, root, 1, null, null)[0]));
    this.label.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Setting 1 makes hasPendingBindings return true until executeBindings clears the flag.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
     return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
