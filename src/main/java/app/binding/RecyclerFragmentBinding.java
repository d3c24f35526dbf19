/*
 * Concrete binding for a fragment layout with a pull-to-refresh list. It maps eight tagged views
 * into a nine-slot array, turns the included header into its own binding, and passes the chosen
 * views to SearchSuggestBinding. Like the other bindings here, it keeps one dirty flag that
 * invalidateAll raises and executeBindings clears without updating views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.database.dao.MapDataDao;
import vn.syrimex.welrerix.app.R;

public final class RecyclerFragmentBinding extends SearchSuggestBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1;

  static {
    // R.id.include is the root of an included layout; the private constructor turns its slot into
    // a nested binding.
    sViewsWithIds.put(R.id.include, 1);
    sViewsWithIds.put(R.id.swipeRefresh, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.botFix, 4);
    sViewsWithIds.put(R.id.feedback, 5);
    sViewsWithIds.put(R.id.leftIcon, 6);
    sViewsWithIds.put(R.id.direct, 7);
    sViewsWithIds.put(R.id.icon, 8);
  }

  public RecyclerFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: slot 0 for the root and slots 1 to 8 for the ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private RecyclerFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Slot 7 (direct) and slot 5 (feedback) are cast to ConstraintLayout, slot 3 to RecyclerView
    // and slot 2 to SwipeRefreshLayout. Slot 1 can be null when the include is not found, and then
    // null is passed instead of calling MapDataDao.bind.
    super(bindingComponent, root, ((androidx.constraintlayout.widget.ConstraintLayout) bindings[7]), ((androidx.constraintlayout.widget.ConstraintLayout) bindings[5]), bindings[1] != null ? MapDataDao.bind((View) bindings[1]) : null, ((androidx.recyclerview.widget.RecyclerView) bindings[3]), ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]));
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Runs after the root ConstraintLayout's tag has been cleared, so the root ends up tagged with
    // this binding.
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
