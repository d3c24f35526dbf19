/*
 * Hosts the search screen's ViewPager2 of result pages and keeps its selected page in step with
 * the activity-wide MapStateViewModel. onAttach fetches the view models from the activity and
 * onCreateView builds the binding. onViewCreated wires the observers, the adapter and the page
 * callback, and onDestroyView undoes the last two. A swipe writes the position into mapZoom
 * through TabPageChangeListener, and changes to mapZoom move the pager through TabSelectHandler,
 * so either side can pick the tab. Pager visibility follows the store results through
 * ResultVisibilityHandler.
 */
package search;

import ui.search.SearchPagerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import databinding.SearchBinding;

import app.image.SwitchingCallback;
import app.image.SwitchingObserver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.navigation2.MapStateViewModel;
import app.navigation2.NavigationViewModel;
import app.navigation2.SearchViewModel;

public final class SearchFragment extends Fragment {
    public static final int DEFAULT_TAB_INDEX;
    /**
     * Set in onCreateView; every other method reads it behind an uninitialized check, so they must
     * run after view creation.
     */
    public SearchBinding binding;
    /**
     * Both view models come from the activity's ViewModelProvider, so this fragment and its
     * SearchResultFragment pages share the same instances.
     */
    public SearchViewModel searchVM;
    public MapStateViewModel uiVM;
    /**
     * Built on first read in onViewCreated, because its initializer needs the view lifecycle,
     * which throws when no view exists. The one adapter then stays for the fragment's life, tied
     * to the lifecycle of the first view.
     */
    public final kotlin.Lazy pagerAdapter;
    /**
     * A single lazy instance, so the callback registered in onViewCreated is the same object that
     * onDestroyView removes.
     */
    public final kotlin.Lazy pageChangeListener;

    static {
        DEFAULT_TAB_INDEX = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(vn.syrimex.welrerix.app.R.layout.fragment_search, container, false);
        int pagerId = vn.syrimex.welrerix.app.R.id.vpager;
        // The layout must contain the pager; if it does not, the fragment fails at once with the
        // missing resource name.
        ViewPager2 viewPager2 = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(view, pagerId);
        if (viewPager2 == null) {
            String missingId = view.getResources().getResourceName(pagerId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        FrameLayout frameLayout = (FrameLayout) view;
        this.binding = new SearchBinding(frameLayout, viewPager2);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout, "fragmentBinding.root");
        return frameLayout;
    }

    @Override
    public final void onDestroyView() {
        SearchBinding searchBinding = this.binding;
        if (searchBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
            throw null;
        }
        ViewPager2 pager = (ViewPager2) searchBinding.pager;
        TabPageChangeListener tabPageChangeListener = (TabPageChangeListener) this.pageChangeListener.getValue();
        // The pager is detached from the listener and the adapter before the view goes, matching
        // what onViewCreated attached.
        pager.unregisterOnPageChangeCallback(tabPageChangeListener);
        SearchBinding searchBinding2 = this.binding;
        if (searchBinding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
            throw null;
        }
        ((ViewPager2) searchBinding2.pager).setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        SearchViewModel searchViewModel = this.searchVM;
        if (searchViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchVM");
            throw null;
        }
        // Observers use the view lifecycle owner, so they stop with the view and are added again
        // for each new view.
        searchViewModel.storeResults.observe(getViewLifecycleOwner(), new SwitchingObserver(new ResultVisibilityHandler(this), 6));
        MapStateViewModel mapStateViewModel = this.uiVM;
        if (mapStateViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uiVM");
            throw null;
        }
        // mapZoom carries the selected tab index on this screen; TabSelectHandler moves the pager
        // to it.
        mapStateViewModel.mapZoom.observe(getViewLifecycleOwner(), new SwitchingCallback(new TabSelectHandler(this), 7));
        SearchBinding searchBinding = this.binding;
        if (searchBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
            throw null;
        }
        ((ViewPager2) searchBinding.pager).setAdapter((SearchPagerAdapter) this.pagerAdapter.getValue());
        SearchBinding searchBinding2 = this.binding;
        if (searchBinding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
            throw null;
        }
        searchBinding2.pager.registerOnPageChangeCallback((TabPageChangeListener) this.pageChangeListener.getValue());
    }

    public SearchFragment() {
        final class PagerAdapterInitializer extends Lambda implements Function0 {
            public PagerAdapterInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                FragmentManager childFragmentManager = SearchFragment.this.getChildFragmentManager();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                Lifecycle viewLifecycle = SearchFragment.this.getViewLifecycleOwner().getLifecycle();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewLifecycle, "viewLifecycleOwner.lifecycle");
                return new SearchPagerAdapter(childFragmentManager, viewLifecycle);
            }
        }
        pagerAdapter = kotlin.LazyKt.lazy(new PagerAdapterInitializer());
        final class PageChangeListenerInitializer extends Lambda implements Function0 {
            public PageChangeListenerInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new TabPageChangeListener(SearchFragment.this);
            }
        }
        pageChangeListener = kotlin.LazyKt.lazy(new PageChangeListenerInitializer());
    }

    @Override
    public final void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        NavigationViewModel navigationViewModel = new ViewModelProvider(requireActivity()).get(NavigationViewModel.class);
        this.searchVM = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        this.uiVM = new ViewModelProvider(requireActivity()).get(MapStateViewModel.class);
    }
}
