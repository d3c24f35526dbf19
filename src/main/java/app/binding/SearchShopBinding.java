/*
 * Inflates the shop search screen and holds its header binding, category list and pager. inflate
 * finds all three children first, reports the first one missing, then binds the header through
 * SearchHeaderBinding.bind. The private constructor leaves inflate as the only source of
 * instances. getSearchBar returns the same header object that the field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welrerix.retail.myvincom.HomeViewPager;

import vn.syrimex.welrerix.app.R;

/**
 * View binding of activity_search_shop: the search header, the category chips and the pager of
 * the four category result pages.
 */
public final class SearchShopBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SearchHeaderBinding header;
    public final RecyclerView recyclerView;
    public final HomeViewPager viewPager;

    private SearchShopBinding(ConstraintLayout root, SearchHeaderBinding header, RecyclerView recyclerView,
                              HomeViewPager viewPager) {
        this.root = root;
        this.header = header;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** The header under the name the clear-query listener uses. */
    public SearchHeaderBinding getSearchBar() {
        return header;
    }

    public static SearchShopBinding inflate(LayoutInflater inflater) {
        // The layout has no parent and is not attached, so the caller must set getRoot as the
        // content itself.
        View v = inflater.inflate(R.layout.activity_search_shop, null, false);
        View header = ViewBindings.findChildViewById(v, R.id.header);
        RecyclerView recyclerView = ViewBindings.findChildViewById(v, R.id.recyclerView);
        HomeViewPager viewPager = ViewBindings.findChildViewById(v, R.id.viewPager);
        // Missing ids are checked in the order header, recyclerView, viewPager, and 0 means none
        // is missing. For example, with header present and both others null, the message names
        // R.id.recyclerView.
        int missingId = header == null ? R.id.header : recyclerView == null ? R.id.recyclerView
                : viewPager == null ? R.id.viewPager : 0;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(missingId));
        }
        // SearchHeaderBinding.bind is called only once all three are found, and it can throw for a
        // child of the header.
        return new SearchShopBinding((ConstraintLayout) v, SearchHeaderBinding.bind(header), recyclerView, viewPager);
    }
}
