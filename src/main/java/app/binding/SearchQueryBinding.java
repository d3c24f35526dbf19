/*
 * Concrete binding for the search header layout. It maps four tagged views into a five-slot array
 * and hands the cancel TextView, close ImageView and query EditText to SearchHeaderBinding. It
 * then tracks a single dirty flag: invalidateAll raises it and schedules a rebind, and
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

public final class SearchQueryBinding extends SearchHeaderBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1;

  static {
    // The root holds slot 0, so these ids take slots 1 to 4.
    sViewsWithIds.put(R.id.search, 1);
    sViewsWithIds.put(R.id.query, 2);
    sViewsWithIds.put(R.id.close, 3);
    sViewsWithIds.put(R.id.cancel, 4);
  }

  public SearchQueryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at index 0 plus the four ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private SearchQueryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Arguments follow the superclass order, not slot order: cancel (4) becomes cancelText, close
    // (3) becomes closeIcon and query (2) becomes queryInput.
    super(bindingComponent, root, ((android.widget.TextView) bindings[4]), ((android.widget.ImageView) bindings[3]), ((android.widget.EditText) bindings[2]));
    ((ConstraintLayout) bindings[0]).setTag(null);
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
        // The flag is nonzero from construction until executeBindings runs.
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
