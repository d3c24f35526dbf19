/*
 * Binds a ConstraintLayout root that holds a nav host fragment view. It tracks only a single dirty
 * bit, which invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.view.View;

import vn.syrimex.welrerix.app.R;

public final class NavHostContainerBinding extends SimpleBindingBase  {
  public static final android.util.SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.nav_host_fragment, 1);
  }

  public NavHostContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Two slots: 0 is the root and 1 the nav_host_fragment view, matching the ID table; this count
    // must exceed every slot number in that table.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
        // hasPendingBindings reports true from here until executeBindings runs and resets the flag
        // to 0.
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
