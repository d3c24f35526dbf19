/*
 * Observes tabsVisible and shows or hides the fragment's tab strip to match each value.
 */
package app.ui.main;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TabVisibilityListener extends Lambda implements Function1 {
    public final MainFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        Boolean visible = (Boolean) obj;
        TabLayout tabLayout = (TabLayout) this.fragment.getBinding().tabLayout;
        // A null value throws here, before the visibility changes.
        Intrinsics.checkNotNullExpressionValue(visible, "it");
        // GONE rather than INVISIBLE, so a hidden strip takes no layout space.
        tabLayout.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    public TabVisibilityListener(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }
}
