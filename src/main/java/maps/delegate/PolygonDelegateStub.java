/*
 * Abstract server-side base for polygons, plus the conversion from a raw binder to a
 * PolygonDelegate.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolygonDelegateStub extends RemoteStub implements PolygonDelegate {
    protected PolygonDelegateStub() {
        super(null);
    }

    /**
     * A null binder gives null, and a local object registered under the polygon descriptor is
     * returned as it is; any other binder is wrapped in a new PolygonDelegateProxy.
     */
    public static PolygonDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
        return queryLocalInterface instanceof PolygonDelegate ? (PolygonDelegate) queryLocalInterface : new PolygonDelegateProxy(iBinder);
    }
}
