/*
 * Inflates or binds the trend screen and holds its eleven required children plus the root. inflate
 * creates the layout detached and delegates to bind. bind looks up each id from a table in order
 * and throws on the first one missing. It then casts the found views by position into the private
 * constructor, so an instance always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

/**
 * View binding for activity_trend (trend list with the top-trend card); every listed child is
 * required.
 */
public final class TrendBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final ImageView imgBack;
  @NonNull public final ImageView imgSearch;
  @NonNull public final ImageView imgTopTrend;
  @NonNull public final LinearLayout layoutContent;
  @NonNull public final TextView layoutEmpty;
  @NonNull public final LinearLayout layoutTopTrend;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final TextView txtDateTopTrend;
  @NonNull public final TextView txtDiscoverMore;
  @NonNull public final TextView txtTitleTopTrend;

  private TrendBinding(ConstraintLayout root, ImageView imgBack, ImageView imgSearch,
      ImageView imgTopTrend, LinearLayout layoutContent, TextView layoutEmpty,
      LinearLayout layoutTopTrend, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      TextView txtDateTopTrend, TextView txtDiscoverMore, TextView txtTitleTopTrend) {
    this.root = root;
    this.imgBack = imgBack;
    this.imgSearch = imgSearch;
    this.imgTopTrend = imgTopTrend;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutTopTrend = layoutTopTrend;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.txtDateTopTrend = txtDateTopTrend;
    this.txtDiscoverMore = txtDiscoverMore;
    this.txtTitleTopTrend = txtTitleTopTrend;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params come from a container, and the caller attaches getRoot
    // itself.
    return bind(inflater.inflate(R.layout.activity_trend, null, false));
  }

  @NonNull
  public static TrendBinding bind(@NonNull View rootView) {
    // Array position drives the casts below. Indices 3 (layoutContent) and 5 (layoutTopTrend)
    // become LinearLayout, index 4 (layoutEmpty) becomes a TextView, and index 7 becomes the
    // SwipeRefreshLayout. Changing the order here without changing the constructor call gives
    // wrong bindings or a ClassCastException.
    int[] ids = {R.id.imgBack, R.id.imgSearch, R.id.imgTopTrend, R.id.layoutContent,
        R.id.layoutEmpty, R.id.layoutTopTrend, R.id.recyclerView, R.id.swipeRefresh,
        R.id.txtDateTopTrend, R.id.txtDiscoverMore, R.id.txtTitleTopTrend};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop throws on the first gap. For example, if imgTopTrend is absent, it stops at i =
      // 2, after imgBack and imgSearch were found.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The root cast requires activity_trend's root to be a ConstraintLayout, and each child cast
    // requires its id to sit on a view of the listed type.
    return new TrendBinding((ConstraintLayout) rootView, (ImageView) views[0],
        (ImageView) views[1], (ImageView) views[2], (LinearLayout) views[3], (TextView) views[4],
        (LinearLayout) views[5], (RecyclerView) views[6], (SwipeRefreshLayout) views[7],
        (TextView) views[8], (TextView) views[9], (TextView) views[10]);
  }
}
