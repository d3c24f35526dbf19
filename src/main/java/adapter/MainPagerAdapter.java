package adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.map.ui.VHMMapFragment;
import location.LocationManagerFragment;

/**
 * Pages of the map screen: 0 the indoor map, 1 the saved locations (parking among them). Both
 * pages get the map screen's arguments (route to a store / to the parking spot).
 */
public final class MainPagerAdapter extends FragmentStateAdapter {
    public final Bundle arguments;

    public MainPagerAdapter(Bundle arguments, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.arguments = arguments;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = position == 0 ? new VHMMapFragment() : new LocationManagerFragment();
        fragment.setArguments(new Bundle(arguments));
        return fragment;
    }
}
