package layouts;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding for the detail screens whose layout is a refreshable list (activity_news_detail,
 * activity_trend_detail): the root is the SwipeRefreshLayout itself.
 */
public final class IndustryItemBinding {
  @NonNull public final SwipeRefreshLayout root;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SwipeRefreshLayout swipeRefresh;

  public IndustryItemBinding(@NonNull SwipeRefreshLayout root, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }
}
