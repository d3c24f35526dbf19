/*
 * Declares the marker operations reachable over binder: position, icon, anchor, rotation,
 * visibility, z-index, alpha, index, info window hiding, removal and remote equality.
 */
package maps.delegate;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

import javax.annotation.Nullable;

public interface MarkerDelegate extends IInterface {
    boolean equalsRemote(MarkerDelegate iMarkerDelegate);

    float getAlpha();

    int getIndex();

    LatLng getPosition();

    void hideInfoWindow();

    void remove();

    void setAnchor(float f);

    void setIcon(@Nullable IObjectWrapper iObjectWrapper);

    void setPosition(LatLng latLng);

    void setRotation(float f);

    void setVisible(boolean z);

    void setZIndex(float f);
}
