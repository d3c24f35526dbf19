package app.map.ui;

import android.view.View;

import app.navigation2.MapStateViewModel;
import app.navigation2.NavigationViewModel;
import app.navigation2.DebugModeCommandContinuation;
import app.navigation2.TestingViewModel;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import vn.syrimex.welrerix.app.R;

public final class LocationButtonClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final VHMMapFragment fragment;

    public LocationButtonClick(VHMMapFragment vHMMapFragment) {
        super(1);
        this.fragment = vHMMapFragment;
    }

    @Override
    public final Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (!this.fragment.getNavigationVM().isLocationUnknown() && this.fragment.getNavigationVM().isSameShoppingMall()) {
            // Only following with no manual move leads to compass mode. A second click in compass
            // mode, or a map that isn't following, takes the else branch and recenters.
            if (this.fragment.isFollowingUser && !this.fragment.isMapMovedByUser) {
                this.fragment.isMapMovedByUser = true;
                this.fragment.getFragmentBinding().currentLocationButton.setImageResource(R.drawable.ic_move_to_current_location_compass);
                Coordinate coordinate = this.fragment.getNavigationVM().currentLocationLiveData.getValue();
                if (coordinate != null) {
                    // The zoom argument is null here, while the zoom callback passes the map's
                    // current zoom.
                    this.fragment.getMapController().showMarkerAt(null, coordinate);
                }
            } else {
                this.fragment.getFragmentBinding().currentLocationButton.setImageResource(R.drawable.ic_move_to_current_location);
                this.fragment.moveCameraToCurrentFloor();
                this.fragment.isFollowingUser = true;
                this.fragment.isMapMovedByUser = false;
            }
        }
        // This is the inverse of the first condition, so a click gets either the mode change or
        // the warning toast, never both.
        if (this.fragment.getNavigationVM().isLocationUnknown() || !this.fragment.getNavigationVM().isSameShoppingMall()) {
            MapStateViewModel mapStateViewModel = this.fragment.getUiVM();
            String string = this.fragment.getResources().getString(R.string.cannot_found_location);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…ng.cannot_found_location)");
            String string2 = this.fragment.getResources().getString(R.string.you_are_out_side_beacon_area);
            Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st…are_out_side_beacon_area)");
            mapStateViewModel.showToast(string, string2);
        }
        TestingViewModel testingViewModel = this.fragment.testVM;
        if (testingViewModel == null) {
            // testVM is a late-initialised property, so reading it before setup throws here; the
            // throw null below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("testVM");
            throw null;
        }
        // more than six taps within ten seconds of the long press launch the test task; counting ends after twenty seconds
        if (testingViewModel.isTapCounting) {
            testingViewModel.tapCount++;
            // Example, if tapCount starts at 0: a seventh tap 8 seconds after tapStartTime
            // launches the command and stops counting. A tap 21 seconds in, without the launch
            // having happened, only stops counting.
            if (System.currentTimeMillis() - testingViewModel.tapStartTime < 10000L && testingViewModel.tapCount > 6) {
                testingViewModel.isTapCounting = false;
                // The debug command runs on the default dispatcher in the test view model's scope,
                // so it stays off the main thread.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(testingViewModel), kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DebugModeCommandContinuation(testingViewModel, null));
            } else if (System.currentTimeMillis() - testingViewModel.tapStartTime >= 20000L) {
                testingViewModel.isTapCounting = false;
            }
        }
        NavigationViewModel navigationViewModel = this.fragment.getNavigationVM();
        // This reads the flag after the branches above, so it holds the state this click has just
        // set.
        boolean movedByUser = this.fragment.isMapMovedByUser;
        // The walked track feeds the heading only while the map has not been turned to the compass.
        navigationViewModel.getSensorCalculator().tracking = !movedByUser;
        return Unit.INSTANCE;
    }
}
