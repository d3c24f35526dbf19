/*
 * Inflates the search-notify layout and gathers its views, including the message view inside the
 * included no-result layout. inflate first looks up every view. It then picks the first missing
 * one in a fixed priority order and throws with its resource name. The constructor is private, so
 * in the shown code inflate is the only place that builds an instance.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

/**
 * View binding of activity_search_notify: the search box with its cancel text, the pull-to-refresh
 * result list and the included no-result view.
 */
public final class SearchNotifyBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final NoResult noResultSearch;
    public final RecyclerView recyclerView;
    public final SearchView searchView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView txtCancel;

    private SearchNotifyBinding(ConstraintLayout root, NoResult noResultSearch, RecyclerView recyclerView,
                                SearchView searchView, SwipeRefreshLayout swipeRefresh, TextView txtCancel) {
        this.root = root;
        this.noResultSearch = noResultSearch;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.swipeRefresh = swipeRefresh;
        this.txtCancel = txtCancel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SearchNotifyBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_search_notify, null, false);
        View noResult = ViewBindings.findChildViewById(v, R.id.noResultSearch);
        RecyclerView recyclerView = ViewBindings.findChildViewById(v, R.id.recyclerView);
        SearchView searchView = ViewBindings.findChildViewById(v, R.id.searchView);
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(v, R.id.swipeRefresh);
        TextView txtCancel = ViewBindings.findChildViewById(v, R.id.txtCancel);
        // The message is searched only inside the included view, so a view with the same id
        // elsewhere in the layout is not picked up. It stays null when the include itself is
        // absent.
        TextView message = noResult == null ? null : ViewBindings.findChildViewById(noResult, R.id.txtQueryText);
        // A value of 0 means nothing is missing. Otherwise the first null in this order wins: with
        // both recyclerView and txtCancel absent, the error names recyclerView. A missing include
        // is reported before its message.
        int missingId = noResult == null ? R.id.noResultSearch : message == null ? R.id.txtQueryText
                : recyclerView == null ? R.id.recyclerView : searchView == null ? R.id.searchView
                : swipeRefresh == null ? R.id.swipeRefresh : txtCancel == null ? R.id.txtCancel : 0;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(missingId));
        }
        // Both casts require the layout root and the included layout's root to be
        // ConstraintLayouts. noResult and message are non-null here because missingId was 0.
        return new SearchNotifyBinding((ConstraintLayout) v, new NoResult((ConstraintLayout) noResult, message),
                recyclerView, searchView, swipeRefresh, txtCancel);
    }

    /** The included layout_no_result: its root and the message that repeats the query. */
    public static final class NoResult {
        public final ConstraintLayout root;
        public final TextView message;

        /**
         * Package-private, so only code in this package, such as inflate, creates it.
         */
        NoResult(ConstraintLayout root, TextView message) {
            this.root = root;
            this.message = message;
        }
    }
}
