package app.map.ui;

import android.view.View;

import app.navigation2.SearchViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.ActivityMapBinding;
import vn.syrimex.welrerix.app.R;

public final class MapSwitchHandler extends Lambda implements Function1 {
    public final int mode;
    public final Object target;

    public MapSwitchHandler(Object obj, int i) {
        super(1);
        this.mode = i;
        this.target = obj;
    }


    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                // A non-Number argument here, or a target of the wrong class in any mode, throws
                // ClassCastException.
                int floorLevel = ((Number) obj).intValue();
                ((VHMMapFragment) this.target).isFollowingUser = false;
                ((VHMMapFragment) this.target).isMapMovedByUser = false;
                ((VHMMapFragment) this.target).getFragmentBinding().currentLocationButton.setImageResource(R.drawable.ic_move_to_current_location_no_focus);
                // pendingFloorChange is reached through the MapNavigationFragment type, and it is
                // raised before the preview floor is requested.
                MapNavigationFragment fragment = (VHMMapFragment) this.target;
                fragment.pendingFloorChange = true;
                fragment.getNavigationVM().selectPreviewFloorLevel(floorLevel);
                return Unit.INSTANCE;
            }
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((BottomSheetBehavior) ((VHMMapFragment) this.target).routeSheetBehavior.getValue()).setState(4);
                ((VHMMapFragment) this.target).getUiVM().setMapVisible(true);
                return Unit.INSTANCE;
            default: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                ActivityMapBinding activityBinding = ((VHMMapActivity) this.target).binding;
                // binding and searchVM are late-initialised. A missing binding throws before
                // anything changes. A missing searchVM throws after the empty layout is already
                // hidden.
                if (activityBinding != null) {
                    activityBinding.emptyState.emptyLayout.setVisibility(View.GONE);
                    SearchViewModel searchViewModel = ((VHMMapActivity) this.target).searchVM;
                    if (searchViewModel != null) {
                        searchViewModel.searchStoreByNameOrKeyword(it);
                        return Unit.INSTANCE;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("searchVM");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

}
