package app.location;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;

import app.mall.LocationUpdateCallback;
import app.screens.AppActionDispatcher;
import app.screens.AppTaskDispatcher;

/**
 * Starts fused location updates after checking the device's location settings: when the settings
 * allow a high-accuracy request the updates go to locationCallback (AppTaskDispatcher), and when the
 * check is over the listener hears of it (AppActionDispatcher).
 */
public final class LocationHelper {

    /** Told when a settings check has finished, whatever its outcome. */
    public interface Listener {
        void onFinished();
    }

    public final Context context;
    public final FusedLocationProviderClient locationClient;
    public LocationUpdateCallback locationCallback;
    public LocationRequest mLocationRequest;
    public Listener listener;
    public boolean isRequesting;

    public LocationHelper(Context context, LocationUpdateCallback locationCallback, Listener listener) {
        this.context = context;
        this.locationCallback = locationCallback;
        this.listener = listener;
        this.locationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /** Asks for updates every 10 s; a check already running is not started again. */
    public final void requestLocationUpdates() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        mLocationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L).build();
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest).build();
        LocationServices.getSettingsClient(context).checkLocationSettings(settingsRequest)
                .addOnSuccessListener(new AppTaskDispatcher(this, 0))
                .addOnCompleteListener(new AppActionDispatcher(this, 0));
    }
}
