/*
 * Holds the root, tab strip and pager as the caller passes them; it does no lookups or null
 * checks, and getRoot returns the RelativeLayout root.
 */
package ui;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_vhm_main: the tab strip above the map pages.
 */
public final class TabPagerBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabPagerBinding(RelativeLayout root, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
