/*
 * Page callback that copies the position passed to c into MapStateViewModel.mapZoom, which
 * TabSelectHandler observes to move the pager. SearchFragment adds it in Z and removes it in O.
 */
package search;

import androidx.viewpager2.widget.ViewPager2;

import app.navigation2.MapStateViewModel;

public final class TabPageChangeListener extends ViewPager2.e_2 {
    public final SearchFragment fragment;

    public TabPageChangeListener(SearchFragment searchFragment) {
        super();
        this.fragment = searchFragment;
    }

    @Override
    public final void c(int position) {
        MapStateViewModel uiVM = this.fragment.uiVM;
        if (uiVM == null) {
            x7.e_2.v("uiVM");
            throw null;
        }
        // uiVM must have been set by SearchFragment's K; otherwise x7.e_2.v is called and the
        // callback throws.
        uiVM.mapZoom.k(position);
    }
}
