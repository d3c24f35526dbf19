/*
 * Shows the search pager only while there is something to show. Whenever the store results change,
 * it adds the view model's matched column count to the new list's size and hides the pager when
 * the sum is zero.
 */
package search;

import android.view.View;


import databinding.SearchBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.navigation2.SearchViewModel;

public final class ResultVisibilityHandler extends Lambda<Unit> implements Function1<List<?>, Unit> {
    public final SearchFragment fragment;

    public ResultVisibilityHandler(SearchFragment searchFragment) {
        super(1);
        this.fragment = searchFragment;
    }

    @Override
    public final Unit invoke(List<?> it) {
        SearchViewModel searchViewModel = this.fragment.searchVM;
        if (searchViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchVM");
            throw null;
        }
        // A null list counts as zero. For example, matchedCount 0 with an empty list gives GONE,
        // while 3 matched columns and no stores keep the pager visible.
        boolean isVisible = searchViewModel.matchedCount + (it != null ? it.size() : 0) > 0;
        SearchBinding searchBinding = this.fragment.binding;
        if (searchBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
            throw null;
        }
        searchBinding.pager.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
