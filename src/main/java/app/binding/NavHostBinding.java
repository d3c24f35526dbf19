/*
 * Concrete binding for a layout whose only tagged child is the nav host fragment. Construction
 * maps the views, clears the root's tag and calls invalidateAll. After that a single dirty flag is
 * tracked: invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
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

public final class NavHostBinding extends NavHostBaseBinding {
  /**
   * Maps a layout id to its slot in the array mapBindings returns; slot 0 is reserved for the
   * root, so the nav host fragment takes slot 1.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Overwritten with 1 by invalidateAll in the constructor, then reset to 0 by executeBindings.
   */
  public long mDirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.nav_host_fragment, 1);
  }

  public NavHostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 2 slots: one for the root plus one per entry in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private NavHostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // After this call, the root ConstraintLayout in slot 0 has its tag cleared before setRootTag
    // stores this binding on the root.
    super(bindingComponent, root);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Guarded by the same lock that hasPendingBindings and executeBindings take, so flag reads and
    // writes do not interleave.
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
    // Accepts any id and value, stores nothing and reports true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the flag; no view value is set here.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
