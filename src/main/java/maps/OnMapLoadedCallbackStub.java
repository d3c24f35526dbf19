/*
 * Runs the stored completion function when the remote map reports it has finished loading.
 */
package maps;

import android.os.Parcel;

import maps.delegate.RemoteStub;
import functions.Function0;
import intrinsics.Intrinsics;
import listeners.MapLoadedImpl;
import app.screens.TaskDispatcher;

public abstract class OnMapLoadedCallbackStub extends RemoteStub implements OnMapLoadedCallback {
    public OnMapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override // maps.delegate.RemoteStub
    public final boolean dispatchTransaction(int parcel1Code, Parcel parcel1, Parcel parcel2) {
        // Only code 1 is handled, and other codes return false. The target must be the Function0
        // held by this MapLoadedImpl's TaskDispatcher, or the cast fails with ClassCastException.
        if (parcel1Code == 1) {
            Intrinsics.checkNotNullParameter((Function0) ((TaskDispatcher) ((MapLoadedImpl) this).dispatcher).target, "$complete");
            ((Function0) ((TaskDispatcher) ((MapLoadedImpl) this).dispatcher).target).invoke();
            parcel2.writeNoException();
            return true;
        }
        return false;
    }
}
