/*
 * Click listener for a HomeFragment: type 0 opens the search home screen and any other value opens
 * the trend screen. Both go through launchClearTop on the lazily created shared IntentLauncher.
 */
package app.contact;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.IntentLauncher;

import welrerix.retail.myvincom.searchall.SearchHomeActivity;
import welrerix.retail.myvincom.trend.TrendActivity;

public final class SearchTrendClickListener implements View.OnClickListener {

    public final int type;
    public final HomeFragment owner;

    @Override
    public void onClick(View it) {
        IntentLauncher launcher;
        switch (type) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so a click on a detached fragment fails here instead of being skipped.
                Context context = owner.requireContext();
                synchronized (IntentLauncher.class) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(context);
                    }
                    launcher = IntentLauncher.instance;
                }
                if (launcher != null) {
                    launcher.launchClearTop(SearchHomeActivity.class);
                }
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                // Unlike type 0, a detached fragment makes this click do nothing.
                if (owner.getActivity() != null) {
                    FragmentActivity activity = owner.getActivity();
                    // The launcher is created only if no shared one exists; an existing one keeps
                    // the context it was built with.
                    synchronized (IntentLauncher.class) {
                        if (IntentLauncher.instance == null) {
                            IntentLauncher.instance = new IntentLauncher(activity);
                        }
                        launcher = IntentLauncher.instance;
                    }
                    if (launcher != null) {
                        launcher.launchClearTop(TrendActivity.class);
                    }
                }
                return;
            }
        }
    }

    public SearchTrendClickListener(HomeFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
