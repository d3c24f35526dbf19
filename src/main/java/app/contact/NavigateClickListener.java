/*
 * Click listener for a HomeFragment whose type selects the action: 0 sends the navigation wrapper
 * to the saved location of the stored center, and any other value opens the preferential screen.
 * The same type number therefore means a different action here than in MenuClickListener.
 */
package app.contact;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper;

import app.core.IntentLauncher;
import app.core.PrefsStore;

import welrerix.retail.myvincom.preferential.PreferentialActivity;

public final class NavigateClickListener implements View.OnClickListener {

    public final int type;
    public final HomeFragment owner;

    @Override
    public void onClick(View it) {
        int centerId = 0;
        switch (type) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                // Skipped when the fragment is detached or has no navigationWrapper.
                if (owner.getActivity() != null) {
                    VHMNavigationSDKWrapper navigationWrapper = owner.navigationWrapper;
                    if (navigationWrapper != null) {
                        Context context = owner.getContext();
                        PrefsStore store;
                        synchronized (PrefsStore.class) {
                            if (PrefsStore.instance == null) {
                                PrefsStore.instance = new PrefsStore(context);
                            }
                            store = PrefsStore.instance;
                        }
                        if (store != null) {
                            // CENTER_ID is parsed as a decimal int; when the store holds no value,
                            // the call is made with 0.
                            String storedId = store.getString("CENTER_ID");
                            if (storedId != null) {
                                centerId = Integer.parseInt(storedId);
                            }
                        }
                        navigationWrapper.navigateToSavedLocation(centerId);
                    }
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentActivity activity = owner.getActivity();
                IntentLauncher launcher;
                // Reuses the shared launcher and creates it from this activity only when none
                // exists yet; that activity is null if the fragment is detached.
                synchronized (IntentLauncher.class) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(activity);
                    }
                    launcher = IntentLauncher.instance;
                }
                if (launcher != null) {
                    launcher.launchClearTop(PreferentialActivity.class);
                }
                return;
        }
    }

    public NavigateClickListener(HomeFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
