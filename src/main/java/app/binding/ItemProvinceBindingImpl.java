/*
 * Builds the province row binding. mapBindings collects the root and two id-mapped children into a
 * three-slot array laid out by sparseIds, and the private constructor passes those slots to the
 * base class. Without variables or observed fields, binding reduces to a single dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vn.syrimex.welrerix.app.R;

public final class ItemProvinceBindingImpl extends ItemProvinceBinding  {
  public static final SparseIntArray sparseIds;

  public long dirtyFlags = -1L;

  public ItemProvinceBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 3 covers the root at slot 0 plus the two ids mapped to slots 1 and 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sparseIds));
  }

  private ItemProvinceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the name text and slot 2 is the check image, as set in sparseIds.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[2],
        (TextView) bindings[1]);
    this.layoutRoot.setTag(null);
    // This records the binding on the root view so it can be looked up from that view.
    setRootTag(root);
    // The flag goes from -1 to 1 and a rebind is requested; hasPendingBindings then stays true
    // until executeBindings sets the flag to 0.
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No view values are written; only the dirty flag is cleared.
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  static {
    sparseIds = new SparseIntArray();
    // Changing a slot number here without changing the matching cast would hand the wrong view to
    // a field.
    sparseIds.put(R.id.txtNameProvince, 1);
    sparseIds.put(R.id.imgCheck, 2);
  }
}
