/*
 * Holds the shops tab's views (the toolbar binding, the category list, the empty-state text and
 * the pager) in final fields. A constructor without checks sets them, and nothing is inflated or
 * looked up here. getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import layouts.ToolbarBinding;
import welrerix.retail.myvincom.HomeViewPager;

/**
 * View binding for fragment_shop (the shops tab: toolbar, category strip, empty text and pager);
 * the fragment looks the views up itself.
 */
public final class NewsBinding {
  @NonNull public final ConstraintLayout root;
  /**
   * includeToolbar is a nested binding, not a view. The caller builds it first, and its children
   * are reached through it.
   */
  @NonNull public final ToolbarBinding includeToolbar;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView txtListEmpty;
  @NonNull public final HomeViewPager viewPager;

  /**
   * Arguments are stored as given. Despite the annotations, nothing here rejects null.
   */
  public NewsBinding(@NonNull ConstraintLayout root, @NonNull ToolbarBinding includeToolbar,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtListEmpty, @NonNull HomeViewPager viewPager) {
    this.root = root;
    this.includeToolbar = includeToolbar;
    this.recyclerView = recyclerView;
    this.txtListEmpty = txtListEmpty;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
