/*
 * Listens to tab changes in MainFragment's tab bar. In c() it sets the view model's roadViewFlag
 * to true only for a non-null tab whose h is 0, and logs the choice; a() and b() do nothing.
 */
package app.ui.main;

import com.google.android.material.tabs.TabLayout;

import logging.Logger;

import app.navigation2.MapStateViewModel;

public final class TabSearchListener implements TabLayout.d_2 {
    public final MainFragment fragment;

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    public TabSearchListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void c(TabLayout.g_2 tab) {
        MapStateViewModel viewModel = this.fragment.getViewModel();
        String showSearchView = tab != null && tab.h == 0 ? "true" : "false";
        Logger.instance.d("showSearchView " + showSearchView);
        viewModel.roadViewFlag.j(Boolean.valueOf(tab != null && tab.h == 0));
    }
}
