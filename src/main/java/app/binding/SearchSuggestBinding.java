/*
 * Declares the data-binding base for a suggestion list screen: a root layout and a content layout,
 * an empty-state holder typed as MapDataDao, and a list inside a swipe-to-refresh container. All
 * five are set once in the constructor. The 0 passed to the superclass means no fields are
 * observed.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.database.dao.MapDataDao;

public abstract class SearchSuggestBinding extends ViewDataBinding {
  public static final int NONE;

  public final ConstraintLayout layoutRoot;

  public final ConstraintLayout layoutContent;

  /**
   * This is typed as MapDataDao rather than a view, so callers use it through that type.
   */
  public final MapDataDao emptyState;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  static {
    NONE = 0;
  }

  public SearchSuggestBinding(Object _bindingComponent, View _root,
      ConstraintLayout layoutRoot, ConstraintLayout layoutContent, MapDataDao emptyState,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, 0);
    this.layoutRoot = layoutRoot;
    this.layoutContent = layoutContent;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
