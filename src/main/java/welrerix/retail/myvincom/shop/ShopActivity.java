/*
 * Builds the shop screen by inflating its layout by hand and checking for four required child
 * views: the included toolbar, the tab strip, the empty-list text and the pager. All four must
 * exist before anything is shown. Otherwise the id being searched when a lookup failed is turned
 * into its resource name and thrown as a NullPointerException. When all are found, the root
 * becomes the content view, the toolbar gets its title, back and search handlers, and the tab
 * strip is linked to a pager holding four fragments. The tab order here is fashion, entertainment,
 * food, other.
 */
package welrerix.retail.myvincom.shop;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.base.BaseActivity;

import layouts.ToolbarBinding;

import app.shop.ShopListFragment2;
import app.shop.ShopListFragment3;
import app.shop.ShopEntertainmentFragment;
import app.shop.ShopListFragment;

import app.clicks.NavigationClickListener;
import app.clicks.ClickDispatcher2;
import app.search2.FragmentTabAdapter;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import vn.syrimex.welrerix.app.R;

public final class ShopActivity extends BaseActivity {
    public static final int INITIAL_TAB = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConstraintLayout constraintLayout;
        // Inflated with no parent and not attached; the root is attached through setContentView
        // once every child has been found.
        final View viewRoot = getLayoutInflater().inflate(R.layout.activity_shop, null, false);
        // The variable holds the id of the view being looked up at each step. On failure it still
        // names the first view that was not found.
        int i = R.id.includeToolbar;
        {
            View view = ViewBindings.findChildViewById(viewRoot, i);
            if(view != null) {
                ToolbarBinding includeToolbar = ToolbarBinding.bind(view);
                i = R.id.tabLayout;
                {
                    view = (TabLayout) ViewBindings.findChildViewById(viewRoot, i);
                    if(view != null) {
                        TabLayout tabLayout = (TabLayout) view;

                        // This view must be present for the layout to be accepted, but only its
                        // presence is checked; the found view is not kept.
                        i = R.id.txtListEmpty;
                        {
                            view = (TextView) ViewBindings.findChildViewById(viewRoot, i);
                            if(view != null) {

                                i = R.id.viewPager;
                                {
                                    view = ViewBindings.findChildViewById(viewRoot, i);
                                    if(view != null) {
                                        ViewPager viewPager = (ViewPager) view;
                                        // The root of this layout is cast to ConstraintLayout. A
                                        // root of another type would fail here with a
                                        // ClassCastException rather than the missing-view error.
                                        constraintLayout = (ConstraintLayout) viewRoot;

                                        setContentView(constraintLayout);
                                        includeToolbar.toolbar.setNavigationOnClickListener(new ClickDispatcher2(this, 15));
                                        includeToolbar.toolbarTitle.setText(getResources().getString(R.string.shop));
                                        includeToolbar.imgSearch.setOnClickListener(new NavigationClickListener(this, 15));

                                        // The strip is linked before the pager has an adapter.
                                        // TabLayout follows adapter changes on a linked pager, so
                                        // the tabs are built from the page titles once the adapter
                                        // is set below.
                                        tabLayout.setupWithViewPager(viewPager);

                                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                                        FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(supportFragmentManager);

                                        final ShopListFragment2 fashionFragment = new ShopListFragment2();
                                        Resources resources = getResources();
                                        String string = resources.getString(R.string.thoiTrang);
                                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.thoiTrang)");
                                        pagerAdapter.addFragment(fashionFragment, string);

                                        final ShopEntertainmentFragment entertainmentFragment = new ShopEntertainmentFragment();
                                        resources = getResources();
                                        String vuiChoi = resources.getString(R.string.vuiChoi);
                                        Intrinsics.checkNotNullExpressionValue(vuiChoi, "resources.getString(R.string.vuiChoi)");
                                        pagerAdapter.addFragment(entertainmentFragment, vuiChoi);

                                        final ShopListFragment shopListFragment = new ShopListFragment();
                                        resources = getResources();
                                        // The same local is reused for each later tab title.
                                        vuiChoi = resources.getString(R.string.amThuc);
                                        Intrinsics.checkNotNullExpressionValue(vuiChoi, "resources.getString(R.string.amThuc)");
                                        pagerAdapter.addFragment(shopListFragment, vuiChoi);

                                        final ShopListFragment3 otherFragment = new ShopListFragment3();
                                        resources = getResources();
                                        vuiChoi = resources.getString(R.string.khac);
                                        Intrinsics.checkNotNullExpressionValue(vuiChoi, "resources.getString(R.string.khac)");
                                        pagerAdapter.addFragment(otherFragment, vuiChoi);

                                        // Setting the adapter last means all four fragments and
                                        // their titles are in place when the pager and the linked
                                        // tabs first read it.
                                        viewPager.setAdapter(pagerAdapter);

                                        // Returning here skips the failure path, which is reached
                                        // only when one of the nested lookups finds no view.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if the tab strip is absent, the variable still holds R.id.tabLayout, and
        // the message ends with that id's full resource name.
        String s = viewRoot.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }
}
