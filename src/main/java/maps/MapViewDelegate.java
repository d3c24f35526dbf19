/*
 * Declares the contract for a remote map view: set-up from a wrapped object, optional
 * GoogleMapOptions and a bundle, creation of the view, an asynchronous map request, and the host
 * lifecycle events to forward.
 */
package maps;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.maps.GoogleMapOptions;

import dynamic.ObjectWrapper;

import javax.annotation.Nullable;

public interface MapViewDelegate extends IInterface {
    /**
     * The map is not returned here but delivered later to the callback; an OnMapReadyCallbackStub
     * subclass is one such callback.
     */
    void getMapAsync(OnMapReadyCallback onMapReadyCallback);

    void initialize(ObjectWrapper objectWrapper, @Nullable GoogleMapOptions googleMapOptions, Bundle bundle);

    ObjectWrapper onCreateView(ObjectWrapper objectWrapper, ObjectWrapper objectWrapper2, Bundle bundle);

    void onCreate(Bundle bundle);

    void onDestroy();

    void onEnterAmbient();

    void onLowMemory();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle bundle);

    void onStart();

    void onStop();
}
