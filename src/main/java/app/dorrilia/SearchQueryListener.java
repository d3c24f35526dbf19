/*
 * Forwards each change of a SearchView's query text to a filter on the fragment's shop-mall
 * adapter, and leaves submission to the view's default handling.
 */
package app.dorrilia;

import androidx.appcompat.widget.SearchView;

import kotlin.jvm.internal.Intrinsics;

import app.province.ui.OnBoardAdapter;

import welrerix.retail.myvincom.register.fragment.dorrilia.DorriLiaFragment;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final DorriLiaFragment fragment;

    @Override
    public final boolean onQueryTextChange(String str) {
        OnBoardAdapter onBoardAdapter = this.fragment.shopMallAdapter;
        // Text typed before the adapter is set is ignored; each change builds a new filter object.
        if (onBoardAdapter != null) {
            OnBoardAdapter onBoardAdapter2 = this.fragment.shopMallAdapter;
            Intrinsics.checkNotNull(onBoardAdapter2);
            onBoardAdapter2.new OnBoardFilter().filter(str);
        }
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit action.
        return false;
    }

    public SearchQueryListener(DorriLiaFragment dorriLiaFragment) {
        this.fragment = dorriLiaFragment;
    }
}
