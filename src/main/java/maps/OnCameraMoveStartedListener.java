/*
 * Binder callback type that OnCameraMoveStartedListenerStub implements for camera-move-start
 * events.
 */
package maps;

import android.os.IInterface;

public interface OnCameraMoveStartedListener extends IInterface {
}
