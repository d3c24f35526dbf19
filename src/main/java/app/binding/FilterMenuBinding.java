package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the search screen's filter menu (root, bottom bar, header, reset, menu list,
 * search box, spacer).
 */
public final class FilterMenuBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final View bottom;
  public final View header;
  public final View reset;
  public final View rvMenu;
  public final View search;
  public final View space;

  public FilterMenuBinding(ConstraintLayout root, View bottom, View header, View reset, View rvMenu,
      View search, View space) {
    this.root = root;
    this.bottom = bottom;
    this.header = header;
    this.reset = reset;
    this.rvMenu = rvMenu;
    this.search = search;
    this.space = space;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
