/*
 * Binds the refresh screen. mapBindings fills two slots: the tagged top view at 0, which becomes
 * swipeRefresh, and the list at 1, taken from sparseIds. The constructor passes both to the base
 * class. Binding tracks only a dirty flag, because the screen has no variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import vn.syrimex.welrerix.app.R;

public final class RecyclerRefreshBindingImpl extends RecyclerRefreshBinding  {
  public static final SparseIntArray sparseIds;

  public long dirtyFlags = -1L;

  public RecyclerRefreshBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 2 is the root slot plus the single id in sparseIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sparseIds));
  }

  private RecyclerRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the layout's top view and slot 1 is the list found by id.
    super(bindingComponent, root, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
    this.swipeRefresh.setTag(null);
    // This stores the binding on the root view so it can be retrieved from that view.
    setRootTag(root);
    // The flag becomes 1 and a rebind is scheduled, so one executeBindings pass runs and returns
    // the flag to 0.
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
      // Nothing is bound; this only resets the flag.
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
    // Slot 1 must match the bindings[1] cast in the constructor.
    sparseIds.put(R.id.recyclerView, 1);
  }
}
