/*
 * Builds the province row binding from an inflated view. mapBindings gathers the root and the two
 * id-mapped children into an array whose slots follow sparseIds, and the constructor hands those
 * slots to the base class. There are no variables or observed fields, so a rebind only clears the
 * dirty flag.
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

public final class ItemProvinceAltBindingImpl extends ItemProvinceAltBinding  {
  public static final SparseIntArray sparseIds;

  public long dirtyFlags = -1L;

  public ItemProvinceAltBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array size is 3: slot 0 holds the root, and slots 1 and 2 hold the two views listed in
    // sparseIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sparseIds));
  }

  private ItemProvinceAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot numbers match sparseIds: 1 is the name text and 2 is the check image.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[2],
        (TextView) bindings[1]);
    this.layoutRoot.setTag(null);
    // setRootTag stores this binding on the root view, so the binding can later be retrieved from
    // that view.
    setRootTag(root);
    // This sets the flag to 1 and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings clears the flag.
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
      // Nothing is bound here; the method only resets the flag to 0.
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
    // These slot numbers must stay in step with the casts in the private constructor.
    sparseIds.put(R.id.txtNameProvince, 1);
    sparseIds.put(R.id.imgCheck, 2);
  }
}
