/*
 * Groups the promotion list screen's views for the activity that builds it: a toolbar field, a
 * divider line, the list, its refresh layout and the no-result text. The constructor only assigns,
 * so no view is looked up or checked here. getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.database.dao.MapDataDao;

/**
 * View binding for activity_preferential (promotion list); the activity looks the views up itself.
 */
public final class PreferentialBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final MapDataDao includeToolbar;
  @NonNull public final View line;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final TextView txtNoResult;

  /**
   * Arguments are stored in parameter order with no checks. line accepts any View.
   */
  public PreferentialBinding(@NonNull ConstraintLayout root, @NonNull MapDataDao includeToolbar,
      @NonNull View line, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtNoResult) {
    this.root = root;
    this.includeToolbar = includeToolbar;
    this.line = line;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.txtNoResult = txtNoResult;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
