/*
 * A tab listener for the activity's floor tabs. On c(tab) it passes the tab layout's selected
 * position to uiVM.mapZoom through k, while a() and b() do nothing.
 */
package app.map.ui;

import com.google.android.material.tabs.TabLayout;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import app.navigation2.MapStateViewModel;
import ui.ActivityMapBinding;

public final class FloorTabListener implements TabLayout.d_2 {
    public final VHMMapActivity activity;

    public FloorTabListener(VHMMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c(TabLayout.Tab tab) {
        // If uiVM or binding has not been set, x7.e_2.v receives the field name and "throw null"
        // raises a NullPointerException. The position is read from the layout, not from the tab
        // argument.
        MapStateViewModel uiVM = this.activity.uiVM;
        if (uiVM == null) {
            x7.e_2.v("uiVM");
            throw null;
        }

        ActivityMapBinding binding = this.activity.binding;
        if (binding == null) {
            x7.e_2.v("binding");
            throw null;
        }

        int position = ((TabLayout) binding.tabContainer.tabLayout).getSelectedTabPosition();
        uiVM.mapZoom.k(position);
    }

    @Override
    public final void b() {
    }
}
