/*
 * Reports each tab selection to the view model: roadViewFlag becomes true only for the first tab
 * and false for any other tab.
 */
package app.ui.main;

import com.google.android.material.tabs.TabLayout;

import app.log.Logger;

import app.navigation2.MapStateViewModel;

public final class TabSearchListener implements TabLayout.OnTabSelectedListener {
    public final MainFragment fragment;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    public TabSearchListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        MapStateViewModel viewModel = this.fragment.getViewModel();
        // A null tab counts as not the first tab, giving "false".
        String showSearchView = tab != null && tab.getPosition() == 0 ? "true" : "false";
        Logger.debug("TabSearchListener", "showSearchView " + showSearchView);
        // postValue lets this run from any thread; observers receive the value later on the main
        // thread.
        viewModel.roadViewFlag.postValue(Boolean.valueOf(tab != null && tab.getPosition() == 0));
    }
}
