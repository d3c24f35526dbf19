/*
 * Binds a shop item layout whose ConstraintLayout root is passed to SingleLayoutBindingBase; the
 * root's tag is cleared and the binding is recorded on it. Six child views receive slots in the ID
 * table, while the superclass is given only the root. The static inflate helper creates the layout
 * through DataBindingUtil without attaching it to the parent.
 */
package app.binding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import vn.syrimex.welrerix.app.R;

public final class ShopInfoBinding extends SingleLayoutBindingBase  {
  public static final android.util.SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.imgShop, 1);
    sViewsWithIds.put(R.id.txtShopName, 2);
    sViewsWithIds.put(R.id.ratingBar, 3);
    sViewsWithIds.put(R.id.txtCount, 4);
    sViewsWithIds.put(R.id.txtHotline, 5);
    sViewsWithIds.put(R.id.txtLocation, 6);
  }

  public ShopInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven slots: 0 for the root and 1 to 6 from the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ShopInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]));
    this.root.setTag(null);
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

  public static ShopInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing false lets the caller, such as a list adapter, add the view itself while the parent
    // still supplies layout parameters. The returned type depends on item_shop being bound to this
    // class.
    return DataBindingUtil.inflate(inflater, R.layout.item_shop, parent, false);
  }
}
