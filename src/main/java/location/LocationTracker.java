package location;

import android.app.Activity;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import app.beacon.AppTaskHandler;

/**
 * Checks that the device's location settings suit a location request. A failure that the user can
 * resolve opens the system's settings dialog (request code 1) and one that cannot be changed turns
 * settingsChangeAvailable off (AppTaskHandler.onFailure); the listener hears the status after every
 * check.
 */
public final class LocationTracker {

    /** Told whether the location settings are satisfied. */
    public interface Listener {
        void onStatusChanged(boolean status);
    }

    public final Activity activity;
    /** False once the settings were reported as impossible to change (status 8502). */
    public boolean settingsChangeAvailable = true;
    /** True when the last check found the settings satisfied. */
    public boolean status;
    public Listener listener;

    public LocationTracker(Activity activity) {
        this.activity = activity;
    }

    public final void checkSettings(LocationRequest request) {
        this.status = false;
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(request).build();
        LocationServices.getSettingsClient(this.activity).checkLocationSettings(settingsRequest)
                .addOnSuccessListener(this.activity, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse response) {
                        LocationTracker.this.status = true;
                        if (LocationTracker.this.listener != null) {
                            LocationTracker.this.listener.onStatusChanged(true);
                        }
                    }
                })
                .addOnFailureListener(this.activity, new AppTaskHandler(this, 0));
    }
}
