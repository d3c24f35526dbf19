/*
 * Builds the voucher wallet screen. A toolbar's back arrow finishes the activity, and a two-page
 * ViewPager2 is joined to a TabLayout by TabLayoutMediator. Page 0 and tab 0 are the unused
 * vouchers, page 1 the used ones. The adapter and the tab labeler both branch on position == 0, so
 * they must change together if pages are added or reordered.
 */
package welrerix.retail.myvincom.voucher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.base.BaseActivity;
import app.voucher.ui.UnusedVoucherListFragment;
import app.voucher.ui.UsedVoucherListFragment;
import vn.syrimex.welrerix.app.R;

/**
 * The voucher wallet: two tabs, the vouchers still to use and the used ones.
 */
public final class VoucherActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);

        // The included toolbar layout is both the Toolbar itself and the parent of the title and
        // search views, so those children are looked up on it.
        View toolbarView = findViewById(R.id.includeToolbar);
        ((Toolbar) toolbarView).setNavigationOnClickListener(v -> finish());
        ((TextView) toolbarView.findViewById(R.id.txtToolbarTitle)).setText(R.string.voucher_wallet);
        ((ImageView) toolbarView.findViewById(R.id.imgSearch)).setVisibility(View.GONE);

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // FragmentStateAdapter may call this again for a page it dropped, so a new
                // fragment is returned each time rather than a kept one.
                return position == 0 ? new UnusedVoucherListFragment() : new UsedVoucherListFragment();
            }

            @Override
            public int getItemCount() {
                // Fixed at two; any position other than 0 falls to the used list in both the
                // adapter and the tab labels.
                return 2;
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // attach() needs the adapter already set on the pager, so it has to come after setAdapter
        // above.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) ->
                tab.setText(position == 0 ? R.string.voucher_unused : R.string.voucher_used)).attach();
    }
}
