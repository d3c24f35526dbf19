/*
 * Serves two screens through two constructors. One fills the location and parking lists and their
 * empty labels; the other fills the search header, the no-result view, the result list and swipe
 * refresh. Fields the chosen constructor does not take are set to null, so a caller must know
 * which constructor built the instance before reading a field.
 */
package ui;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by two ConstraintLayout screens of the same shape: fragment_location_manager
 * (the saved parking and other locations lists with their empty labels) and the preferential search
 * screen (search header, no-result include, results list and swipe refresh).
 */
public final class LocationManagerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerLocation;
    public final RecyclerView recyclerParking;
    public final TextView txtNoDataLocation;
    public final TextView txtNoDataParking;
    /**
     * Typed as Object, so callers cast it to the included binding they expect.
     */
    public final Object header;
    public final Object searchHeader;
    public final Object noResultSearch;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Location manager form: every search-screen field is null.
     */
    public LocationManagerBinding(ConstraintLayout root, RecyclerView recyclerLocation, RecyclerView recyclerParking, TextView txtNoDataLocation, TextView txtNoDataParking) {
        this.root = root;
        this.recyclerLocation = recyclerLocation;
        this.recyclerParking = recyclerParking;
        this.txtNoDataLocation = txtNoDataLocation;
        this.txtNoDataParking = txtNoDataParking;
        this.header = null;
        this.searchHeader = null;
        this.noResultSearch = null;
        this.recyclerView = null;
        this.swipeRefresh = null;
    }

    /**
     * Search form: the location, parking and empty-label fields are null.
     */
    public LocationManagerBinding(ConstraintLayout root, Object header, Object noResultSearch, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.header = header;
        // header and searchHeader refer to the same object, so either name reaches it.
        this.searchHeader = header;
        this.noResultSearch = noResultSearch;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerLocation = null;
        this.recyclerParking = null;
        this.txtNoDataLocation = null;
        this.txtNoDataParking = null;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
