/*
 * Moves the search tab selection to the position passed in, but only when that differs from the
 * currently selected tab and a tab exists there.
 */
package app.map.handlers;

import com.google.android.material.tabs.TabLayout;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.ActivityMapBinding;

public final class TabSelectionObserver extends Lambda implements Function1 {
    public final VHMMapActivity activity;

    public TabSelectionObserver(VHMMapActivity holder) {
        super(1);
        this.activity = holder;
    }

    @Override
    public final Object invoke(Object o) {
        Integer num2 = (Integer) o;
        ActivityMapBinding activityMapBinding = this.activity.binding;
        if (activityMapBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The current position is read first, so a value equal to it causes no reselection.
        // getSelectedTabPosition returns -1 when nothing is selected, so any valid index then gets
        // selected.
        int selectedTabPosition = ((TabLayout) activityMapBinding.searchHeader.searchTabs).getSelectedTabPosition();
        // A null position is skipped, since getTabAt needs an int.
        if (num2 != null && selectedTabPosition != num2.intValue()) {
            ActivityMapBinding activityMapBinding2 = this.activity.binding;
            if (activityMapBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TabLayout searchTabs = (TabLayout) activityMapBinding2.searchHeader.searchTabs;
            TabLayout.Tab tab = searchTabs.getTabAt(num2);
            // select() hands the tab to its TabLayout, which runs the registered selection
            // listeners.
            if (tab != null) {
                tab.select();
            }
        }
        return Unit.INSTANCE;
    }
}
