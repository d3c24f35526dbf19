package maps;

import android.os.IInterface;

import com.google.android.gms.maps.model.CameraPosition;

import dynamic.ObjectWrapper;

/**
 * Binder interface that builds camera updates from a camera position.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {
    ObjectWrapper newCameraPosition(CameraPosition cameraPosition);
}
