/*
 * Abstract server-side base for polylines, plus the conversion from a raw binder to a
 * PolylineDelegate.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolylineDelegateStub extends RemoteStub implements PolylineDelegate {
    protected PolylineDelegateStub() {
        super(null);
    }

    /**
     * A null binder gives null, and a local object registered under the polyline descriptor is
     * returned directly; any other binder is wrapped in a new PolylineDelegateProxy.
     */
    public static PolylineDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
        return queryLocalInterface instanceof PolylineDelegate ? (PolylineDelegate) queryLocalInterface : new PolylineDelegateProxy(iBinder);
    }
}
