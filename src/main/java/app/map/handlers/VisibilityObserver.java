/*
 * Shows or hides the route panel's status layout according to a Boolean value.
 */
package app.map.handlers;

import android.view.View;

import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.ActivityMapBinding;

public final class VisibilityObserver extends Lambda implements Function1 {
    public final VHMMapActivity activity;

    public VisibilityObserver(VHMMapActivity holder) {
        super(1);
        this.activity = holder;
    }

    @Override
    public final Object invoke(Object o1) {
        Boolean bool2 = (Boolean) o1;
        // A null value leaves the layout's visibility unchanged.
        if (bool2 != null) {
            VHMMapActivity holder = this.activity;
            bool2.booleanValue();
            boolean booleanValue = bool2;
            ActivityMapBinding activityMapBinding = holder.binding;
            if (activityMapBinding != null) {
                // A false value gives GONE, not INVISIBLE, so the status layout also gives up its
                // space in the panel.
                activityMapBinding.routePanel.statusLayout.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
