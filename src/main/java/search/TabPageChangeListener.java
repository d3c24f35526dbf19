/*
 * Copies each selected pager position into the activity-scoped uiVM.mapZoom, so the chosen tab is
 * shared with TabSelectHandler and with anything else observing it.
 */
package search;

import androidx.viewpager2.widget.ViewPager2;

import app.navigation2.MapStateViewModel;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final SearchFragment fragment;

    public TabPageChangeListener(SearchFragment searchFragment) {
        super();
        this.fragment = searchFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        MapStateViewModel uiVM = this.fragment.uiVM;
        if (uiVM == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uiVM");
            throw null;
        }
        // LiveData.setValue must run on the main thread, which is where ViewPager2 delivers this
        // callback.
        uiVM.mapZoom.setValue(position);
    }
}
