/*
 * Turns the remote map-ready transaction into a GoogleMapDelegate and passes it, inside a
 * MapReadyEvent, to the owner of this MapReadyImpl.
 */
package maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import delegate.ParcelHelper;
import maps.delegate.RemoteStub;
import listeners.MapReadyEvent;
import listeners.MapReadyImpl;

public abstract class OnMapReadyCallbackStub extends RemoteStub implements OnMapReadyCallback {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override // maps.delegate.RemoteStub
    public final boolean dispatchTransaction(int parcel1Code, Parcel parcel1, Parcel parcel2) {
        GoogleMapDelegate proxy;
        if (parcel1Code != 1) {
            return false;
        }
        IBinder binder = parcel1.readStrongBinder();
        // A null binder is passed on as a null delegate rather than rejected.
        if (binder == null) {
            proxy = null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            // A delegate living in this process is used directly; otherwise the binder is wrapped
            // in GoogleMapDelegateProxy, so later calls on it become transactions.
            if (queryLocalInterface instanceof GoogleMapDelegate) {
                proxy = (GoogleMapDelegate) queryLocalInterface;
            } else {
                proxy = new GoogleMapDelegateProxy(binder);
            }
        }
        ParcelHelper.checkInterface(parcel1);
        MapReadyEvent read = new MapReadyEvent(proxy);
        ((MapReadyImpl) this).owner.onMapReady(read);
        parcel2.writeNoException();
        return true;
    }
}
