/*
 * Client-side binder proxy for the remote camera-update factory. It parcels a camera position,
 * sends it across, and returns the remote result as an ObjectWrapper handle, which is the kind of
 * value GoogleMapDelegate.animateCamera takes as its camera update.
 */
package maps;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;

import delegate.ParcelHelper;
import maps.delegate.RemoteProxy;
import dynamic.ObjectWrapper;

public final class CameraUpdateFactoryDelegateProxy extends RemoteProxy implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override // maps.CameraUpdateFactoryDelegate
    public final ObjectWrapper newCameraPosition(CameraPosition cameraPosition) {
        Parcel parcelObtainRequest = obtainRequest();
        ParcelHelper.writeParcelable(parcelObtainRequest, cameraPosition);
        // Transaction code 7 must match the remote factory's numbering for this call, and the
        // reply carries a single strong binder.
        Parcel parcelTransactWithReply = transactWithReply(7, parcelObtainRequest);
        ObjectWrapper objectWrapper = ObjectWrapper.Stub.asInterface(parcelTransactWithReply.readStrongBinder());
        // The reply is recycled only after the binder has been read from it, because a recycled
        // parcel goes back to the pool for reuse.
        parcelTransactWithReply.recycle();
        return objectWrapper;
    }
}
