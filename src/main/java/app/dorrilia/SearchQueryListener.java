/*
 * Forwards each change in a search box's text to the fragment's adapter filter and does nothing
 * while the adapter is still null. Submitting the query has no effect.
 */
package app.dorrilia;

import androidx.appcompat.widget.SearchView;

import kotlin.jvm.internal.Intrinsics;

import app.province.ui.OnBoardAdapter;

import welrerix.retail.myvincom.register.fragment.dorrilia.DorriLiaFragment;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final DorriLiaFragment fragment;

    @Override
    public final void onQueryTextChange(String str) {
        // The adapter is read from the fragment on every change, so an adapter assigned after this
        // listener was built is still used.
        OnBoardAdapter onBoardAdapter = this.fragment.adapter;
        if (onBoardAdapter != null) {
            onBoardAdapter.new SearchFilter();
            OnBoardAdapter onBoardAdapter2 = this.fragment.adapter;
            Intrinsics.checkNotNull(onBoardAdapter2);
            onBoardAdapter2.new SearchFilter().filter(str);
        }
    }

    @Override
    public final void onQueryTextSubmit() {
    }

    public SearchQueryListener(DorriLiaFragment dorriLiaFragment) {
        this.fragment = dorriLiaFragment;
    }
}
