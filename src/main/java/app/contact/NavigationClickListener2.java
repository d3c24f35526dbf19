/*
 * Routes a tap on one of several home shortcuts to an activity, choosing by the index given at
 * construction. Index 0 launches ChatbotActivity, 1 launches CenterMainActivity, and any other
 * value launches VoucherActivity. Each branch gets the shared IntentLauncher singleton, creating
 * it from the fragment's current activity under a lock on its class if none exists, and calls
 * launchClearTop. The index 1 branch first reads a saved PROVINCE value from the shared PrefsStore
 * singleton and does nothing when that value is blank.
 */
package app.contact;

import android.view.View;

import app.core.IntentLauncher;
import app.core.PrefsStore;
import app.util.text.PhoneUtils;

import kotlin.jvm.internal.Intrinsics;

import welrerix.retail.myvincom.CenterMainActivity;
import welrerix.retail.myvincom.preferential.ChatbotActivity;
import welrerix.retail.myvincom.voucher.VoucherActivity;

public final class NavigationClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1, such as 2 or -1, falls to the
     * default.
     */
    public final int index;
    public final HomeFragment fragment;

    public NavigationClickListener2(HomeFragment homeFragment, int index) {
        this.index = index;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        IntentLauncher launcher;
        PrefsStore prefs;
        IntentLauncher launcher2;
        IntentLauncher launcher3;
        Class<IntentLauncher> cls = IntentLauncher.class;
        switch (this.index) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                int initialIndex = HomeFragment.INITIAL_INDEX;
                // Fails fast with a null fragment before the activity lookup.
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                androidx.fragment.app.FragmentActivity activity = homeFragment.getActivity();
                // The singleton is only built when absent, so once it exists, the activity fetched
                // here is ignored and the earlier instance is reused.
                synchronized (cls) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(activity);
                    }
                    launcher3 = IntentLauncher.instance;
                }
                if (launcher3 != null) {
                    launcher3.launchClearTop(ChatbotActivity.class);
                    return;
                }
                return;
            case 1:
                HomeFragment homeFragment2 = this.fragment;
                int initialIndex2 = HomeFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
                androidx.fragment.app.FragmentActivity activity2 = homeFragment2.getActivity();
                synchronized (PrefsStore.class) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(activity2);
                    }
                    prefs = PrefsStore.instance;
                }
                // Yields null when no store exists, and the empty default when PROVINCE was never
                // saved.
                String stringOrDefault = prefs != null ? prefs.getStringOrDefault("PROVINCE", "") : null;
                PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
                // The center screen is only opened once a province has been chosen
                if (PhoneUtils.isNotBlank(stringOrDefault)) {
                    androidx.fragment.app.FragmentActivity activity3 = homeFragment2.getActivity();
                    synchronized (IntentLauncher.class) {
                        if (IntentLauncher.instance == null) {
                            IntentLauncher.instance = new IntentLauncher(activity3);
                        }
                        launcher2 = IntentLauncher.instance;
                    }
                    if (launcher2 != null) {
                        launcher2.launchClearTop(CenterMainActivity.class);
                        return;
                    }
                    return;
                }
                return;
            default:
                HomeFragment homeFragment3 = this.fragment;
                int initialIndex3 = HomeFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(homeFragment3, "this$0");
                androidx.fragment.app.FragmentActivity activity4 = homeFragment3.getActivity();
                synchronized (IntentLauncher.class) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(activity4);
                    }
                    launcher = IntentLauncher.instance;
                }
                if (launcher != null) {
                    launcher.launchClearTop(VoucherActivity.class);
                    return;
                }
                return;
        }
    }
}
