/*
 * Groups the news screen's root, toolbar include, list, pull-to-refresh container and no-result
 * label as final fields. It has no inflate or bind method, so the caller must find each view and
 * pass it in. All five arguments are marked non-null.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.database.dao.MapDataDao;

/**
 * View binding for activity_news (news list); the activity looks the views up itself.
 */
public final class ActivityNewsBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final MapDataDao includeToolbar;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final TextView txtNoResult;

  public ActivityNewsBinding(@NonNull ConstraintLayout root, @NonNull MapDataDao includeToolbar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView txtNoResult) {
    this.root = root;
    this.includeToolbar = includeToolbar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.txtNoResult = txtNoResult;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, which is the top of the views held
   * here.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
