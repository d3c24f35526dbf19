/*
 * Client proxy for ground overlays that maps each method to one fixed transaction code sent
 * through RemoteProxy: 19 for equality, 20 for z-index and 1 for removal.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;

public final class GroundOverlayDelegateProxy extends RemoteProxy implements GroundOverlayDelegate {
    public GroundOverlayDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
    }

    @Override
    public boolean equalsRemote(GroundOverlayDelegate groundOverlayDelegate) {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeStrongInterface(obtainRequest, groundOverlayDelegate);
        Parcel transactWithReply = transactWithReply(19, obtainRequest);
        // Any nonzero reply int counts as true, so replies of 1 and 2 both mean equal.
        boolean z = transactWithReply.readInt() != 0;
        transactWithReply.recycle();
        return z;
    }

    @Override
    public int getZIndex() {
        Parcel transactWithReply = transactWithReply(20, obtainRequest());
        int readInt = transactWithReply.readInt();
        transactWithReply.recycle();
        return readInt;
    }

    @Override
    public void remove() {
        transactVoid(1, obtainRequest());
    }
}
