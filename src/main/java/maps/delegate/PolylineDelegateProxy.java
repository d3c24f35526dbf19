/*
 * Client proxy for a remote polyline. Each method writes the interface token and its arguments,
 * then sends one fixed transaction code through RemoteProxy. Only equalsRemote and getColor read a
 * reply value, and they recycle that reply themselves.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class PolylineDelegateProxy extends RemoteProxy implements PolylineDelegate {
    public PolylineDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }

    @Override
    public boolean equalsRemote(PolylineDelegate iPolylineDelegate) {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeStrongInterface(obtainRequest, iPolylineDelegate);
        Parcel transactWithReply = transactWithReply(15, obtainRequest);
        boolean z = transactWithReply.readInt() != 0;
        transactWithReply.recycle();
        return z;
    }

    @Override
    public void setGeodesic(boolean isGeodesic) {
        Parcel obtainRequest = obtainRequest();
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        // Booleans are sent as ints: 1 for true, 0 for false.
        obtainRequest.writeInt(isGeodesic ? 1 : 0);
        transactVoid(11, obtainRequest);
    }

    @Override
    public void remove() {
        transactVoid(1, obtainRequest());
    }

    @Override
    public void setColor(int color) {
        Parcel obtainRequest = obtainRequest();
        // The color goes as a raw packed int, and getColor reads the same int form under code 16.
        obtainRequest.writeInt(color);
        transactVoid(7, obtainRequest);
    }

    @Override
    public void setZIndex(float zIndex) {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeFloat(zIndex);
        transactVoid(9, obtainRequest);
    }

    @Override
    public void setWidth(float width) {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeFloat(width);
        transactVoid(5, obtainRequest);
    }

    @Override
    public void clearPattern() {
        Parcel obtainRequest = obtainRequest();
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        obtainRequest.writeInt(0);
        transactVoid(17, obtainRequest);
    }

    @Override
    public int getColor() {
        Parcel transactWithReply = transactWithReply(16, obtainRequest());
        int readInt = transactWithReply.readInt();
        transactWithReply.recycle();
        return readInt;
    }

    @Override
    public void setHoles(List list) {
        Parcel obtainRequest = obtainRequest();
        // writeTypedList needs Parcelable elements and writes a null list as a -1 length marker,
        // so a null holes argument is encoded rather than rejected.
        obtainRequest.writeTypedList(list);
        transactVoid(25, obtainRequest);
    }

    @Override
    public void setPoints(List list) {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeTypedList(list);
        // Points use the same typed-list encoding as setHoles, so the elements must be Parcelable,
        // such as LatLng.
        transactVoid(3, obtainRequest);
    }
}
