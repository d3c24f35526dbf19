/*
 * Inflates the shop screen, binds its toolbar, horizontal category strip and pager by hand, and
 * fills the pager with four child pages whose order and titles match four strip items. If any
 * required view is missing, inflation fails with a NullPointerException naming that view's id. The
 * strip items and their adapter live in fields that outlast the view, so they are built once per
 * fragment instance and reused whenever the view is recreated. Between onStart and onStop the
 * fragment listens on the event bus for a PositionedItem. It then moves the strip's selection to
 * the matching item and shows the page at the event's position.
 */
package app.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welrerix.retail.myvincom.HomeViewPager;

import app.base.BaseFragment;
import app.base.RefreshableItemStore;
import app.base.ShopItem;
import app.binding.NewsBinding;
import app.search2.FragmentTabAdapter;
import app.core.EventBusHelper;
import app.core.PrefsStore;
import layouts.ToolbarBinding;
import app.ui.listeners.ClickDispatcher;
import androidx.viewbinding.ViewBindings;
import vn.syrimex.welrerix.app.R;

public final class ShopFragment extends BaseFragment {

    public RefreshableItemStore tabModels;
    public ShopAdapter categoryAdapter;
    public NewsBinding binding;

    public static final int FIRST_TAB_INDEX = 0;


    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {


        // The layout is inflated without a parent and not attached; the container passed in is not
        // used.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_shop, null, false);
        // i always holds the id being looked up, so if a lookup returns null the exception below
        // names that view, e.g. R.id.tabLayout when only the tab layout is absent.
        int i = R.id.includeToolbar;
        View toolbarView = ViewBindings.findChildViewById(inflate, i);
        if (toolbarView != null) {
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);

            i = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, i);
            if (recyclerView != null) {
                i = R.id.tabLayout;
                TabLayout tabLayout = ViewBindings.findChildViewById(inflate, i);
                if (tabLayout != null) {
                    i = R.id.txtListEmpty;
                    TextView textView = ViewBindings.findChildViewById(inflate, i);
                    if (textView != null) {
                        i = R.id.viewPager;
                        HomeViewPager viewPager = ViewBindings.findChildViewById(inflate, i);
                        if (viewPager != null) {
                            this.binding = new NewsBinding((ConstraintLayout) inflate, toolbarBinding, recyclerView, textView, viewPager);
                            // Clearing the navigation icon leaves the toolbar with no back arrow
                            // on this top-level screen.
                            toolbarBinding.toolbar.setNavigationIcon(null);

                            binding.includeToolbar.toolbarTitle.setText(getResources().getString(R.string.shop));

                            // Hide search shop
                            PrefsStore.getInstance(getContext()).putBoolean("SHOW_SEARCH_SHOP", false);

                            // Taps on the search icon go to a ClickDispatcher built with this
                            // fragment and the code 19.
                            binding.includeToolbar.imgSearch.setOnClickListener(new ClickDispatcher(this, 19));


                            // The child fragment manager makes the pages belong to this fragment,
                            // so they follow its lifecycle.
                            FragmentTabAdapter shopPagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
                            shopPagerAdapter.addFragment(new ShopListFragment2(), getResources().getString(R.string.thoiTrang));
                            shopPagerAdapter.addFragment(new ShopListFragment(), getResources().getString(R.string.amThuc));
                            shopPagerAdapter.addFragment(new ShopEntertainmentFragment(), getResources().getString(R.string.vuiChoi));
                            shopPagerAdapter.addFragment(new ShopListFragment3(), getResources().getString(R.string.khac));
                            ((HomeViewPager) binding.viewPager).setAdapter(shopPagerAdapter);

                            // Only the first view creation builds the strip; later recreations
                            // reuse the existing items and selection and leave the pager's page
                            // alone.
                            if (tabModels == null && categoryAdapter == null) {
                                tabModels = new RefreshableItemStore();
                                // Only this first item is created with true, so the strip starts
                                // with its first entry selected, matching pager page 0.
                                tabModels.add(new IndustryItem(getResources().getString(R.string.thoiTrang), true));
                                if (this.tabModels != null) {
                                    this.tabModels.add(new IndustryItem(getResources().getString(R.string.amThuc)));
                                }

                                if (this.tabModels != null) {
                                    this.tabModels.add(new IndustryItem(getResources().getString(R.string.vuiChoi)));
                                }

                                if (this.tabModels != null) {
                                    this.tabModels.add(new IndustryItem(getResources().getString(R.string.khac)));
                                }

                                categoryAdapter = new ShopAdapter(tabModels);

                                HomeViewPager pager = (HomeViewPager) binding.viewPager;

                                // Passing false jumps straight to page 0 without a scroll
                                // animation.
                                pager.setCurrentItem(0, false);
                            }

                            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                            binding.recyclerView.setAdapter(categoryAdapter);


                            return binding.root;
                        }
                    }
                }
            }
        }
        String missingId = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }


    @Override
    public final void onStart() {
        super.onStart();

        // Registering here and unregistering in onStop means events are delivered only while the
        // fragment is started.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public final void onStop() {
        EventBusHelper.getInstance().unregister(this);

        super.onStop();
    }



    /**
     * Runs on the main thread because it changes item state, refreshes the adapter and moves the
     * pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(PositionedItem event) {
        // Every IndustryItem is cleared first, so at most one stays selected after this handler.
        if (tabModels != null && tabModels.storage != null) {
            for (Object item : tabModels.storage.values()) {
                if (item instanceof IndustryItem) {
                    ((IndustryItem) item).selected = false;
                }
            }
        }

        ShopItem selectedTabModel = null;
        if (tabModels != null) {
            // The item is found by the id of the event's item. If nothing matches, or the match is
            // not an IndustryItem, no strip entry is selected, but the pager still moves.
            selectedTabModel = tabModels.findItem(event.item.getId());
        }

        if (selectedTabModel instanceof IndustryItem) {
            ((IndustryItem) selectedTabModel).selected = true;
        }

        // A full refresh redraws every strip entry, because both the old and the new selection may
        // have changed.
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }

        ((HomeViewPager) binding.viewPager).setCurrentItem(event.position, false);
    }

}
