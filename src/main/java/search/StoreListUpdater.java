/*
 * Observer for SearchViewModel.storeResults in SearchResultFragment. It filters and orders the
 * results for the fragment's current tab and hands them to the matching adapter's differ. Tab 0
 * and the column branch submit directly. Tab 1 starts a coroutine through
 * SortPublicAreaContinuation, which later calls SortedResultsHandler. After any non-null list,
 * e0(0) is called on the recycler.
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

import ui.Holder;

public final class StoreListUpdater extends Lambda<Unit> implements Function1<List<StoreInfo>, Unit> {
    public final SearchResultFragment fragment;

    public StoreListUpdater(SearchResultFragment searchResultFragment) {
        super(1);
        this.fragment = searchResultFragment;
    }

    @Override
    public final Unit invoke(List<StoreInfo> list) {
        // A null emission is ignored entirely, including the e0(0) call at the end.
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
                // Null entries are dropped, and a store is kept when x7.e_2.d matches its type
                // against "SHOP".
                if (store != null && x7.e_2.d(store.getType(), "SHOP")) {
                    shops.add(store);
                }
            }
            // Sorted with StoreNameComparator through yc.l_2.n0 before submission.
            List sortedShops = yc.l_2.n0(shops, new StoreNameComparator<>());
            Objects.requireNonNull(storeAdapter);
            storeAdapter.differ.b(sortedShops);
        } else if (tabIndex != 1) {
            ColumnAdapter columnAdapter = (ColumnAdapter) this.fragment.otherAdapter.getValue();
            SearchViewModel searchViewModel = this.fragment.searchVM;
            if (searchViewModel == null) {
                x7.e_2.v("searchVM");
                throw null;
            }
            // This branch ignores the emitted list and shows searchVM.matchedColumns, sorted by
            // ColumnNameComparator.
            List sortedColumns = yc.l_2.s0(yc.l_2.n0(searchViewModel.matchedColumns, new ColumnNameComparator<>()));
            Objects.requireNonNull(columnAdapter);
            columnAdapter.differ.b(sortedColumns);
        } else {
            SearchViewModel searchVM = this.fragment.searchVM;
            if (searchVM == null) {
                x7.e_2.v("searchVM");
                throw null;
            }
            NavigationViewModel navigationVM = this.fragment.navigationVM;
            if (navigationVM == null) {
                x7.e_2.v("navigationVM");
                throw null;
            }
            // The location and floor are captured now, so the sort works from the position at
            // emission time.
            Coordinate currentLocation = navigationVM.currentLocation.d();
            NavigationViewModel navigationVM2 = this.fragment.navigationVM;
            if (navigationVM2 == null) {
                x7.e_2.v("navigationVM");
                throw null;
            }
            int currentFloor = navigationVM2.currentFloor;
            ArrayList otherStores = new ArrayList<>();
            for (StoreInfo store : list) {
                // The complement of tab 0's filter: non-null stores whose type does not match
                // "SHOP".
                if (store != null && !x7.e_2.d(store.getType(), "SHOP")) {
                    otherStores.add(store);
                }
            }
            List nearByStores = yc.l_2.Y(otherStores);
            SortedResultsHandler onSorted = new SortedResultsHandler(this.fragment);
            // The sort runs as a coroutine on the scope b.b_2.x gives for searchVM, with
            // Dispatchers.a. The shop adapter changes only when SortedResultsHandler is called, so
            // this tab's list may update after e0(0) below has already run.
            bf.b_2.r(b.b_2.x(searchVM), Dispatchers.a, new SortPublicAreaContinuation(searchVM, currentLocation, currentFloor, onSorted, nearByStores, null), 2);
        }
        Holder fragmentBinding = this.fragment.binding;
        if (fragmentBinding != null) {
            ((RecyclerView) fragmentBinding.extra).e0(0);
            return Unit.INSTANCE;
        }
        x7.e_2.v("fragmentBinding");
        throw null;
    }
}
