/*
 * Binds the voucher places screen. inflate inflates the layout without a parent and checks all
 * four required ids first. It then builds the binding, wrapping the toolbar include in its own
 * ToolbarBinding. The class does not implement ViewBinding, so getRoot is a plain accessor.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import layouts.ToolbarBinding;
import vn.syrimex.welrerix.app.R;

/**
 * Views of activity_voucher_place_apply: the places that accept a voucher, grouped by mall, with a
 * store-name search.
 */
public final class VoucherPlaceApplyBinding {
    public final ConstraintLayout rootView;
    public final ToolbarBinding includeToolbar;
    public final TextView couponLocation;
    public final SearchView searchView;
    public final ExpandableListView expandableList;

    public VoucherPlaceApplyBinding(ConstraintLayout rootView, ToolbarBinding includeToolbar, TextView couponLocation,
            SearchView searchView, ExpandableListView expandableList) {
        this.rootView = rootView;
        this.includeToolbar = includeToolbar;
        this.couponLocation = couponLocation;
        this.searchView = searchView;
        this.expandableList = expandableList;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoucherPlaceApplyBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_voucher_place_apply, null, false);
        // Every id is checked before any view is used, so a missing one throws before
        // ToolbarBinding.bind runs.
        int[] ids = {R.id.includeToolbar, R.id.couponLocation, R.id.searchView, R.id.expandableList};
        for (int id : ids) {
            // Unlike ViewBindings.findChildViewById, findViewById also matches the root itself.
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // Each view is looked up a second time. The casts to ConstraintLayout, TextView,
        // SearchView and ExpandableListView happen here, so a view of the wrong type throws
        // ClassCastException.
        return new VoucherPlaceApplyBinding((ConstraintLayout) view, ToolbarBinding.bind(view.findViewById(R.id.includeToolbar)),
                view.findViewById(R.id.couponLocation), view.findViewById(R.id.searchView),
                view.findViewById(R.id.expandableList));
    }
}
