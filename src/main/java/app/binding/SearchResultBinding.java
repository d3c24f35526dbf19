/*
 * Holds the data-binding views for the search result screen, with final fields for the drawer, tab
 * layout, view pager, filter image and the bindings of the header and filter menu. The constructor
 * passes the root view to ViewDataBinding and then assigns each field once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the search result screen. It holds the drawer, the tab pager, the filter button and
 * two included layouts.
 */
public abstract class SearchResultBinding extends ViewDataBinding {
  public static final int NONE;

  public final RelativeLayout layoutRoot;

  public final EmptyBaseBinding searchHeader;

  public final ImageView imgFilter;

  public final DrawerLayout drawerLayout;

  public final FilterMenuBinding filterMenu;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  static {
    NONE = 0;
  }

  public SearchResultBinding(Object _bindingComponent, View _root,
      RelativeLayout layoutRoot, EmptyBaseBinding searchHeader, ImageView imgFilter,
      DrawerLayout drawerLayout, FilterMenuBinding filterMenu, TabLayout tabLayout,
      ViewPager viewPager) {
    // The third argument is the count of local fields that ViewDataBinding tracks for observable
    // changes, so this binding tracks one.
    super(_bindingComponent, _root, 1);
    this.layoutRoot = layoutRoot;
    this.searchHeader = searchHeader;
    this.imgFilter = imgFilter;
    this.drawerLayout = drawerLayout;
    this.filterMenu = filterMenu;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
