/*
 * Listens to the map activity's tabs. On each selection it posts the search header's selected tab
 * position to the view model's mapZoom value. Unselect and reselect events do nothing.
 */
package app.map.ui;

import com.google.android.material.tabs.TabLayout;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import app.navigation2.MapStateViewModel;
import ui.ActivityMapBinding;

public final class FloorTabListener implements TabLayout.OnTabSelectedListener {
    public final VHMMapActivity activity;

    public FloorTabListener(VHMMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        MapStateViewModel uiVM = this.activity.uiVM;
        // A Kotlin lateinit check that throws while uiVM is unset; the throw null after it is
        // never reached.
        if (uiVM == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uiVM");
            throw null;
        }

        ActivityMapBinding binding = this.activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Reads the position from the binding's tabs, not from the tab argument; TabLayout reports
        // -1 when no tab is selected.
        int position = binding.searchHeader.searchTabs.getSelectedTabPosition();
        // postValue may be called from any thread; observers get the value later on the main
        // thread.
        uiVM.mapZoom.postValue(position);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
