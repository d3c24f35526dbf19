/*
 * Client side of the camera update factory Binder interface. Each call writes its argument into a
 * request parcel, sends it under a fixed transaction code, and unwraps the binder that comes back
 * in the reply.
 */
package maps;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;

import com.google.android.gms.internal.maps.zzc;
import maps.delegate.RemoteProxy;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdateFactoryDelegateProxy extends RemoteProxy implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override // maps.CameraUpdateFactoryDelegate
    public final IObjectWrapper newCameraPosition(CameraPosition cameraPosition) {
        Parcel parcelObtainRequest = obtainRequest();
        zzc.writeParcelable(parcelObtainRequest, cameraPosition);
        // Transaction code 7 selects the remote method. The reply parcel holds a strong binder,
        // which is wrapped as an IObjectWrapper.
        Parcel parcelTransactWithReply = transactWithReply(7, parcelObtainRequest);
        IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(parcelTransactWithReply.readStrongBinder());
        // The reply is recycled only after its binder has been read out.
        parcelTransactWithReply.recycle();
        return objectWrapper;
    }
}
