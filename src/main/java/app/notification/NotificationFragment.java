/*
 * onCreateView wires the header buttons and a three-page ViewPager2, whose tabs are labelled from
 * TAB_TITLES by a TabLayoutMediator. Each onResume reads the "LOGIN" flag from PrefsStore and
 * shows either the lists or the register prompt. Rechecking on every resume lets the view switch
 * when the user returns after signing in or out. The click handlers are dispatcher objects chosen
 * by case number, so their actions live in those dispatchers.
 */
package app.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.base.BaseFragment;
import app.clicks.ActionClickListener;
import app.clicks.ClickDispatcher;
import app.core.PrefsStore;
import app.notify.NotifyEventFragment;
import app.notify.PromoNotifyFragment;
import app.notify.TrendNotifyFragment;
import vn.syrimex.welrerix.app.R;

/**
 * Notifications tab of MainActivity: the news, promotion and trend notification lists in three
 * tabs, with search and settings in its header. A signed-out user sees an invitation to register
 * instead of the lists.
 */
public final class NotificationFragment extends BaseFragment {
    public static final int defaultIndex = 0;
    /**
     * The array length sets the page count, and its order must match createFragment's positions: 0
     * news, 1 promotion, 2 trend.
     */
    private static final int[] TAB_TITLES = {R.string.news, R.string.promo, R.string.trend};

    public View notifyContent;
    public View loginContainer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_notification, container, false);
        notifyContent = root.findViewById(R.id.notifyContent);
        loginContainer = root.findViewById(R.id.loginContainer);
        root.findViewById(R.id.imgSearch).setOnClickListener(new ActionClickListener(this, 10));
        root.findViewById(R.id.imgSetting).setOnClickListener(new ClickDispatcher(this, 12));
        root.findViewById(R.id.btnRegister).setOnClickListener(new app.ui.listeners.ClickDispatcher(this, 10));

        ViewPager2 viewPager = root.findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Any position other than 0 or 1 yields the trend list.
                if (position == 0) return new NotifyEventFragment();
                if (position == 1) return new PromoNotifyFragment();
                return new TrendNotifyFragment();
            }

            @Override
            public int getItemCount() {
                return TAB_TITLES.length;
            }
        });
        TabLayout tabLayout = root.findViewById(R.id.tabLayout);
        // attach keeps tab selection and page swipes in step; setText is given a string resource
        // id.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(TAB_TITLES[position])).attach();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        PrefsStore prefs = PrefsStore.getInstance(requireContext());
        // A missing PrefsStore counts as signed out.
        boolean loggedIn = prefs != null && prefs.getBooleanOrDefault("LOGIN", false);
        notifyContent.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        loginContainer.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
    }
}
