/*
 * Forwards polygon operations to a remote delegate over a binder, using the same request and reply
 * pattern as the marker and bitmap proxies. Arguments are written into a request parcel. Methods
 * that return a value read it from the reply parcel and then recycle that parcel. Several methods
 * send a fixed argument in place of a caller value, and none of them keep polygon state locally.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonDelegateProxy extends RemoteProxy implements PolygonDelegate {
    public PolygonDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate");
    }

    @Override
    public boolean isClickable() {
        Parcel transactWithReply = transactWithReply(18, obtainRequest());
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        // The boolean is decoded as true for any nonzero int in the reply.
        boolean z = transactWithReply.readInt() != 0;
        transactWithReply.recycle();
        return z;
    }

    @Override
    public boolean equalsRemote(PolygonDelegate iPolygonDelegate) {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeStrongInterface(obtainRequest, iPolygonDelegate);
        Parcel transactWithReply = transactWithReply(19, obtainRequest);
        boolean z = transactWithReply.readInt() != 0;
        transactWithReply.recycle();
        return z;
    }

    @Override
    public List getHoles() {
        Parcel transactWithReply = transactWithReply(6, obtainRequest());
        // Elements are unmarshalled with the helper's class loader into a raw list, so the list
        // holds whatever parcelable types the reply carries.
        ArrayList readArrayList = transactWithReply.readArrayList(ParcelHelper.CLASS_LOADER);
        transactWithReply.recycle();
        return readArrayList;
    }

    @Override
    public void setGeodesic(boolean isGeodesic) {
        Parcel obtainRequest = obtainRequest();
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        obtainRequest.writeInt(isGeodesic ? 1 : 0);
        transactVoid(15, obtainRequest);
    }

    @Override
    public void clear() {
        Parcel obtainRequest = obtainRequest();
        // A fixed int 0 is the only argument. clearHoles and clearFlag send the same payload under
        // different transaction codes.
        obtainRequest.writeInt(0);
        transactVoid(9, obtainRequest);
    }

    @Override
    public void clearHoles() {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeInt(0);
        transactVoid(11, obtainRequest);
    }

    /**
     * The strokeWidth argument is written and sent to the remote side.
     */
    @Override
    public void setStrokeWidth(float strokeWidth) {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeFloat(strokeWidth);
        transactVoid(7, obtainRequest);
    }

    @Override
    public void setZIndex() {
        Parcel obtainRequest = obtainRequest();
        // The z-index sent is always 0.0f because this method takes no parameter.
        obtainRequest.writeFloat(0.0f);
        transactVoid(13, obtainRequest);
    }

    @Override
    public int getFillColor() {
        Parcel transactWithReply = transactWithReply(20, obtainRequest());
        int readInt = transactWithReply.readInt();
        transactWithReply.recycle();
        return readInt;
    }

    @Override
    public List getPoints() {
        Parcel transactWithReply = transactWithReply(4, obtainRequest());
        // Unlike getHoles, the points are read as a typed list built through LatLng.CREATOR, so
        // each element is a LatLng.
        ArrayList<LatLng> createTypedArrayList = transactWithReply.createTypedArrayList(LatLng.CREATOR);
        transactWithReply.recycle();
        return createTypedArrayList;
    }

    @Override
    public void remove() {
        // Sends an empty request and reads no reply.
        transactVoid(1, obtainRequest());
    }

    @Override
    public void clearFlag() {
        Parcel obtainRequest = obtainRequest();
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        obtainRequest.writeInt(0);
        transactVoid(21, obtainRequest);
    }
}
