/*
 * Resolves a remote polyline click to the name under which the map manager stored that polyline
 * and logs that name. Unlike the other click stubs, it calls no app listener.
 */
package maps;

import android.os.Parcel;

import delegate.ParcelHelper;
import maps.delegate.PolylineDelegate;
import maps.delegate.PolylineDelegateStub;
import maps.delegate.RemoteStub;
import intrinsics.Intrinsics;
import listeners.PolylineClickImpl;
import logging.Logger;
import model.NewsSearchLoader;
import scopes.LifecycleScopes;
import app.screens.MapManager;
import app.screens.NotifyRefreshListener;
import text.StringUtils;

import java.util.Iterator;

public abstract class OnPolylineClickListenerStub extends RemoteStub implements OnPolylineClickListener {
    public OnPolylineClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }

    @Override // maps.delegate.RemoteStub
    public final boolean dispatchTransaction(int parcel1Code, Parcel parcel1, Parcel parcel2) {
        if (parcel1Code != 1) {
            return false;
        }
        PolylineDelegate polylineDelegate = PolylineDelegateStub.asInterface(parcel1.readStrongBinder());
        ParcelHelper.checkInterface(parcel1);
        // The received delegate is wrapped in NewsSearchLoader, so the lookup relies on
        // NewsSearchLoader equality against the stored values.
        NewsSearchLoader newsSearchLoader = new NewsSearchLoader(polylineDelegate);
        MapManager map = (MapManager) ((NotifyRefreshListener) ((PolylineClickImpl) this).notifier).mapManager;
        Intrinsics.checkNotNullParameter(map, "this$0");
        Logger.Tree logger = Logger.instance;
        StringBuilder sb = LifecycleScopes.newBuilder("Polyline name: ");
        Iterator it = map.getPolylines().keySet().iterator();
        Object obj;
        while (true) {
            // The first equal entry wins; with none, the logged name is null.
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            String key = (String) obj;
            if (Intrinsics.areEqual(map.getPolylines().get(key), newsSearchLoader)) {
                break;
            }
        }
        logger.d(StringUtils.concat(sb, (String) obj, " is clicked"));
        // Success is written with no result value.
        parcel2.writeNoException();
        return true;
    }
}
