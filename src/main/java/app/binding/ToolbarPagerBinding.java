/*
 * Concrete binding for a toolbar-and-pager screen layout. It maps five tagged views into a
 * six-slot array and passes the info LinearLayout and the Toolbar to ContentBinding. One dirty
 * flag is then raised by invalidateAll and cleared by executeBindings, which changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vn.syrimex.welrerix.app.R;

public final class ToolbarPagerBinding extends ContentBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1;

  static {
    // Index 0 is the root, so these five ids fill slots 1 to 5.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.txtToolbarTitle, 2);
    sViewsWithIds.put(R.id.viewPager, 3);
    sViewsWithIds.put(R.id.txtLocale, 4);
    sViewsWithIds.put(R.id.layoutInfo, 5);
  }

  public ToolbarPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ToolbarPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Uses ContentBinding's first constructor with a local-field count of 0. layoutInfo (slot 5)
    // becomes data and the Toolbar (slot 1) becomes container, the reverse of the order
    // OnboardingBinding's call uses.
    super(bindingComponent, root, 0, ((android.widget.LinearLayout) bindings[5]), ((androidx.appcompat.widget.Toolbar) bindings[1]));
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Runs after slot 0's tag is cleared, so the root ends up tagged with this binding.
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
    // Accepts any variable and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
