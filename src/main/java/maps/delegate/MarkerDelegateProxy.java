/*
 * Forwards marker operations over a binder to a remote delegate, named by the descriptor passed to
 * the base class. Setters write their arguments into a fresh request parcel and send it without
 * reading a reply. Getters send an empty request, read one value from the reply and recycle it
 * before returning. Each method is a separate transaction, and no marker state is kept on this
 * side.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import wrapper.ObjectWrapper;

public final class MarkerDelegateProxy extends RemoteProxy implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public boolean equalsRemote(MarkerDelegate other) {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeStrongInterface(obtainRequest, other);
        Parcel transactWithReply = transactWithReply(16, obtainRequest);
        // Any nonzero int in the reply counts as true. The value must be read before the reply is
        // recycled.
        boolean readInt = transactWithReply.readInt() != 0;
        transactWithReply.recycle();
        return readInt;
    }

    @Override
    public void setVisible(boolean isVisible) {
        Parcel obtainRequest = obtainRequest();
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        // Booleans travel as ints, 1 for true and 0 for false, which matches how replies are
        // decoded with != 0.
        obtainRequest.writeInt(isVisible ? 1 : 0);
        transactVoid(14, obtainRequest);
    }

    @Override
    public void setPosition(LatLng latLng) {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeParcelable(obtainRequest, latLng);
        transactVoid(3, obtainRequest);
    }

    @Override
    public void setZIndex(float zIndex) {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeFloat(zIndex);
        transactVoid(27, obtainRequest);
    }

    @Override
    public void setRotation(float rotation) {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeFloat(rotation);
        transactVoid(22, obtainRequest);
    }

    @Override
    public void setIcon(ObjectWrapper iObjectWrapper) {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeStrongInterface(obtainRequest, iObjectWrapper);
        transactVoid(18, obtainRequest);
    }

    @Override
    public void setAnchor(float anchorV) {
        Parcel obtainRequest = obtainRequest();
        // The first float is always 0.5, so only the second anchor coordinate comes from the
        // caller. For example, anchorV 1.0 puts 0.5 and then 1.0 into the parcel.
        obtainRequest.writeFloat(0.5F);
        obtainRequest.writeFloat(anchorV);
        transactVoid(19, obtainRequest);
    }

    @Override
    public float getAlpha() {
        Parcel transactWithReply = transactWithReply(23, obtainRequest());
        float readFloat = transactWithReply.readFloat();
        transactWithReply.recycle();
        return readFloat;
    }

    @Override
    public int getIndex() {
        Parcel transactWithReply = transactWithReply(17, obtainRequest());
        int readInt = transactWithReply.readInt();
        transactWithReply.recycle();
        return readInt;
    }

    @Override
    public LatLng getPosition() {
        Parcel transactWithReply = transactWithReply(4, obtainRequest());
        // The helper decodes the position through LatLng.CREATOR before the reply is recycled.
        LatLng latLng = (LatLng) ParcelHelper.readParcelable(transactWithReply, LatLng.CREATOR);
        transactWithReply.recycle();
        return latLng;
    }

    @Override
    public void remove() {
        transactVoid(1, obtainRequest());
    }

    @Override
    public void hideInfoWindow() {
        Parcel obtainRequest = obtainRequest();
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        // The only argument sent is a fixed int 0, not any value from the caller.
        obtainRequest.writeInt(0);
        transactVoid(20, obtainRequest);
    }
}
