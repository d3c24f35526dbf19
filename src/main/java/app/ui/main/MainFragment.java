/*
 * Hosts a two-page ViewPager2 under a tab strip, both driven by a MapStateViewModel shared at
 * activity scope. onCreateView inflates the layout and stores the binding; onViewCreated then gets
 * the view model, observes selectedTab to pick a tab and tabsVisible to show or hide the strip,
 * installs the pager adapter, tab listener and mediator, and finally writes the starting tab into
 * selectedTab. onCreateView must run first, because getBinding throws while fragmentBinding is
 * unset, and the view model must be assigned before the observers read it.
 */
package app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import adapter.MainPagerAdapter;

import app.image.SwitchingConsumer;
import app.image.SwitchingSuccessListener;

import kotlin.jvm.internal.Intrinsics;

import app.navigation2.MapStateViewModel;

import ui.TabPagerBinding;

import vn.syrimex.welrerix.app.R;

public final class MainFragment extends Fragment {
    public static final int DEFAULT_TAB_POSITION = 0;
    /**
     * Set only in onCreateView; read through getBinding.
     */
    public TabPagerBinding fragmentBinding;
    /**
     * Assigned in onViewCreated; read through getViewModel by this fragment and its listeners.
     */
    public MapStateViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_vhm_main, viewGroup, false);
        int id = R.id.tab_layout;
        // Each required child is looked up in turn; when one is missing, id holds that child's id
        // so the exception names it. Example: a missing vpager sets id to pagerId before the
        // throw.
        TabLayout tabLayout = ViewBindings.findChildViewById(inflate, id);
        if (tabLayout != null) {
            int pagerId = R.id.vpager;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(inflate, pagerId);
            if (viewPager2 != null) {
                this.fragmentBinding = new TabPagerBinding((RelativeLayout) inflate, tabLayout, viewPager2);
                RelativeLayout relativeLayout = (RelativeLayout) getBinding().root;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "fragmentBinding.root");
                return relativeLayout;
            }
            id = pagerId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so other fragments of the same activity get the same instance
        // and its state outlives this fragment's view.
        MapStateViewModel model = new ViewModelProvider(activity).get(MapStateViewModel.class);
        Intrinsics.checkNotNullParameter(model, "<set-?>");
        this.viewModel = model;
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // never touch a binding from an earlier view.
        LiveData selectedTab = getViewModel().selectedTab;
        LifecycleOwner owner = getViewLifecycleOwner();
        selectedTab.observe(owner, new SwitchingConsumer(new TabSelectionListener(this), 3));
        LiveData tabsVisible = getViewModel().tabsVisible;
        LifecycleOwner owner2 = getViewLifecycleOwner();
        tabsVisible.observe(owner2, new SwitchingSuccessListener(new TabVisibilityListener(this), 4));
        TabPagerBinding binding = getBinding();
        ViewPager2 pager = (ViewPager2) binding.viewPager;
        Bundle arguments = requireArguments();
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
        // The adapter gets the fragment's arguments, the child fragment manager and the view
        // lifecycle, so its page fragments belong to this fragment.
        pager.setAdapter(new MainPagerAdapter(arguments, childFragmentManager, lifecycle));
        ((ViewPager2) binding.viewPager).setUserInputEnabled(false);
        ((ViewPager2) binding.viewPager).setOffscreenPageLimit(2);
        // Each tab selection reports to the view model whether the map page is shown.
        binding.tabLayout.addOnTabSelectedListener(new TabSearchListener(this));
        TabLayout tabLayout = (TabLayout) binding.tabLayout;
        ViewPager2 viewPager2 = (ViewPager2) binding.viewPager;
        // Link the tab layout with the pager
        // Linking twice or before an adapter exists is refused with an IllegalStateException. The
        // mediator keeps both widgets in step, rebuilds the tabs on adapter changes and moves the
        // indicator to the current page.
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) ->
                tab.setText(position == 0 ? R.string.map_tab_map : R.string.sdk_parking_location)).attach();
        // Example: with KEY_START_ROUTE_TO_PARKING_LOCATION true, 1 is stored and the selectedTab
        // observer selects the second tab; otherwise tab 0 is stored.
        if (requireArguments().getBoolean("KEY_START_ROUTE_TO_PARKING_LOCATION", false)) {
            getViewModel().selectedTab.setValue(1);
        } else {
            getViewModel().selectedTab.setValue(0);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreateView has stored the
     * binding.
     */
    public final TabPagerBinding getBinding() {
        TabPagerBinding binding = this.fragmentBinding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentBinding");
        throw null;
    }

    /**
     * Throws before onViewCreated has stored the view model; the message names "uiVM", not the
     * field name.
     */
    public final MapStateViewModel getViewModel() {
        MapStateViewModel mapStateViewModel = this.viewModel;
        if (mapStateViewModel != null) {
            return mapStateViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("uiVM");
        throw null;
    }
}
