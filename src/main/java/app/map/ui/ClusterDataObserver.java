/*
 * A one-argument callback that takes a list and either draws it at once or waits for the Google
 * map. When the map controller is not animating, it wraps the list in a ClusterMapReadyCallback
 * and registers it on the SupportMapFragment. The callback goes to the existing map delegate, or
 * is queued in mapHelper.h when there is none yet. While the controller is animating, the list
 * goes directly to displayMapClusters.
 */
package app.map.ui;

import android.os.RemoteException;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.List;
import java.util.Objects;

public final class ClusterDataObserver extends jd.i_2 implements id.l_2 {
    public final MapNavigationFragment fragment;

    public ClusterDataObserver(MapNavigationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        final List it = (List) value;
        final MapNavigationFragment fragment = this.fragment;
        x7.e_2.l(it, "it");

        if (!fragment.getMapController().isAnimating) {
            SupportMapFragment mapFragment = (SupportMapFragment) fragment.mapFragment.getValue();
            ClusterMapReadyCallback callback = new ClusterMapReadyCallback(fragment, it);
            Objects.requireNonNull(mapFragment);
            w5.n_2.e("getMapAsync must be called on the main thread.");
            p6.h_2 mapHelper = mapFragment.k0;
            d6.c_2 delegate = mapHelper.a;
            if (delegate != null) {
                p6.g_2 mapDelegate = (p6.g_2) delegate;
                try {
                    // keeps the checked RemoteException catch valid
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // A RemoteException raised while handing the callback to the delegate is
                    // rethrown wrapped in w3.a_2.
                    mapDelegate.b.O(new p6.f_2(callback));
                } catch (RemoteException e) {
                    throw new w3.a_2(e);
                }
            } else {
                // map not created yet: run the callback once it is
                mapHelper.h.add(callback);
            }
        } else {
            fragment.displayMapClusters(it);
        }

        return xc.i_2.a;
    }

}
