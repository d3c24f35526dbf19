/*
 * Shows one page of search results in a single-column list, the page chosen by a tab index taken
 * from the arguments. An index below 2 uses a StoreAdapter whose taps start a store route, and
 * higher indexes use a ColumnAdapter whose taps go through PoiRouteHandler. onAttach takes the
 * view models from the activity and onCreateView builds the binding. onViewCreated then attaches
 * the list and observes the store results through StoreListUpdater, which fills whichever adapter
 * suits the tab.
 */
package search;

import ui.search.ColumnAdapter;
import ui.search.StoreAdapter;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.dialog.SpacingItemDecoration;

import app.image.SwitchingConsumer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.navigation2.MapStateViewModel;
import app.navigation2.NavigationViewModel;
import app.navigation2.SearchViewModel;

import ui.AppHolder;

public final class SearchResultFragment extends Fragment {
    public static final int DEFAULT_TAB_INDEX;
    /**
     * Holds the root FrameLayout in data and the RecyclerView in extra; it is set in onCreateView.
     */
    public AppHolder binding;
    public NavigationViewModel navigationVM;
    public SearchViewModel searchVM;
    public MapStateViewModel uiVM;
    /**
     * Both adapters are built lazily, once per fragment, each with its navigation click handler
     * already set.
     */
    public final kotlin.Lazy shopAdapter;
    public final kotlin.Lazy otherAdapter;
    /**
     * Starts at -1 and stays there when the fragment has no arguments; onViewCreated and
     * StoreListUpdater both branch on it.
     */
    public int tabIndex;

    static {
        DEFAULT_TAB_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without the key select
            // tab 0. Only tab 0 turns on votes in the shop adapter, and this line also creates
            // that adapter early.
            this.tabIndex = args.getInt("KEY_ARG_TAB_INDEX");
            ((StoreAdapter) this.shopAdapter.getValue()).voteVisible = this.tabIndex == 0;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(vn.syrimex.welrerix.app.R.layout.fragment_search_result, container, false);
        int recyclerId = vn.syrimex.welrerix.app.R.id.recycler;
        // Fails fast with the resource name if the layout lacks the recycler.
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, recyclerId);
        if (recyclerView == null) {
            String missingId = view.getResources().getResourceName(recyclerId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        this.binding = new AppHolder((FrameLayout) view, recyclerView, 0);
        FrameLayout frameLayout = (FrameLayout) this.binding.data;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout, "fragmentBinding.root");
        return frameLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        AppHolder holder = this.binding;
        if (holder == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
            throw null;
        }
        ((RecyclerView) holder.extra).setLayoutManager(new GridLayoutManager(requireContext(), 1));
        // Indexes 0 and 1, and -1, get the store adapter; any index from 2 up gets the column
        // adapter.
        AppHolder holder2 = this.binding;
        if (holder2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
            throw null;
        }
        ((RecyclerView) holder2.extra).setAdapter(this.tabIndex < 2 ? (StoreAdapter) this.shopAdapter.getValue() : (ColumnAdapter) this.otherAdapter.getValue());
        // Spacing comes from the space_search_result dimension in pixels; a new decoration is
        // added each time a view is created.
        SpacingItemDecoration itemDecor = new SpacingItemDecoration(getResources().getDimensionPixelSize(vn.syrimex.welrerix.app.R.dimen.space_search_result));
        AppHolder holder3 = this.binding;
        if (holder3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
            throw null;
        }
        ((RecyclerView) holder3.extra).addItemDecoration(itemDecor);
        SearchViewModel searchViewModel = this.searchVM;
        if (searchViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchVM");
            throw null;
        }
        // The observer follows the view lifecycle, so list updates stop when the view goes away.
        searchViewModel.storeResults.observe(getViewLifecycleOwner(), new SwitchingConsumer(new StoreListUpdater(this), 8));
    }

    public SearchResultFragment() {
        final class ShopAdapterInitializer extends Lambda implements Function0 {
            public ShopAdapterInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                StoreAdapter adapter = new StoreAdapter();
                adapter.onNavigationClick = new StoreSelectHandler(SearchResultFragment.this);
                return adapter;
            }
        }
        shopAdapter = kotlin.LazyKt.lazy(new ShopAdapterInitializer());
        final class OtherAdapterInitializer extends Lambda implements Function0 {
            public OtherAdapterInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ColumnAdapter adapter = new ColumnAdapter();
                adapter.onNavigationClick = new PoiRouteHandler(SearchResultFragment.this);
                return adapter;
            }
        }
        otherAdapter = kotlin.LazyKt.lazy(new OtherAdapterInitializer());
        tabIndex = -1;
    }

    @Override
    public final void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Activity-scoped, so these are the same instances that SearchFragment and the other pages
        // use.
        this.navigationVM = new ViewModelProvider(requireActivity()).get(NavigationViewModel.class);
        this.searchVM = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        this.uiVM = new ViewModelProvider(requireActivity()).get(MapStateViewModel.class);
    }
}
