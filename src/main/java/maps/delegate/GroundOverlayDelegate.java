/*
 * Declares the ground overlay calls: remote equality, z-index query and removal.
 */
package maps.delegate;

import android.os.IInterface;

public interface GroundOverlayDelegate extends IInterface {
    boolean equalsRemote(GroundOverlayDelegate groundOverlayDelegate);

    int getZIndex();

    void remove();
}
