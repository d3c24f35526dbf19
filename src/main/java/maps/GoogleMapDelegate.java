/*
 * Declares the operations of a remote map. It adds markers, polygons, polylines and ground
 * overlays, each returning the delegate for the new shape, and it clears the map, animates or
 * stops the camera, and reads the camera position and UI settings. It also registers the listeners
 * and callbacks whose stubs in this package turn incoming transactions into calls on the app's map
 * manager. OnMapReadyCallbackStub obtains an instance either as a local interface or by wrapping
 * the binder in GoogleMapDelegateProxy.
 */
package maps;

import android.os.IInterface;

import com.google.android.gms.maps.model.CameraPosition;

import maps.delegate.GroundOverlayDelegate;
import maps.delegate.MarkerDelegate;
import maps.delegate.PolygonDelegate;
import maps.delegate.PolylineDelegate;
import dynamic.ObjectWrapper;
import model.MarkerOptions;
import model.NewsItemModel;
import model.ResultAdapter;
import model.TileOverlayOptions;
import model.UserInfo;

import javax.annotation.Nullable;

public interface GoogleMapDelegate extends IInterface {
    MarkerDelegate addMarker(MarkerOptions markerOptions);

    PolygonDelegate addPolygon(NewsItemModel polygonOptions);

    PolylineDelegate addPolyline(UserInfo polylineOptions);

    GroundOverlayDelegate addGroundOverlay(ResultAdapter groundOverlayOptions);

    void clear();

    /**
     * The camera update is an opaque wrapped handle, such as one returned by
     * CameraUpdateFactoryDelegateProxy.newCameraPosition, and the callback may be null.
     */
    void animateCamera(ObjectWrapper cameraUpdate, int durationMs, @Nullable CancelableCallback cancelableCallback);

    void stopAnimation();

    CameraPosition getCameraPosition();

    /**
     * UiSettingsDelegateProxy is one implementation of the returned type, and it sends each
     * setting as its own transaction.
     */
    UiSettingsDelegate getUiSettings();

    boolean isMyLocationEnabled();

    void setOnCameraMoveStartedListener(@Nullable OnCameraMoveStartedListener onCameraMoveStartedListener);

    void setOnInfoWindowClickListener(@Nullable OnInfoWindowClickListener onInfoWindowClickListener);

    void setOnMapClickListener(@Nullable OnMapClickListener onMapClickListener);

    void setOnMapLoadedCallback(@Nullable OnMapLoadedCallback onMapLoadedCallback);

    void setOnMarkerClickListener(@Nullable OnMarkerClickListener onMarkerClickListener);

    void setOnPolygonClickListener(@Nullable OnPolygonClickListener onPolygonClickListener);

    void setOnPolylineClickListener(@Nullable OnPolylineClickListener onPolylineClickListener);

    boolean setTrafficEnabled(@Nullable TileOverlayOptions tileOverlayOptions);
}
