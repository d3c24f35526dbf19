/*
 * Click handler that starts a route to one map area, or warns the user when their position can't
 * be used. It keeps the map fragment and the target area it was built with. On each click it asks
 * the fragment's navigation view model whether the location is unknown or in another mall. If so,
 * it shows a two-string toast through the map-state view model. Otherwise it builds a route target
 * from the area's name, floor level and id, starts routing and collapses the main bottom sheet.
 */
package app.map.ui;

import android.view.View;

import app.navigation2.MapStateViewModel;
import app.navigation2.NavigationViewModel;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea;
import com.zalsarex.vhmnavigationsdk.data.entity.router.POIRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import vn.syrimex.welrerix.app.R;

public final class AreaRouteClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final VHMMapFragment fragment;
    public final MapArea area;

    public AreaRouteClick(VHMMapFragment vHMMapFragment, MapArea mapArea) {
        super(1);
        this.fragment = vHMMapFragment;
        this.area = mapArea;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        // A route is attempted only when the position is known and in the same mall; in every
        // other case only the warning toast appears.
        if (this.fragment.getNavigationVM().isLocationUnknown() || !this.fragment.getNavigationVM().isSameShoppingMall()) {
            MapStateViewModel mapStateViewModel = this.fragment.getUiVM();
            String string = this.fragment.getResources().getString(R.string.cannot_found_location);

            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…ng.cannot_found_location)");
            String string2 = this.fragment.getResources().getString(R.string.you_are_out_side_beacon_area);

            Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st…are_out_side_beacon_area)");
            mapStateViewModel.showToast(string, string2);
        } else {
            NavigationViewModel navigationViewModel = this.fragment.getNavigationVM();
            // The third argument, a coordinate, is null here, so the area id is what marks the
            // destination.
            POIRouter pOIRouter = new POIRouter(this.area.getName(), this.area.getFloor().getLevel(), null, this.area.getId());
            navigationViewModel.startRouteTo(pOIRouter);
            // State 4 is BottomSheetBehavior's collapsed state, so the sheet shrinks once the
            // route has been started.
            this.fragment.getMainSheetBehavior().setState(4);
        }
        return Unit.INSTANCE;

    }

}
