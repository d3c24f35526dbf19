/*
 * Inflates one layout and collects the four child views the store grid needs, plus the text inside
 * the included no-result view. inflate looks up each view by id and stops at the first missing one
 * with a NullPointerException that names the resource. It then hands the no-result view to
 * NoResult.bind, which runs the same check for its own text. A binding is returned only when every
 * looked-up view exists.
 */
package app.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

/**
 * View binding of fragment_fashion, the store grid shared by the category list and search pages:
 * an empty text, a pull-to-refresh list and the included no-result view.
 */
public final class ShopListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final NoResult noResultSearch;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView txtContent;
    public final RecyclerView view;

    private ShopListBinding(ConstraintLayout root, NoResult noResultSearch, SwipeRefreshLayout swipeRefresh,
                            TextView txtContent, RecyclerView view) {
        this.root = root;
        this.noResultSearch = noResultSearch;
        this.swipeRefresh = swipeRefresh;
        this.txtContent = txtContent;
        this.view = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ShopListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the caller must add
        // the root to a container itself.
        View v = inflater.inflate(R.layout.fragment_fashion, parent, false);
        View noResult = ViewBindings.findChildViewById(v, R.id.noResultSearch);
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(v, R.id.swipeRefresh);
        TextView txtContent = ViewBindings.findChildViewById(v, R.id.txtContent);
        RecyclerView list = ViewBindings.findChildViewById(v, R.id.view);
        // Views are checked in a fixed order, and only the first missing one is reported. For
        // example, if swipeRefresh and view are both absent, missingId is R.id.swipeRefresh. 0
        // means nothing is missing, since a generated resource id is never 0.
        int missingId = noResult == null ? R.id.noResultSearch : swipeRefresh == null ? R.id.swipeRefresh
                : txtContent == null ? R.id.txtContent : list == null ? R.id.view : 0;
        if (missingId != 0) {
            // getResourceName turns the id into its "package:id/name" form for the message.
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(missingId));
        }
        // The cast assumes the layout's root is a ConstraintLayout, and a different root throws
        // ClassCastException. NoResult.bind can still throw after the checks above have passed.
        return new ShopListBinding((ConstraintLayout) v, NoResult.bind(noResult), swipeRefresh, txtContent, list);
    }

    /** Binding of the included layout_no_result: its root and the text that repeats the query. */
    public static final class NoResult {
        public final ConstraintLayout root;
        public final TextView queryValue;

        private NoResult(ConstraintLayout root, TextView queryValue) {
            this.root = root;
            this.queryValue = queryValue;
        }

        /**
         * Expects the root of the included layout. Its own root is cast to ConstraintLayout as
         * well.
         */
        public static NoResult bind(View view) {
            TextView queryValue = ViewBindings.findChildViewById(view, R.id.txtQueryText);
            if (queryValue == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtQueryText));
            }
            return new NoResult((ConstraintLayout) view, queryValue);
        }
    }
}
