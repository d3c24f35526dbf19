/*
 * Declares four no-argument setters that change the compass and gesture settings on the remote
 * map.
 */
package maps;

import android.os.IInterface;

public interface UiSettingsDelegate extends IInterface {
    void setCompassEnabled();

    void setRotateGesturesEnabled();

    void setTiltGesturesEnabled();

    void setZoomGesturesEnabled();
}
