/*
 * Binds a sort or filter sheet with a title, a note, a scrollable radio group, an empty-list text
 * and a next button. mapBindings fills seven slots, the root at 0 and the ids at 1 to 6 from
 * sortFilterIds. The constructor reads those slots into locals only and passes just the component
 * and root to SortFilterBinding. Binding is limited to a dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vn.syrimex.welrerix.app.R;

public final class SortFilterBindingImpl extends SortFilterBinding  {
  /**
   * The static block below fills this map before any instance exists, because the map is passed to
   * mapBindings in the constructor.
   */
  public static final SparseIntArray sortFilterIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    sortFilterIds.put(R.id.txtTitle, 1);
    sortFilterIds.put(R.id.txtNote, 2);
    sortFilterIds.put(R.id.scrollView, 3);
    sortFilterIds.put(R.id.radioGroup, 4);
    sortFilterIds.put(R.id.txtListEmpty, 5);
    sortFilterIds.put(R.id.btnNext, 6);
  }

  public SortFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 7 is the root slot plus the six ids in sortFilterIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sortFilterIds));
  }

  private SortFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the component and root reach the base class; none of the child views is handed up.
    super(bindingComponent, root);
    // Views mapped by id but not kept as fields
    Button btnNext = (Button) bindings[6];
    RadioGroup radioGroup = (RadioGroup) bindings[4];
    ScrollView scrollView = (ScrollView) bindings[3];
    TextView txtListEmpty = (TextView) bindings[5];
    TextView txtNote = (TextView) bindings[2];
    TextView txtTitle = (TextView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // This stores the binding on the root view so it can be found from that view.
    setRootTag(root);
    // The flag moves from -1 to 1 and a rebind is requested, so hasPendingBindings stays true
    // until executeBindings resets the flag to 0.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // No view values are written; clearing the flag is the whole binding pass.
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

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Any variable id is accepted and true is returned, but the value is not stored.
    boolean variableSet = true;
    return variableSet;
  }
}
