/*
 * Runs a search screen whose header search bar, category list and four-page pager are bound in
 * onCreate, which also sets SHOW_SEARCH_SHOP in the shared PrefsStore until onDestroy clears it.
 * The four categories are added in the same order as the pager pages, and on(IndustryItem) numbers
 * them 0 to 3 in that order, so a category's position is also its page index. Each IndustryItem
 * that arrives on the main thread through the event bus is put in the store and counts toward a
 * round of four. At the end of a round, the lowest-positioned category with a positive count is
 * posted as a PositionedItem; if none has one, the first category is posted. Receiving a
 * PositionedItem marks that one category selected, redraws the list and moves the pager to its
 * position.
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

import binding.SearchBarBinding;

import app.base.BaseActivity;
import base.ItemList;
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

import clicks.ClickDispatcher;
import app.clicks.ShopPagerAdapter;

import handlers.BindingCompBindings;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import ui.ScreenBinding;

import welrerix.retail.myvincom.HomeViewPager;

import vn.syrimex.welrerix.app.R;

public final class SearchShopActivity extends BaseActivity {
    /**
     * The category to post at the end of a round of IndustryItem events, paired with its page
     * position; onCreate defaults it to the first category at position 0.
     */
    public PositionedItem eventIndustry;
    /**
     * Set once in onCreate; read through getBinding, which throws while it is still null.
     */
    public ScreenBinding binding;
    public ShopPagerAdapter viewPagerAdapter;
    public ShopAdapter adapter;
    public String keyword = "";
    /**
     * Counts IndustryItem events since the last post; it counts events, not distinct categories,
     * so the same category reported twice moves it by two.
     */
    public int pendingSelections;

    /**
     * Store behind the category list; onCreate replaces this instance with a new one before
     * filling it, and both event handlers read and update it in place.
     */
    public RefreshableItemStore categories = new RefreshableItemStore();
    /**
     * Position of the best category found so far in the current round, 0 to 3, or 999 when none
     * has a positive count; 999 is above every real position, so any category with results
     * replaces it.
     */
    public int selectedIndex = 999;

    public static final int INITIAL_TAB = 0;

    /**
     * Looks up each required child view in turn and only builds the screen when all three exist;
     * any missing view drops through to the exception at the end.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConstraintLayout constraintLayout;
        // Inflated without a parent; the root becomes the content view only after every child
        // lookup succeeds.
        final View viewRoot = getLayoutInflater().inflate(R.layout.activity_search_shop, null, false);
        // i always holds the id of the lookup in progress, so the exception at the end can name
        // exactly the view that was not found.
        int i = R.id.header;
        {
            View view = ViewBindings.findChildViewById(viewRoot, i);
            if(view != null) {
                SearchBarBinding editText = SearchBarBinding.bind(view);
                i = R.id.recyclerView;
                {
                    view = (RecyclerView) ViewBindings.findChildViewById(viewRoot, i);
                    if(view != null) {
                        RecyclerView txtTitle = (RecyclerView) view;

                        i = R.id.viewPager;
                        {
                            view = ViewBindings.findChildViewById(viewRoot, i);
                            if(view != null) {
                                HomeViewPager txtError = (HomeViewPager) view;
                                constraintLayout = (ConstraintLayout) viewRoot;

                                // The ScreenBinding slots do not follow their names: editText
                                // holds the header search bar, txtTitle the RecyclerView and
                                // txtError the pager, and the rest of the class reads them that
                                // way.
                                binding = new ScreenBinding(constraintLayout, editText, txtTitle, txtError, 2);

                                setContentView(getBinding().getConstraintRoot());
                                final HomeViewPager viewPager = (HomeViewPager) getBinding().txtError;
                                Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager");
                                FragmentManager supportFragmentManager = getSupportFragmentManager();
                                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                                // Pages go in as FashionSearchFragment, FoodSearchFragment,
                                // EntertainmentSearchFragment and SearchResultFragment, titled
                                // thoiTrang, amThuc, vuiChoi and khac, the same order the category
                                // store uses below.
                                viewPagerAdapter = new ShopPagerAdapter(supportFragmentManager);
                                final FashionSearchFragment fashionFragment = new FashionSearchFragment();
                                String string = getString(R.string.thoiTrang);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.thoiTrang)");
                                ShopPagerAdapter l = viewPagerAdapter;
                                // viewPagerAdapter was assigned just above, so this and the later
                                // null checks never reach their throwing branch.
                                if(l == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                                } else {


                                    l.addFragment(fashionFragment, string);
                                    l = viewPagerAdapter;
                                    if(l == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                                    } else {


                                        final FoodSearchFragment foodFragment = new FoodSearchFragment();
                                        String string2 = getString(R.string.amThuc);
                                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.amThuc)");
                                        l.addFragment(foodFragment, string2);
                                        ShopPagerAdapter l2 = viewPagerAdapter;
                                        if(l2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                                        } else {


                                            final EntertainmentSearchFragment entertainmentFragment = new EntertainmentSearchFragment();
                                            String string3 = getString(R.string.vuiChoi);
                                            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.vuiChoi)");
                                            l2.addFragment(entertainmentFragment, string3);
                                            l2 = viewPagerAdapter;
                                            if(l2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                                            } else {


                                                final SearchResultFragment searchResultFragment = new SearchResultFragment();
                                                String string4 = getString(R.string.khac);
                                                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.khac)");
                                                l2.addFragment(searchResultFragment, string4);
                                                l2 = viewPagerAdapter;
                                                if(l2 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                                                } else {


                                                    viewPager.setAdapter(l2);
                                                    // The limit of 5 is larger than the four pages
                                                    // added.
                                                    viewPager.setOffscreenPageLimit(5);

                                                    // Visibility 4 is View.INVISIBLE: both the pager and
                                                    // the category list start hidden but keep their
                                                    // layout space.
                                                    viewPager.setVisibility(4);
                                                    ((RecyclerView) getBinding().txtTitle).setVisibility(4);
                                                    (((SearchBarBinding) getBinding().editText).queryInput).setHint(getString(R.string.searchShopHint));
                                                    PrefsStore ps;
                                                    // PrefsStore is created lazily under a lock on its
                                                    // class, so every caller shares one instance;
                                                    // onDestroy uses the same pattern to clear the flag.
                                                    synchronized (PrefsStore.class) {
                                                        if(PrefsStore.instance == null) {
                                                            PrefsStore.instance = new PrefsStore(this);
                                                        }
                                                        ps = PrefsStore.instance;
                                                    }
                                                    if(ps != null) {
                                                        ps.putBoolean("SHOW_SEARCH_SHOP", true);
                                                    }

                                                    ((SearchBarBinding) getBinding().editText).cancelText.setOnClickListener(
                                                            new BindingCompBindings(this, 0x12)
                                                    );
                                                    ((SearchBarBinding) getBinding().editText).closeIcon.setOnClickListener(
                                                            new ClickDispatcher(this, 0x15)
                                                    );

                                                    (((SearchBarBinding) getBinding().editText).queryInput).requestFocus();

                                                    (((SearchBarBinding) getBinding().editText).queryInput).setOnEditorActionListener(
                                                            new SearchEditorListener(
                                                                    this,
                                                                    viewPager
                                                            )
                                                    );

                                                    // Only onTextChanged acts; the other two callbacks
                                                    // just enforce non-null arguments.
                                                    TextWatcher textWatcher = new TextWatcher() {
                                                        @Override
                                                        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                            Intrinsics.checkNotNullParameter(s, "s");
                                                        }

                                                        @Override
                                                        public final void onTextChanged(CharSequence s, int start, int before, int count) {
                                                            Intrinsics.checkNotNullParameter(s, "s");
                                                            // i is the visibility for the close icon and starts
                                                            // at 0, View.VISIBLE.
                                                            int i = 0;
                                                            String obj = s.toString();
                                                            String str = obj;
                                                            // trim whitespace from both ends to see whether the query is blank
                                                            int length = str.length();
                                                            // i3 and i2 close in from the two ends; z turns true
                                                            // once the left end reaches a non-blank character,
                                                            // after which only i2 moves. Characters at or below
                                                            // 0x20 count as blank, as String.trim treats them.
                                                            int i2 = length + -1;
                                                            int i3 = 0;
                                                            boolean z = false;
                                                            while (i3 <= i2) {

                                                                // For "  ab ", i3 steps past the two spaces to 2, z
                                                                // flips on 'a', then i2 drops from 4 to 3 and the
                                                                // loop breaks on 'b', leaving "ab".
                                                                boolean z2 = Intrinsics.compare(str.charAt(!z ? i3 : i2), 0x20) <= 0;
                                                                if(!z) {
                                                                    if(!z2) {
                                                                        z = true;
                                                                    } else {
                                                                        i3++;
                                                                    }
                                                                } else if(!z2) {
                                                                    break;
                                                                } else {
                                                                    i2--;
                                                                }
                                                            }
                                                            // i4 ends as 1 only when the trimmed text is empty;
                                                            // for "   " the left index runs past the right one
                                                            // and subSequence returns an empty range.
                                                            int i4 = 1;
                                                            if(str.subSequence(i3, i2 + 1).toString().length() != 0) {
                                                                i4 = 0;
                                                            }
                                                            ImageView imageView = ((SearchBarBinding) getBinding().editText).closeIcon;
                                                            if(i4 != 0) {
                                                                // 8 is View.GONE, so an empty or all-blank query
                                                                // removes the close icon from the layout; any other
                                                                // text shows it.
                                                                i = 8;
                                                            }
                                                            imageView.setVisibility(i);
                                                        }

                                                        @Override
                                                        public final void afterTextChanged(Editable s) {
                                                            Intrinsics.checkNotNullParameter(s, "s");
                                                        }
                                                    };
                                                    (((SearchBarBinding) getBinding().editText).queryInput).addTextChangedListener(textWatcher);

                                                    // Only the first category is built with the extra
                                                    // true argument, as eventIndustry is below.
                                                    categories = new RefreshableItemStore();
                                                    ItemList list = categories;
                                                    String s1 = getString(R.string.thoiTrang);
                                                    list.put(new IndustryItem(s1, true));

                                                    ItemList list2 = categories;
                                                    String s2 = getString(R.string.amThuc);
                                                    list2.put(new IndustryItem(s2));

                                                    ItemList list3 = categories;
                                                    String s3 = getString(R.string.vuiChoi);
                                                    list3.put(new IndustryItem(s3));

                                                    ItemList list4 = categories;
                                                    String s4 = getString(R.string.khac);
                                                    list4.put(new IndustryItem(s4));

                                                    RefreshableItemStore items = categories;
                                                    // The adapter is given this store;
                                                    // on(PositionedItem) changes items in the store and
                                                    // then calls notifyDataSetChanged on this adapter.
                                                    adapter = new ShopAdapter(items);

                                                    RecyclerView recyclerView = (RecyclerView) getBinding().txtTitle;
                                                    getBaseContext();
                                                    recyclerView.setLayoutManager(new LinearLayoutManager(0));

                                                    recyclerView = (RecyclerView) getBinding().txtTitle;
                                                    ShopAdapter adapter = getAdapter();
                                                    recyclerView.setAdapter(adapter);

                                                    // Starts the first round with no category chosen.
                                                    selectedIndex = 999;

                                                    String name = getString(R.string.thoiTrang);
                                                    // Post target by default until a round picks another
                                                    // category.
                                                    eventIndustry = new PositionedItem(new IndustryItem(name, true), 0);

                                                    return;
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the resource name of the id still in i goes
        // into the message.
        String s = viewRoot.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }

    /**
     * Clears the SHOW_SEARCH_SHOP flag that onCreate set, creating the shared PrefsStore first if
     * none exists yet.
     */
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

    /**
     * Runs on the main thread for each IndustryItem posted on the bus. A category replaces the
     * current choice only when it has a positive count and a lower position than selectedIndex, so
     * arrival order within a round does not matter: if vuiChoi (2) reports 3, then thoiTrang (0)
     * reports 0 and amThuc (1) reports 5, selectedIndex goes from 999 to 2 to 1 and amThuc is
     * chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(IndustryItem event) {
        Intrinsics.checkNotNullParameter(event, "event");
        pendingSelections++;

        String s1 = getString(R.string.thoiTrang);
        String s2 = getString(R.string.amThuc);
        String s3 = getString(R.string.vuiChoi);
        String s4 = getString(R.string.khac);

        // Keys are matched against the four resource strings, so an event whose key matches none
        // of them still counts toward the round but selects nothing.
        String name = event.getKey();
        if(Intrinsics.areEqual(name, s1) && event.count > 0 && selectedIndex > 0) {
            selectedIndex = 0;
            eventIndustry = new PositionedItem(new IndustryItem(s1, true), selectedIndex);
        }
        if(Intrinsics.areEqual(event.getKey(), s2) && event.count > 0 && 1 < selectedIndex) {
            selectedIndex = 1;
            eventIndustry = new PositionedItem(new IndustryItem(s2, true), selectedIndex);
        }
        if(Intrinsics.areEqual(event.getKey(), s3) && event.count > 0 && 2 < selectedIndex) {
            selectedIndex = 2;
            eventIndustry = new PositionedItem(new IndustryItem(s3, true), selectedIndex);
        }
        if(Intrinsics.areEqual(event.getKey(), s4) && event.count > 0 && 3 < selectedIndex) {
            selectedIndex = 3;
            eventIndustry = new PositionedItem(new IndustryItem(s4, true), selectedIndex);
        }
        // The event is put into the store whether or not it changed the choice.
        categories.put(event);

        // once all four categories have reported, post the first one that has results
        if(pendingSelections == 4) {
            // Only the counter is reset; selectedIndex keeps its value, so in a following round a
            // category can take over only by having a lower position.
            pendingSelections = 0;
            // 999 means no category in the round had a positive count, so the first category is
            // posted by default.
            if(selectedIndex == 999) {
                selectedIndex = 0;
                eventIndustry = new PositionedItem(new IndustryItem(s1, true), selectedIndex);
            }
            EventBusHelper helper;
            // EventBusHelper is a lazily created shared instance, built under a class lock like
            // PrefsStore.
            synchronized (EventBusHelper.class) {
                if(EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                helper = EventBusHelper.instance;
            }
            if(helper != null) {
                // The PositionedItem posted here is the event type that on(PositionedItem)
                // handles.
                helper.post(eventIndustry);
            }
        }
    }

    /**
     * Every IndustryItem in the store is cleared first, so an earlier selection never lingers;
     * then the entry found by the event model's key is set, which does nothing if that key is not
     * in the store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(PositionedItem event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Map<String, ShopItem> items = categories.items;
        if(items != null) {
            for(Map.Entry<String, ShopItem> ele: items.entrySet()) {
                ShopItem item = ele.getValue();
                if(item instanceof IndustryItem) {
                    ((IndustryItem) item).selected = false;
                }
            }
        }
        ShopItem item = (ShopItem) categories.get(event.model.getKey());
        if(item instanceof IndustryItem) {
            ((IndustryItem) item).selected = true;
        }
        // Redraws the whole list because the selection may have changed on two rows.
        getAdapter().notifyDataSetChanged();

        final HomeViewPager viewPager = (HomeViewPager) getBinding().txtError;
        // false switches pages without the scroll animation; the same position then goes to the
        // list's e0.
        viewPager.setCurrentItem(event.position, false);
        ((RecyclerView) getBinding().txtTitle).e0(event.position);
    }

    /**
     * Returns the adapter set in onCreate; throwUninitializedPropertyAccessException always
     * throws, so the return null is never reached.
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
     * Same guard for the view binding, which is filled only once all three required views are
     * found.
     */
    public final ScreenBinding getBinding() {
        if(binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }
}
