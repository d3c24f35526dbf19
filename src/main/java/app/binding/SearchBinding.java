/*
 * Maps the search layout's root and fifteen ID-tagged views, keeping only a single dirty bit since
 * it declares no variables or observed fields. The superclass constructor runs first and views are
 * mapped afterwards, so ContentBindingBase receives only the binding component and the root.
 */
package app.binding;

import android.view.View;

import vn.syrimex.welrerix.app.R;

public final class SearchBinding extends ContentBindingBase  {
  public static final android.util.SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1;

  static {
    // Each ID gets its own slot from 1 to 15, with 0 reserved for the root; slot numbers must be
    // unique and below the count of 16 passed to mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.imgBack, 1);
    sViewsWithIds.put(R.id.searchView, 2);
    sViewsWithIds.put(R.id.view, 3);
    sViewsWithIds.put(R.id.layoutSearchSuggestions, 4);
    sViewsWithIds.put(R.id.txtTitleSearchRecently, 5);
    sViewsWithIds.put(R.id.recyclerViewSearchRecently, 6);
    sViewsWithIds.put(R.id.txtTitleSearchPopular, 7);
    sViewsWithIds.put(R.id.recyclerViewSearchPopular, 8);
    sViewsWithIds.put(R.id.tabLayout, 9);
    sViewsWithIds.put(R.id.layoutSort, 10);
    sViewsWithIds.put(R.id.txtCountResult, 11);
    sViewsWithIds.put(R.id.imgFilter, 12);
    sViewsWithIds.put(R.id.imgSort, 13);
    sViewsWithIds.put(R.id.txtStatusFilter, 14);
    sViewsWithIds.put(R.id.recyclerViewResultSearch, 15);
  }

  public SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Example: giving another view slot 16 would require raising this count to 17, or the bindings
    // array would be too short for it.
    final Object[] bindings = mapBindings(bindingComponent, root, 16, null, sViewsWithIds);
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
