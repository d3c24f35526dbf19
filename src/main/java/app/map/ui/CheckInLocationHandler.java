package app.map.ui;

import app.navigation2.FetchCheckInLocationAction;
import app.navigation2.NavigationViewModel;
import app.navigation2.ResetFlagAction;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import location.LocationActionLambda;
import location.LocationFeedbackAction;
import vn.syrimex.welrerix.app.R;

public final class CheckInLocationHandler extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
    public final VHMMapFragment fragment;

    public CheckInLocationHandler(VHMMapFragment vHMMapFragment) {
        super(2);
        this.fragment = vHMMapFragment;
    }


    @Override
    public final Unit invoke(Boolean bool, String nameLocation) {
        // Unboxing throws NullPointerException if the flag arrives as null.
        boolean state = bool.booleanValue();
        Intrinsics.checkNotNullParameter(nameLocation, "nameLocation");
        if (nameLocation.length() == 0) {
            this.fragment.getSaveLocationDialog().setError(this.fragment.getString(R.string.sdk_location_name_empty));
        } else {
            NavigationViewModel navigationViewModel = this.fragment.getNavigationVM();
            LocationFeedbackAction callback = new LocationFeedbackAction(this.fragment, 1);
            LocationActionLambda onComplete = new LocationActionLambda(this.fragment, 1);
            Coordinate coor = navigationViewModel.currentLocationLiveData.getValue();
            // With no coordinate known yet, nothing is sent and no error is shown either.
            if (coor != null) {
                navigationViewModel.getSdk().checkInUserLocation(state, nameLocation, coor.getLat(), coor.getLng(), navigationViewModel.currentFloorLevel, new FetchCheckInLocationAction(navigationViewModel, callback), new ResetFlagAction(navigationViewModel, onComplete));
            }
        }
        return Unit.INSTANCE;
    }

}
