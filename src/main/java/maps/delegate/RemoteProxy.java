/*
 * Shared client-side binder plumbing for the delegate proxies. obtainRequest starts every request
 * with the interface token. The two transact helpers send the request synchronously, rethrow any
 * exception the remote side marshalled into the reply, and always recycle the request.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel obtainRequest() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    /**
     * On success the caller owns the returned reply and must recycle it; on a RuntimeException the
     * reply is recycled here before the exception is rethrown.
     */
    public final Parcel transactWithReply(int id, Parcel payload) {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(id, payload, reply, 0);
            // readException turns an exception that the remote side wrote into the reply into a
            // local throw, before any result is read.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } catch (RemoteException e) {
            throw rethrowUnchecked(e);
        } finally {
            payload.recycle();
        }
    }

    public final void transactVoid(int id, Parcel payload) {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(id, payload, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw rethrowUnchecked(e);
        } finally {
            payload.recycle();
            reply.recycle();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
