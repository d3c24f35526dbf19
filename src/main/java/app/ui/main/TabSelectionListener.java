/*
 * Observes selectedTab and selects the tab at the given position, so writing the view model value
 * drives both the tab strip and, through the mediator, the pager.
 */
package app.ui.main;

import com.google.android.material.tabs.TabLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TabSelectionListener extends Lambda implements Function1 {
    public final MainFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        Integer position = (Integer) obj;
        TabLayout tabLayout = (TabLayout) this.fragment.getBinding().tabLayout;
        TabLayout tabLayout2 = (TabLayout) this.fragment.getBinding().tabLayout;
        // A null value throws here instead of selecting a tab.
        Intrinsics.checkNotNullExpressionValue(position, "it");
        // Example: a value of 1 selects the second tab; passing true also moves the indicator to
        // it.
        tabLayout.selectTab(tabLayout2.getTabAt(position.intValue()), true);
        return Unit.INSTANCE;
    }

    public TabSelectionListener(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }
}
