/*
 * A one-argument Kotlin function that takes route data and fills the map activity's route header
 * with the start and end names. If the search layout is not visible, it first shows the route
 * container, clears the search text and hides the keyboard. Whenever the route data is non-null,
 * it then hides the route panel, calls hideLayouts on the activity and writes the names. Every
 * read of binding is followed by a check that throws, because binding is a late-initialised field
 * that must be set before this runs.
 */
package app.map.handlers;

import android.view.View;
import android.widget.TextView;

import com.zalsarex.vhmnavigationsdk.data.entity.router.MapRouterData;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;
import com.zalsarex.vhmnavigationsdk.ui.view.InputSearchView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.ActivityMapBinding;
import vn.syrimex.welrerix.app.R;

public final class RouteDataObserver extends Lambda implements Function1 {
    public final VHMMapActivity activity;

    public RouteDataObserver(VHMMapActivity holder) {
        super(1);
        this.activity = holder;
    }

    @Override
    public final Object invoke(Object o) {
        MapRouterData mapRouterData2 = (MapRouterData) o;
        // Null route data changes nothing, and the function still returns Unit.
        if (mapRouterData2 != null) {
            VHMMapActivity holder = this.activity;
            String startName = mapRouterData2.getStartName();
            String endName = mapRouterData2.getEndName();
            ActivityMapBinding activityMapBinding = holder.binding;
            if (activityMapBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // A visibility other than 0 (View.VISIBLE) means the search layout is INVISIBLE or
            // GONE. Only then is the route header switched on and the search input reset.
            if (activityMapBinding.searchHeader.layoutSearch.getVisibility() != 0) {
                ActivityMapBinding activityMapBinding2 = holder.binding;
                if (activityMapBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMapBinding2.routeHeader.routeContainer.setVisibility(View.VISIBLE);

                ActivityMapBinding activityMapBinding3 = holder.binding;
                if (activityMapBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMapBinding3.searchHeader.inputSearch.clearSearchText();

                ActivityMapBinding activityMapBinding4 = holder.binding;
                if (activityMapBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((InputSearchView) activityMapBinding4.searchHeader.inputSearch).hideKeyboard();
            }

            ActivityMapBinding activityMapBinding5 = holder.binding;
            if (activityMapBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The route panel is hidden whether or not the header block above ran.
            activityMapBinding5.routePanel.panelContainer.setVisibility(View.GONE);

            // hideLayouts runs after the panel is hidden and before the names are written.
            holder.hideLayouts();

            // The start name "KEY_START_FROM_USER" marks the user's own position and is shown as
            // the localised your-location text. Any other start name is shown unchanged.
            ActivityMapBinding activityMapBinding6 = holder.binding;
            if (activityMapBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) activityMapBinding6.routeHeader.txtStartName)
                    .setText(Intrinsics.areEqual(startName, "KEY_START_FROM_USER")
                    ? holder.getResources().getString(R.string.sdk_your_location) : startName);

            ActivityMapBinding activityMapBinding7 = holder.binding;
            if (activityMapBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) activityMapBinding7.routeHeader.txtEndName).setText(endName);

            // The check has the same effect as the earlier ones, with its branches swapped; the
            // end name is coloured black on every call.
            ActivityMapBinding activityMapBinding8 = holder.binding;
            if (activityMapBinding8 != null) {
                ((TextView) activityMapBinding8.routeHeader.txtEndName)
                        .setTextColor(holder.getResources().getColor(R.color.colorBlack));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Unit is returned because the Kotlin function type needs a value, and the result carries
        // no information.
        return Unit.INSTANCE;
    }
}
