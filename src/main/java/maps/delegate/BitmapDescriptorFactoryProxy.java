/*
 * Client-side binder proxy that turns a Bitmap into a remote object wrapper. fromBitmap writes the
 * bitmap into a request parcel, sends it and waits for a reply, then wraps the strong binder
 * returned in that reply.
 */
package maps.delegate;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

import wrapper.ObjectWrapper;

public final class BitmapDescriptorFactoryProxy extends RemoteProxy implements BitmapDescriptorFactory {
    public BitmapDescriptorFactoryProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final ObjectWrapper fromBitmap(Bitmap bitmap) {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeParcelable(obtainRequest, bitmap);
        Parcel transactWithReply = transactWithReply(6, obtainRequest);
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(transactWithReply.readStrongBinder());
        // The reply is recycled only after the binder has been read from it.
        transactWithReply.recycle();
        return wrapper;
    }
}
