/*
 * Binds any search screen that shares one structure: a header, a no-result include, a list and its
 * refresh layout. bind walks the required ids in order, descending into the no-result include for
 * its message text. Only after all are found does it build the nested header binding and the
 * NoResult holder; otherwise it throws, naming the id it stopped at. The constructor is public and
 * does no checks, for callers that already hold the pieces.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

/**
 * View binding of the search screens (activity_search_news, activity_preferential_search,
 * activity_search_trend_new): the search header, the no-result include, the list and its
 * refresh layout. Every listed child is required.
 */
public final class SearchScreenBinding {

  /** The no-result include (layout_no_result): its root and the text naming the query. */
  public static final class NoResult {
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView message;

    public NoResult(@NonNull ConstraintLayout root, @NonNull TextView message) {
      this.root = root;
      this.message = message;
    }

    @NonNull
    public ConstraintLayout getRoot() {
      return root;
    }
  }

  @NonNull public final ConstraintLayout root;
  @NonNull public final SearchHeaderBinding header;
  @NonNull public final NoResult noResultSearch;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SwipeRefreshLayout swipeRefresh;

  public SearchScreenBinding(@NonNull ConstraintLayout root, @NonNull SearchHeaderBinding header,
      @NonNull NoResult noResultSearch, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.header = header;
    this.noResultSearch = noResultSearch;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the final throw can name it.
    int id = R.id.header;
    View header = ViewBindings.findChildViewById(rootView, id);
    if (header != null) {
      id = R.id.noResultSearch;
      View noResult = ViewBindings.findChildViewById(rootView, id);
      // message is null both when the include is missing and when it lacks txtQueryText. In either
      // case id is still R.id.noResultSearch, so the error names the include, not the text inside
      // it.
      TextView message = noResult == null ? null
          : (TextView) ViewBindings.findChildViewById(noResult, R.id.txtQueryText);
      if (message != null) {
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
          id = R.id.swipeRefresh;
          SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
          if (swipeRefresh != null) {
            // SearchHeaderBinding.bind runs only after every outer check passes, and it may throw
            // on its own for the header's children. The no-result root is cast to
            // ConstraintLayout, so the include's root has to be one.
            return new SearchScreenBinding((ConstraintLayout) rootView,
                SearchHeaderBinding.bind(header),
                new NoResult((ConstraintLayout) noResult, message), recyclerView, swipeRefresh);
          }
        }
      }
    }
    // The message is built with String.concat from the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
