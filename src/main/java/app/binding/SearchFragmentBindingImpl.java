/*
 * Binds the search screen layout, which contains a back image, a search box, suggestion lists,
 * tabs, sort and filter controls, and a result list. mapBindings fills a 16-slot array, with the
 * root at 0 and each id at the slot sparseIds assigns it. The constructor reads each slot into a
 * local variable only, so this class keeps no field for any child view. Binding itself is limited
 * to a dirty flag that starts at -1, becomes 1 on invalidation and 0 after execution.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import vn.syrimex.welrerix.app.R;

public final class SearchFragmentBindingImpl extends ContentBindingBase  {
  public static final SparseIntArray sparseIds;

  public long dirtyFlags = -1L;

  public SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 16 covers the root at slot 0 plus the fifteen ids numbered 1 to 15 in sparseIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sparseIds));
  }

  private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor receives only the component and the root, so no child view is passed
    // up.
    super(bindingComponent, root);
    // Views mapped by id but not kept as fields
    ImageView imgBack = (ImageView) bindings[1];
    ImageView imgFilter = (ImageView) bindings[12];
    ImageView imgSort = (ImageView) bindings[13];
    LinearLayout layoutSearchSuggestions = (LinearLayout) bindings[4];
    ConstraintLayout layoutSort = (ConstraintLayout) bindings[10];
    RecyclerView recyclerViewResultSearch = (RecyclerView) bindings[15];
    RecyclerView recyclerViewSearchPopular = (RecyclerView) bindings[8];
    RecyclerView recyclerViewSearchRecently = (RecyclerView) bindings[6];
    SearchView searchView = (SearchView) bindings[2];
    TabLayout tabLayout = (TabLayout) bindings[9];
    TextView txtCountResult = (TextView) bindings[11];
    TextView txtStatusFilter = (TextView) bindings[14];
    TextView txtTitleSearchPopular = (TextView) bindings[7];
    TextView txtTitleSearchRecently = (TextView) bindings[5];
    // The view registered under R.id.view sits in slot 3 and is read here as divider.
    View divider = (View) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // This records the binding on the root view so the binding can be found from it.
    setRootTag(root);
    // This sets the flag to 1 and requests a rebind, so hasPendingBindings is true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // The value is accepted without being stored, and the method returns true for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the only work, since nothing in this layout is bound to data.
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
    // Each number here must match the bindings index cast in the constructor, or a view would be
    // read as the wrong type.
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.imgBack, 1);
    sparseIds.put(R.id.searchView, 2);
    sparseIds.put(R.id.view, 3);
    sparseIds.put(R.id.layoutSearchSuggestions, 4);
    sparseIds.put(R.id.txtTitleSearchRecently, 5);
    sparseIds.put(R.id.recyclerViewSearchRecently, 6);
    sparseIds.put(R.id.txtTitleSearchPopular, 7);
    sparseIds.put(R.id.recyclerViewSearchPopular, 8);
    sparseIds.put(R.id.tabLayout, 9);
    sparseIds.put(R.id.layoutSort, 10);
    sparseIds.put(R.id.txtCountResult, 11);
    sparseIds.put(R.id.imgFilter, 12);
    sparseIds.put(R.id.imgSort, 13);
    sparseIds.put(R.id.txtStatusFilter, 14);
    sparseIds.put(R.id.recyclerViewResultSearch, 15);
  }
}
