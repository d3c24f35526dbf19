/*
 * Plain holder that groups two SwipeRefreshLayouts, a NoResultBinding header and a RecyclerView,
 * keeping the layoutId argument as layoutMode; the constructor only assigns fields and checks
 * nothing for null.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.location.NoResultBinding;

public final class RefreshListHolder {

  public final int layoutMode;
  public final SwipeRefreshLayout swipeRefresh;
  public final NoResultBinding header;

  public final RecyclerView list;
  public final SwipeRefreshLayout pullRefresh;

  public RefreshListHolder(SwipeRefreshLayout swipeRefresh, NoResultBinding partial,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, int layoutId){
    this.layoutMode = layoutId;
    this.swipeRefresh = swipeRefresh;
    this.header = partial;
    this.list = recyclerView;
    this.pullRefresh = swipeRefreshLayout;
  }
}
