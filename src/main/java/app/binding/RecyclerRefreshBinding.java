/*
 * Declares the data-binding base for a screen that shows a list inside a swipe-to-refresh
 * container, and inflates it from the activity_detail_preferential layout.
 */
package app.binding;

import vn.syrimex.welrerix.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {
  public static final int NONE;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  static {
    NONE = 0;
  }

  public RecyclerRefreshBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * The layout is inflated with no parent and without attaching, so the caller must place the
   * returned root on screen itself.
   */
  public static RecyclerRefreshBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_detail_preferential, null, false);
  }
}
