/*
 * Concrete binding for a preferential item row. It maps the image, name and time views into a
 * four-slot array and passes them, with the root, to PreferentialBaseBinding as image, title and
 * subtitle. A single dirty flag is then raised by invalidateAll and cleared by executeBindings,
 * which updates no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vn.syrimex.welrerix.app.R;

public final class PreferentialItemBinding extends PreferentialBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1;

  static {
    // The root takes slot 0, so the three tagged children use slots 1 to 3, matching the indexes
    // cast in the private constructor.
    sViewsWithIds.put(R.id.imgPreferential, 1);
    sViewsWithIds.put(R.id.txtNamePreferential, 2);
    sViewsWithIds.put(R.id.txtTime, 3);
  }

  public PreferentialItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PreferentialItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // txtNamePreferential (slot 2) becomes title and txtTime (slot 3) becomes subtitle.
    super(bindingComponent, root, ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]), ((com.google.android.material.imageview.ShapeableImageView) bindings[1]), ((android.widget.TextView) bindings[2]), ((android.widget.TextView) bindings[3]));
    // Reads the root through the field the superclass constructor has just set, and clears its tag
    // before setRootTag records this binding on the root view.
    this.root.setTag(null); 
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
    // Every id is accepted and nothing is stored; the result is true in each case.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the flag; no view is changed.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
