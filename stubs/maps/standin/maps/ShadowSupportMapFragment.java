/*
 * Stand-in for the Google Maps renderer (see StandInGoogleMap): a Robolectric shadow of
 * play-services-maps' SupportMapFragment whose getMapAsync answers, on the main thread as the
 * library does, with a GoogleMap over this fragment's StandInGoogleMap. The fragment's other
 * calls run the library's own code, which finds no Maps module here and draws nothing.
 * Registered by the tests that open the map screen (@Config(shadows = ShadowSupportMapFragment.class)).
 */
package standin.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {
    /** The map drawn into by this fragment; made on its first getMapAsync. */
    public StandInGoogleMap standIn;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (standIn == null) standIn = new StandInGoogleMap();
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(standIn.map));
    }
}
