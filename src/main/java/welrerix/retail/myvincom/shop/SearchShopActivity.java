/*
 * Runs the shop search screen: a four-tab pager and a horizontal category row with matching order,
 * a search box whose clear icon follows its text, and a preference flag that is true while the
 * activity exists. Two event-bus handlers work together. on(IndustryItem) counts per-category
 * reports, keeps the lowest category index whose count is positive, and after four reports posts a
 * PositionedItem for it. on(PositionedItem) marks that category selected in the row and moves both
 * the pager and the row to its position.
 */
package welrerix.retail.myvincom.shop;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SearchShopBinding;

import app.base.BaseActivity;
import app.base.RefreshableItemStore;
import app.base.ShopItem;

import app.core.EventBusHelper;
import app.core.PrefsStore;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.shop.EntertainmentSearchFragment;
import app.shop.FashionSearchFragment;
import app.shop.FoodSearchFragment;
import app.shop.IndustryItem;
import app.shop.PositionedItem;
import app.shop.SearchEditorListener;
import app.shop.SearchResultFragment;
import app.shop.ShopAdapter;

import app.clicks.ClickDispatcher;
import app.search2.FragmentTabAdapter;



import kotlin.jvm.internal.Intrinsics;


import welrerix.retail.myvincom.HomeViewPager;

import vn.syrimex.welrerix.app.R;

public final class SearchShopActivity extends BaseActivity {
    /**
     * The category and position that go out once a batch of four reports completes; it starts as
     * the first category at position 0.
     */
    public PositionedItem eventIndustry;
    public SearchShopBinding binding;
    public FragmentTabAdapter viewPagerAdapter;
    public ShopAdapter adapter;
    public String keyword = "";
    /**
     * Reports received since the last completed batch; it returns to 0 each time it reaches 4.
     */
    public int pendingSelections;

    public RefreshableItemStore categories = new RefreshableItemStore();
    /**
     * 999 is a sentinel for "no category with results yet"; each report can only lower it, so the
     * lowest index with a positive count wins.
     */
    public int selectedIndex = 999;

    public static final int INITIAL_TAB = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; the root is attached through setContentView.
        binding = SearchShopBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());
        final HomeViewPager viewPager = getBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        viewPagerAdapter = new FragmentTabAdapter(supportFragmentManager);
        viewPagerAdapter.addFragment(new FashionSearchFragment(), getString(R.string.thoiTrang));
        viewPagerAdapter.addFragment(new FoodSearchFragment(), getString(R.string.amThuc));
        viewPagerAdapter.addFragment(new EntertainmentSearchFragment(), getString(R.string.vuiChoi));
        viewPagerAdapter.addFragment(new SearchResultFragment(), getString(R.string.khac));
        viewPager.setAdapter(viewPagerAdapter);
        // The limit is above the four pages added here, so no page falls outside it.
        viewPager.setOffscreenPageLimit(5);

        // INVISIBLE keeps the layout space of the pager and the category row, unlike GONE.
        viewPager.setVisibility(View.INVISIBLE);
        getBinding().recyclerView.setVisibility(View.INVISIBLE);
        getBinding().header.queryInput.setHint(getString(R.string.searchShopHint));
        PrefsStore ps;
        // The shared PrefsStore is created lazily under the class lock, so concurrent first
        // callers still end up with one instance.
        synchronized (PrefsStore.class) {
            if(PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(this);
            }
            ps = PrefsStore.instance;
        }
        if(ps != null) {
            // This is set back to false in onDestroy, so the flag is true only between creation
            // and destruction of this screen.
            ps.putBoolean("SHOW_SEARCH_SHOP", true);
        }

        getBinding().header.cancelText.setOnClickListener(new app.ui.listeners.ClickDispatcher(this, 0x12));
        getBinding().header.closeIcon.setOnClickListener(new ClickDispatcher(this, 0x15));

        getBinding().header.queryInput.requestFocus();

        // The listener is given the pager so the keyboard action can act on the current tab.
        getBinding().header.queryInput.setOnEditorActionListener(new SearchEditorListener(this, viewPager));

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                // The clear icon is hidden (GONE, 8) for blank input and shown (VISIBLE, 0) for
                // anything else; blank means nothing is left after trimming characters up to
                // the space.
                ImageView imageView = getBinding().header.closeIcon;
                imageView.setVisibility(s.toString().trim().length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public final void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        };
        getBinding().header.queryInput.addTextChangedListener(textWatcher);

        // The four categories are added in the same order as the pager tabs, so a row position and
        // a tab index refer to the same category.
        categories = new RefreshableItemStore();
        categories.add(new IndustryItem(getString(R.string.thoiTrang), true));
        categories.add(new IndustryItem(getString(R.string.amThuc)));
        categories.add(new IndustryItem(getString(R.string.vuiChoi)));
        categories.add(new IndustryItem(getString(R.string.khac)));

        adapter = new ShopAdapter(categories);

        RecyclerView recyclerView = getBinding().recyclerView;
        // The categories are laid out as a row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(getAdapter());

        selectedIndex = 999;

        // This default is overwritten when a batch completes, either with the chosen category or
        // with the same first-category fallback.
        eventIndustry = new PositionedItem(new IndustryItem(getString(R.string.thoiTrang), true), 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PrefsStore ps;
        synchronized (PrefsStore.class) {
            if(PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(this);
            }
            ps = PrefsStore.instance;
        }
        if(ps != null) {
            ps.putBoolean("SHOW_SEARCH_SHOP", false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(IndustryItem event) {
        Intrinsics.checkNotNullParameter(event, "event");
        pendingSelections++;

        String s1 = getString(R.string.thoiTrang);
        String s2 = getString(R.string.amThuc);
        String s3 = getString(R.string.vuiChoi);
        String s4 = getString(R.string.khac);

        String name = event.getId();
        if(Intrinsics.areEqual(name, s1) && event.count > 0 && selectedIndex > 0) {
            selectedIndex = 0;
            eventIndustry = new PositionedItem(new IndustryItem(s1, true), selectedIndex);
        }
        if(Intrinsics.areEqual(event.getId(), s2) && event.count > 0 && 1 < selectedIndex) {
            selectedIndex = 1;
            eventIndustry = new PositionedItem(new IndustryItem(s2, true), selectedIndex);
        }
        if(Intrinsics.areEqual(event.getId(), s3) && event.count > 0 && 2 < selectedIndex) {
            selectedIndex = 2;
            eventIndustry = new PositionedItem(new IndustryItem(s3, true), selectedIndex);
        }
        if(Intrinsics.areEqual(event.getId(), s4) && event.count > 0 && 3 < selectedIndex) {
            selectedIndex = 3;
            eventIndustry = new PositionedItem(new IndustryItem(s4, true), selectedIndex);
        }
        // Each report is handed to the store that backs the category row, whatever its count.
        categories.add(event);

        // once all four categories have reported, post the first one that has results
        if(pendingSelections == 4) {
            pendingSelections = 0;
            // Still 999 means none of the four reports had a positive count, so the first category
            // is posted as a fallback.
            if(selectedIndex == 999) {
                selectedIndex = 0;
                eventIndustry = new PositionedItem(new IndustryItem(s1, true), selectedIndex);
            }
            EventBusHelper helper;
            synchronized (EventBusHelper.class) {
                if(EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                helper = EventBusHelper.instance;
            }
            if(helper != null) {
                // The posted object has the type handled by on(PositionedItem) below.
                helper.post(eventIndustry);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(PositionedItem event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Map<String, ShopItem> items = categories.storage;
        if(items != null) {
            for(Map.Entry<String, ShopItem> ele: items.entrySet()) {
                ShopItem item = ele.getValue();
                if(item instanceof IndustryItem) {
                    ((IndustryItem) item).selected = false;
                }
            }
        }
        // If the id is absent, or maps to something other than an IndustryItem, every category is
        // left unselected, but the pager and row still move.
        ShopItem item = categories.findItem(event.item.getId());
        if(item instanceof IndustryItem) {
            ((IndustryItem) item).selected = true;
        }
        getAdapter().notifyDataSetChanged();

        final HomeViewPager viewPager = getBinding().viewPager;
        // Passing false switches the tab without a smooth scroll animation.
        viewPager.setCurrentItem(event.position, false);
        getBinding().recyclerView.scrollToPosition(event.position);
    }

    /**
     * Throws if called before onCreate assigns the adapter; the null return after the throw is
     * never reached.
     */
    public final ShopAdapter getAdapter() {
        if(adapter != null) {
            return adapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            return null;
        }
    }

    /**
     * Throws if called before onCreate assigns the binding; the null return after the throw is
     * never reached.
     */
    public final SearchShopBinding getBinding() {
        if(binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }
}
