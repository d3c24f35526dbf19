/*
 * Moves the search pager to the tab index posted in mapZoom, the reverse of TabPageChangeListener,
 * so any code that sets mapZoom switches the visible page.
 */
package search;

import androidx.viewpager2.widget.ViewPager2;

import databinding.SearchBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TabSelectHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final SearchFragment fragment;

    public TabSelectHandler(SearchFragment searchFragment) {
        super(1);
        this.fragment = searchFragment;
    }

    @Override
    public final Unit invoke(Integer it) {
        SearchBinding searchBinding = this.fragment.binding;
        if (searchBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
            throw null;
        }
        ViewPager2 viewPager2 = (ViewPager2) searchBinding.pager;
        // A null value fails here with a NullPointerException before unboxing; setCurrentItem with
        // one argument scrolls smoothly to the page.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        viewPager2.setCurrentItem(it);
        return Unit.INSTANCE;
    }
}
