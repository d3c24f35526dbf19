/*
 * Concrete binding whose layout root is itself the title TextView. mapBindings is asked for a
 * single slot with no id table, and slot 0 becomes titleText. It keeps one dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TextViewBinding extends TextViewBaseBinding {
  public long mDirtyFlags = -1;

  public TextViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // With no id table only the root is collected, so index 0 is the whole layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
  }

  private TextViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object parameter) {
    super(bindingComponent, root, ((android.widget.TextView) parameter));
    // titleText is the root view here, so this clears the root's tag just before setRootTag stores
    // this binding on it.
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the flag; no view value is set.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
