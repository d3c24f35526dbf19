/*
 * Resolves a remote marker click to the name under which the map manager stored that marker. It
 * logs that name, calls the manager's click listener with the name and the marker's position, and
 * then reports the click as handled.
 */
package maps;

import android.os.Parcel;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import maps.delegate.MarkerDelegate;
import maps.delegate.MarkerDelegateStub;
import delegate.ParcelHelper;
import maps.delegate.RemoteStub;
import functions.Function2;
import intrinsics.Intrinsics;
import listeners.MarkerClickImpl;
import logging.Logger;
import model.MarkerWrapper;
import app.screens.MapManager;
import app.screens.ServiceDispatcher;

import java.util.Iterator;

public abstract class OnMarkerClickListenerStub extends RemoteStub implements OnMarkerClickListener {
    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override // maps.delegate.RemoteStub
    public final boolean dispatchTransaction(int parcel1Code, Parcel parcel1, Parcel parcel2) {
        if (parcel1Code != 1) {
            return false;
        }
        MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(parcel1.readStrongBinder());
        ParcelHelper.checkInterface(parcel1);
        // A fresh wrapper is built around the received delegate, so the lookup below finds a name
        // only if MarkerWrapper equality matches it against the stored wrapper.
        MarkerWrapper markerWrapper = new MarkerWrapper(markerDelegate);
        MapManager map = (MapManager) ((ServiceDispatcher) ((MarkerClickImpl) this).dispatcher).target;
        Intrinsics.checkNotNullParameter(map, "this$0");
        Iterator it = map.getMarkers().keySet().iterator();
        Object obj;
        // This is a linear scan over the markers; with no match the name is null, and null is
        // still logged and passed to the listener.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            String key = (String) obj;
            if (Intrinsics.areEqual(map.getMarkers().get(key), markerWrapper)) {
                break;
            }
        }
        String markerName = (String) obj;
        Logger.instance.d(androidx.recyclerview.widget.t_2.b("Marker anme: ", markerName, " is clicked"));
        ((Function2) map.clickListener).invoke(markerName,
                new Coordinate(markerWrapper.getPosition().latitude, markerWrapper.getPosition().longitude));
        parcel2.writeNoException();
        // Writes 1, a true result, for every click; under the Maps listener contract, true marks
        // the event as consumed, so the default marker behaviour does not run.
        parcel2.writeInt(1);
        return true;
    }
}
