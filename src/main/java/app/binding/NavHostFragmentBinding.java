/*
 * Maps a ConstraintLayout root and its nav_host_fragment view for data binding; with no variables,
 * its only state is one dirty bit.
 */
package app.binding;

import android.view.View;

import vn.syrimex.welrerix.app.R;

public final class NavHostFragmentBinding extends FragmentBindingBase  {
  public static final android.util.SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.nav_host_fragment, 1);
  }

  public NavHostFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                View root) {
    super(bindingComponent, root);
    // Sized for slot 0, the root, and slot 1 from the ID table; adding an ID at slot 2 would
    // require passing 3 here.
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
