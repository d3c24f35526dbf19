/*
 * Binder callback type for polyline clicks, which OnPolylineClickListenerStub implements.
 */
package maps;

import android.os.IInterface;

public interface OnPolylineClickListener extends IInterface {
}
