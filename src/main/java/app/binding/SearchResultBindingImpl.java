/*
 * Builds the search results binding from a 13-slot array. mapBindings places the drawer root at 0,
 * the included search header binding at 4 as set in sIncludes, and the id-mapped views at the
 * slots in sparseIds. bindFilterMenu wraps the view in slot 3 into a filter menu binding. Dirty
 * state is shared with the header: invalidation, the pending check, execution and the lifecycle
 * owner all pass through to it, and a header change reported to onFieldChange marks this binding
 * dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import vn.syrimex.welrerix.app.R;

public final class SearchResultBindingImpl extends SearchResultBinding  {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sparseIds;

  static {
    // The 13 must equal the array size passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // Index 1 is the view that contains the include; the included binding goes to slot 4 and is
    // built from R.layout.search_header.
    sIncludes.setIncludes(1,
        new String[] {"search_header"},
        new int[] {4},
        new int[] {R.layout.search_header});
    sparseIds = new SparseIntArray();
    // The view with id right lands in slot 3, which bindFilterMenu later wraps.
    sparseIds.put(R.id.right, 3);
    sparseIds.put(R.id.result, 5);
    sparseIds.put(R.id.tabLayout, 6);
    sparseIds.put(R.id.layoutSort, 7);
    sparseIds.put(R.id.txtCountResult, 8);
    sparseIds.put(R.id.imgFilter, 9);
    sparseIds.put(R.id.imgSort, 10);
    sparseIds.put(R.id.txtStatusFilter, 11);
    sparseIds.put(R.id.viewPager, 12);
  }

  /**
   * This starts at -1 and then becomes 0x2 when the constructor calls invalidateAll.
   */
  public long dirtyFlags = -1L;

  public SearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 13 covers every index used by sIncludes and sparseIds, with 12 the highest.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sparseIds));
  }

  private SearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (RelativeLayout) bindings[2],
        (EmptyBaseBinding) bindings[4],
        (ImageView) bindings[9],
        (DrawerLayout) bindings[0],
        bindFilterMenu((View) bindings[3]),
        (TabLayout) bindings[6],
        (ViewPager) bindings[12]);
    // Views mapped by id but not kept as fields
    ImageView imgSort = (ImageView) bindings[10];
    ConstraintLayout layoutSort = (ConstraintLayout) bindings[7];
    ConstraintLayout result = (ConstraintLayout) bindings[5];
    TextView txtCountResult = (TextView) bindings[8];
    TextView txtStatusFilter = (TextView) bindings[11];
    this.layoutRoot.setTag(null);
    // This makes the header a contained binding, so its rebind requests are routed through this
    // binding instead of being scheduled separately.
    setContainedBinding(this.searchHeader);
    this.drawerLayout.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    // This stores the binding on the root view so it can be retrieved from that view.
    setRootTag(root);
    invalidateAll();
  }

  // The filter menu is a plain view binding; its child views are looked up by id.
  private static FilterMenuBinding bindFilterMenu(View view) {
    // A null view yields a null menu binding rather than an exception.
    if (view == null) {
      return null;
    }
    int id;
    // id is set before each lookup, so when a lookup breaks out, id names the first absent child
    // for the error message.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(view, id);
      if (header == null) {
        break missingId;
      }

      // line and llMenu are only checked for presence; neither is passed to the binding.
      id = R.id.line;
      if (ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }

      id = R.id.llMenu;
      if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = (TextView) ViewBindings.findChildViewById(view, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.search;
      ConstraintLayout search = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.space;
      ConstraintLayout space = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (space == null) {
        break missingId;
      }

      // view is cast to ConstraintLayout, so the menu's top element must be one.
      return new FilterMenuBinding((ConstraintLayout) view, bottom, header, reset, rvMenu,
          search, space);
    }
    // getResourceName gives a readable name for the absent id in the exception text.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This uses bit 0x2, separate from the 0x1 bit set by onFieldChange. The header is
      // invalidated as well, so both bindings report pending work until executed.
      dirtyFlags = 0x2L;
    }
    searchHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The header is checked outside the lock; pending work there counts as pending here.
    if (searchHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Only local field 0, the header, is handled; any other id reports no change.
    if (localFieldId != 0) {
      return false;
    }
    EmptyBaseBinding header = (EmptyBaseBinding) object;
    // For field id 0, bit 0x1 is set and true is returned. For example, flags of 0 become 1, so
    // hasPendingBindings turns true. Other field ids leave the flags untouched and return false.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // The flags are cleared under the lock before the header runs its own pending bindings.
      dirtyFlags = 0L;
    }
    // executeBindingsOn runs the header's bindings as part of this pass.
    executeBindingsOn(searchHeader);
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header gets the same owner, so any lifecycle-aware values it observes follow this
    // screen.
    searchHeader.setLifecycleOwner(lifecycleOwner);
  }
}
