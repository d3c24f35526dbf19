/*
 * Selects the search tab at the index passed in, if a tab exists at that index.
 */
package app.map.handlers;

import com.google.android.material.tabs.TabLayout;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.ActivityMapBinding;

public final class TabSelectAction extends Lambda implements Function1 {
    public final VHMMapActivity activity;

    public TabSelectAction(VHMMapActivity holder) {
        super(1);
        this.activity = holder;
    }

    @Override
    public final Object invoke(Object o) {
        Integer num = (Integer) o;
        ActivityMapBinding activityMapBinding = this.activity.binding;
        if (activityMapBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout searchTabs = (TabLayout) activityMapBinding.searchHeader.searchTabs;
        // The Integer is unboxed for getTabAt, so a null index throws a NullPointerException. An
        // out-of-range index yields a null tab, and then nothing happens.
        TabLayout.Tab tab = searchTabs.getTabAt(num);
        if (tab != null) {
            ActivityMapBinding activityMapBinding2 = this.activity.binding;
            if (activityMapBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The second argument, true, makes TabLayout move its indicator too. Unlike
            // TabSelectionObserver, this selects the tab even when it is already the selected one.
            activityMapBinding2.searchHeader.searchTabs.selectTab(tab, true);
        }
        return Unit.INSTANCE;
    }
}
