/*
 * Receives the remote camera-move-started transaction, reads its reason code and forwards a single
 * boolean to the map manager's flag listener.
 */
package maps;

import android.os.Parcel;

import delegate.ParcelHelper;
import maps.delegate.RemoteStub;
import functions.Function1;
import intrinsics.Intrinsics;
import listeners.CameraMoveListenerImpl;
import app.screens.MapManager;
import app.screens.PresenterBinder;

public abstract class OnCameraMoveStartedListenerStub extends RemoteStub implements OnCameraMoveStartedListener {
    public OnCameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override // maps.delegate.RemoteStub
    public final boolean dispatchTransaction(int parcel1Code, Parcel data, Parcel reply) {
        // Only transaction code 1 is handled; any other code returns false, reporting it as not
        // handled here.
        if (parcel1Code != 1) {
            return false;
        }
        int reason = data.readInt();
        ParcelHelper.checkInterface(data);
        // The casts assume this object is a CameraMoveListenerImpl holding a PresenterBinder; any
        // other subclass fails with ClassCastException.
        MapManager map = ((PresenterBinder) ((CameraMoveListenerImpl) this).binder).presenter;
        Intrinsics.checkNotNullParameter(map, "this$0");
        ((Function1) map.flagListener).invoke(reason == 1);
        reply.writeNoException();
        return true;
    }
}
