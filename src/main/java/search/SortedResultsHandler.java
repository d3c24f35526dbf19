/*
 * Receives the store list that the view model's public-area sort produces for tab 1 and hands it
 * to the shop adapter's differ, replacing what the list shows.
 */
package search;

import ui.search.StoreAdapter;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SortedResultsHandler extends Lambda<Unit> implements Function1<List<?>, Unit> {
    public final SearchResultFragment fragment;

    public SortedResultsHandler(SearchResultFragment searchResultFragment) {
        super(1);
        this.fragment = searchResultFragment;
    }

    @Override
    public final Unit invoke(List<?> sortData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortData, "sortData");
        StoreAdapter value = (StoreAdapter) this.fragment.shopAdapter.getValue();
        Objects.requireNonNull(value);
        // The list is passed on as it is; its order comes entirely from the sort.
        value.differ.submitList((List) sortData);
        return Unit.INSTANCE;
    }
}
