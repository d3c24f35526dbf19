/*
 * Hosts the search pager. It inflates a layout holding a ViewPager2, fills it with a
 * SearchPagerAdapter and keeps the pager page and MapStateViewModel.mapZoom in step in both
 * directions. A page change fires TabPageChangeListener, which writes the position into mapZoom;
 * mapZoom changes reach TabSelectHandler, which moves the pager. ResultVisibilityHandler hides the
 * pager while there are no results. K obtains the view models, M builds the binding, Z wires
 * observers, adapter and listener, and O removes the listener and adapter; each of these reads
 * fields the earlier steps set.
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
import androidx.fragment.app.FragmentViewLifecycleOwner;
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
     * Set in M. Before that, every guarded read calls x7.e_2.v and throws.
     */
    public SearchBinding binding;
    public SearchViewModel searchVM;
    public MapStateViewModel uiVM;
    /**
     * Both holders are built by b.b_2.E from the initializers in the constructor and read through
     * getValue(). O removes whatever getValue returns, so that removal relies on getValue
     * returning the same listener Z added.
     */
    public final xc.g_2 pagerAdapter;
    public final xc.g_2 pageChangeListener;

    static {
        DEFAULT_TAB_INDEX = 0;
    }

    @Override
    public final View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        x7.e_2.m(inflater, "inflater");
        // The root is inflated without attaching it to container. The pager is then looked up by
        // id, and a missing pager stops inflation with a NullPointerException naming the resource.
        View view = inflater.inflate(vn.syrimex.welrerix.app.R.layout.fragment_search, container, false);
        int pagerId = vn.syrimex.welrerix.app.R.id.vpager;
        ViewPager2 viewPager2 = (ViewPager2) c6.a_2.t(view, pagerId);
        if (viewPager2 == null) {
            String missingId = view.getResources().getResourceName(pagerId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The layout root is cast to FrameLayout for both the binding and the returned view, so
        // the layout's root must be one.
        FrameLayout frameLayout = (FrameLayout) view;
        this.binding = new SearchBinding(frameLayout, viewPager2);
        x7.e_2.l(frameLayout, "fragmentBinding.root");
        return frameLayout;
    }

    @Override
    public final void O() {
        SearchBinding searchBinding = this.binding;
        if (searchBinding == null) {
            x7.e_2.v("fragmentBinding");
            throw null;
        }
        // Undoes Z in order: the page listener is taken off first, then the adapter is cleared.
        ViewPager2 pager = (ViewPager2) searchBinding.pager;
        TabPageChangeListener tabPageChangeListener = (TabPageChangeListener) this.pageChangeListener.getValue();
        pager.n.a.remove(tabPageChangeListener);
        SearchBinding searchBinding2 = this.binding;
        if (searchBinding2 == null) {
            x7.e_2.v("fragmentBinding");
            throw null;
        }
        ((ViewPager2) searchBinding2.pager).setAdapter(null);
        P = true;
    }

    @Override
    public final void Z(View view, Bundle savedInstanceState) {
        x7.e_2.m(view, "view");
        SearchViewModel searchViewModel = this.searchVM;
        if (searchViewModel == null) {
            x7.e_2.v("searchVM");
            throw null;
        }
        // Pager visibility follows storeResults, and the current page follows mapZoom; both
        // observations use the owner from B().
        searchViewModel.storeResults.e(B(), new SwitchingObserver(new ResultVisibilityHandler(this), 6));
        MapStateViewModel mapStateViewModel = this.uiVM;
        if (mapStateViewModel == null) {
            x7.e_2.v("uiVM");
            throw null;
        }
        mapStateViewModel.mapZoom.e(B(), new SwitchingCallback(new TabSelectHandler(this), 7));
        SearchBinding searchBinding = this.binding;
        if (searchBinding == null) {
            x7.e_2.v("fragmentBinding");
            throw null;
        }
        ((ViewPager2) searchBinding.pager).setAdapter((SearchPagerAdapter) this.pagerAdapter.getValue());
        SearchBinding searchBinding2 = this.binding;
        if (searchBinding2 == null) {
            x7.e_2.v("fragmentBinding");
            throw null;
        }
        ((ViewPager2) searchBinding2.pager).b((TabPageChangeListener) this.pageChangeListener.getValue());
    }

    public SearchFragment() {
        // Builds the pager adapter from the child fragment manager returned by o() and the
        // lifecycle field o of the view owner from B(). e() is called on that owner before the
        // field is read.
        final class PagerAdapterInitializer extends Lambda implements Function0 {
            public PagerAdapterInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                FragmentManager childFragmentManager = SearchFragment.this.o();
                x7.e_2.l(childFragmentManager, "childFragmentManager");
                FragmentViewLifecycleOwner viewLifecycleOwner = (FragmentViewLifecycleOwner) SearchFragment.this.B();
                viewLifecycleOwner.e();
                Lifecycle viewLifecycle = viewLifecycleOwner.o;
                x7.e_2.l(viewLifecycle, "viewLifecycleOwner.lifecycle");
                return new SearchPagerAdapter(childFragmentManager, viewLifecycle);
            }
        }
        pagerAdapter = (xc.g_2) b.b_2.E(new PagerAdapterInitializer());
        final class PageChangeListenerInitializer extends Lambda implements Function0 {
            public PageChangeListenerInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new TabPageChangeListener(SearchFragment.this);
            }
        }
        pageChangeListener = (xc.g_2) b.b_2.E(new PageChangeListenerInitializer());
    }

    @Override
    public final void K(Context context) {
        x7.e_2.m(context, "context");
        super.K(context);
        // ViewModelProvider returns one instance per class and owner. SearchResultFragment asks
        // the same way, so both fragments share SearchViewModel and MapStateViewModel when d0()
        // yields the same owner.
        NavigationViewModel navigationViewModel = new ViewModelProvider(d0()).a(NavigationViewModel.class);
        this.searchVM = new ViewModelProvider(d0()).a(SearchViewModel.class);
        this.uiVM = new ViewModelProvider(d0()).a(MapStateViewModel.class);
    }
}
