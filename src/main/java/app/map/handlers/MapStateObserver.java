/*
 * Serves as both a LiveData observer and an activity-result callback for the map activity. The
 * result path starts location listening through the SDK wrapper when permissions come back
 * granted, and shows a long toast otherwise. In onChanged, the mode fixed at construction picks
 * the branch: mode 1 reacts to a non-null value by showing the search header and popping one
 * back-stack entry, and any other mode resets the direction header and hides the detail panel.
 */
package app.map.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;
import com.zalsarex.vhmnavigationsdk.ui.view.InputSearchView;

import java.util.Map;

import vn.syrimex.welrerix.app.R;

public final class MapStateObserver implements Observer, ActivityResultCallback {
    /**
     * Selects the onChanged branch: 1 takes the search-header path, and any other value takes the
     * direction-reset path; onActivityResult ignores it.
     */
    public final int mode;
    public final VHMMapActivity activity;

    @Override
    public final void onActivityResult(Object input) {
        VHMMapActivity activity = this.activity;
        Map result = (Map) input;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // Listening starts only when no value in the result map is FALSE, so an empty map also
        // counts as granted, while a single denied entry shows the toast instead.
        if (!result.containsValue(Boolean.FALSE)) {
            activity.getSdkWrapper().startListen();
        } else {
            Toast.makeText(activity, activity.getString(R.string.sdk_no_location_permission), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onChanged(Object output) {
        switch (this.mode) {
            default: {
                VHMMapActivity activity = this.activity;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // A visibility other than 0 (View.VISIBLE) means the search layout is not shown,
                // so the direction header is made visible and the search input is emptied and
                // unfocused.
                if (((LinearLayout) activity.binding.searchHeader.layoutSearch).getVisibility() != 0) {
                    activity.binding.directionHeader.layoutDirection.setVisibility(View.VISIBLE);
                    ((InputSearchView) activity.binding.searchHeader.inputSearch).clearSearchText();
                    ((InputSearchView) activity.binding.searchHeader.inputSearch).dropSearchFocus();
                }
                activity.binding.detailPanel.layoutDetail.setVisibility(View.GONE);
                activity.hideLayouts();
                ((TextView) activity.binding.directionHeader.textFrom).setText(activity.getResources().getString(R.string.sdk_your_location));
                ((TextView) activity.binding.directionHeader.textTo).setText(activity.getResources().getString(R.string.sdk_choose_your_target));
                ((TextView) activity.binding.directionHeader.textTo).setTextColor(activity.getResources().getColor(R.color.colorBlack40));
                return;
            }
            case 1: {
                VHMMapActivity activity2 = this.activity;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "this$0");
                if (output != null) {
                    activity2.showSearchHeader();
                    // The pop happens only when at least one entry exists; popBackStack is
                    // asynchronous, so the entry is removed after this returns.
                    if (activity2.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        FragmentManager fragmentManager = activity2.getSupportFragmentManager();
                        fragmentManager.popBackStack();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    public MapStateObserver(VHMMapActivity vHMMapActivity, int mode) {
        this.mode = mode;
        this.activity = vHMMapActivity;
    }
}
