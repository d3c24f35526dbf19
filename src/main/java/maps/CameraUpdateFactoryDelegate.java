/*
 * Declares the single Binder call that turns a CameraPosition into a wrapped camera update object.
 */
package maps;

import android.os.IInterface;

import com.google.android.gms.maps.model.CameraPosition;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
    IObjectWrapper newCameraPosition(CameraPosition cameraPosition);
}
