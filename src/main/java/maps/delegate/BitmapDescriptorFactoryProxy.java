/*
 * Client side of the bitmap descriptor interface: fromBitmap parcels the bitmap after the
 * interface token, sends transaction code 6 through RemoteProxy and unwraps the binder in the
 * reply.
 */
package maps.delegate;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class BitmapDescriptorFactoryProxy extends RemoteProxy implements BitmapDescriptorFactory {
    public BitmapDescriptorFactoryProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final IObjectWrapper fromBitmap(Bitmap bitmap) {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeParcelable(obtainRequest, bitmap);
        // transactWithReply has already recycled the request; this method owns the reply and
        // recycles it only after the binder has been read.
        Parcel transactWithReply = transactWithReply(6, obtainRequest);
        // The returned binder is wrapped with IObjectWrapper.Stub.asInterface.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(transactWithReply.readStrongBinder());
        transactWithReply.recycle();
        return wrapper;
    }
}
