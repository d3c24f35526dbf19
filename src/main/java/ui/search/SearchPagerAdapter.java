/*
 * Feeds a ViewPager2 with three pages. Each page is a fresh SearchResultFragment that receives its
 * page position through its arguments.
 */
package ui.search;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import search.SearchResultFragment;

public final class SearchPagerAdapter extends FragmentStateAdapter {
  public SearchPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
    super(fragmentManager, lifecycle);
  }

  @Override public final int getItemCount() {
    return 3;
  }

  @Override public final Fragment createFragment(int position) {
    Fragment fragment = new SearchResultFragment();
    Bundle bundle = new Bundle();
    // Positions run from 0 to 2 because getItemCount returns 3. Each fragment gets its own Bundle.
    bundle.putInt("KEY_ARG_TAB_INDEX", position);
    fragment.setArguments(bundle);
    return fragment;
  }
}
