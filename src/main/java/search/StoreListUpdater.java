/*
 * Refills one SearchResultFragment's result list each time the store results change, choosing the
 * content by the fragment's tab index. Shops are filtered and sorted here. Matched columns are
 * taken from the search view model instead of the incoming list. Other stores are sorted by the
 * view model on a background coroutine that reports back through SortedResultsHandler. After the
 * branch, the list is scrolled to the top.
 */
package search;

import ui.search.ColumnAdapter;
import ui.search.StoreAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.navigation2.NavigationViewModel;
import app.navigation2.SearchViewModel;
import app.navigation2.SortPublicAreaContinuation;

import kotlinx.coroutines.Dispatchers;

import ui.AppHolder;

public final class StoreListUpdater extends Lambda<Unit> implements Function1<List<StoreInfo>, Unit> {
    public final SearchResultFragment fragment;

    public StoreListUpdater(SearchResultFragment searchResultFragment) {
        super(1);
        this.fragment = searchResultFragment;
    }

    @Override
    public final Unit invoke(List<StoreInfo> list) {
        // A null list changes nothing, not even the scroll position.
        if (list == null) {
            return Unit.INSTANCE;
        }
        // Tab 0 shows shops sorted by name, tab 1 the other stores sorted by the view model,
        // any later tab the matched columns sorted by name.
        int tabIndex = this.fragment.tabIndex;
        if (tabIndex == 0) {
            StoreAdapter storeAdapter = (StoreAdapter) this.fragment.shopAdapter.getValue();
            ArrayList shops = new ArrayList<>();
            for (StoreInfo store : list) {
                // Null entries and stores of any type other than SHOP are dropped.
                if (store != null && kotlin.jvm.internal.Intrinsics.areEqual(store.getType(), "SHOP")) {
                    shops.add(store);
                }
            }
            // Sorted by name through StoreNameComparator, with null names first.
            List sortedShops = kotlin.collections.CollectionsKt.sortedWith(shops, new StoreNameComparator<>());
            Objects.requireNonNull(storeAdapter);
            storeAdapter.differ.submitList(sortedShops);
        } else if (tabIndex != 1) {
            ColumnAdapter columnAdapter = (ColumnAdapter) this.fragment.otherAdapter.getValue();
            SearchViewModel searchViewModel = this.fragment.searchVM;
            if (searchViewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchVM");
                throw null;
            }
            List sortedColumns = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) kotlin.collections.CollectionsKt.sortedWith(searchViewModel.matchedColumns, new ColumnNameComparator<>()));
            Objects.requireNonNull(columnAdapter);
            columnAdapter.differ.submitList(sortedColumns);
        } else {
            SearchViewModel searchVM = this.fragment.searchVM;
            if (searchVM == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchVM");
                throw null;
            }
            NavigationViewModel navigationVM = this.fragment.navigationVM;
            if (navigationVM == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
                throw null;
            }
            // The location may be null if nothing has been posted yet; it is passed on as it is.
            Coordinate currentLocation = navigationVM.currentLocationLiveData.getValue();
            NavigationViewModel navigationVM2 = this.fragment.navigationVM;
            if (navigationVM2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
                throw null;
            }
            int currentFloor = navigationVM2.currentFloorLevel;
            ArrayList otherStores = new ArrayList<>();
            for (StoreInfo store : list) {
                // The complement of the tab 0 filter: non-null stores whose type is not SHOP.
                if (store != null && !kotlin.jvm.internal.Intrinsics.areEqual(store.getType(), "SHOP")) {
                    otherStores.add(store);
                }
            }
            List nearByStores = kotlin.collections.CollectionsKt.filterNotNull(otherStores);
            SortedResultsHandler onSorted = new SortedResultsHandler(this.fragment);
            // The sort runs on the Default dispatcher in the view model's scope, so it outlives
            // this call and is cancelled with the view model; its list reaches the adapter later,
            // through onSorted.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(searchVM), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SortPublicAreaContinuation(searchVM, currentLocation, currentFloor, onSorted, nearByStores, null));
        }
        // The scroll runs right after the submit, so on tab 1 it happens before the sorted list
        // arrives.
        AppHolder fragmentBinding = this.fragment.binding;
        if (fragmentBinding != null) {
            ((RecyclerView) fragmentBinding.extra).scrollToPosition(0);
            return Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
        throw null;
    }
}
