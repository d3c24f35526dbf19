// Stand-in for Play services location's entry point (a Robolectric shadow of
// com.google.android.gms.location.LocationServices, registered for the run in robolectric.properties):
// the fused client is StandInFusedLocationClient over Android's LocationManager; the location settings
// check succeeds when the GPS provider is on, and fails with RESOLUTION_REQUIRED (6) when it is off.
package standin.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Hands out StandInFusedLocationClient as the fused client, and a settings client whose check
 * looks only at whether the GPS provider is on.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new StandInFusedLocationClient(context);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new StandInFusedLocationClient(activity);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        return settings(context);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        return settings(activity);
    }

    private static SettingsClient settings(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return new SettingsClient() {
            @Override
            public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
                boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!gps) {
                    // The request's contents are ignored, and unlike Play services, whose
                    // RESOLUTION_REQUIRED failure is a ResolvableApiException that can open the
                    // settings dialog, this is a plain ApiException.
                    return Tasks.forException(new ApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "location is off")));
                }
                LocationSettingsStates states = new LocationSettingsStates(true, true, false, true, true, false);
                return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
            }

            @Override
            public Task<Boolean> isGoogleLocationAccuracyEnabled() {
                return Tasks.forResult(Boolean.TRUE);
            }

            @Override
            public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
                return null;
            }
        };
    }
}
