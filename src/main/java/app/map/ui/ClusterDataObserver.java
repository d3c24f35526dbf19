/*
 * Receives a list of map clusters for the fragment and sends it one of two ways. If the map
 * controller is not animating, it goes through the map fragment's async callback with
 * DataLoadListener. Otherwise displayMapClusters draws it straight away.
 */
package app.map.ui;

import android.os.RemoteException;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.List;
import java.util.Objects;

public final class ClusterDataObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MapNavigationFragment fragment;

    public ClusterDataObserver(MapNavigationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        final List it = (List) value;
        final MapNavigationFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");

        // The list is checked non-null before this branch, so neither path receives null.
        if (!fragment.getMapController().isAnimating) {
            SupportMapFragment mapFragment = fragment.getMapFragment();
            // The clusters are drawn once the map is ready; getMapAsync queues the callback when
            // the map is not created yet.
            mapFragment.getMapAsync(new DataLoadListener(fragment, it));
        } else {
            fragment.displayMapClusters(it);
        }

        return kotlin.Unit.INSTANCE;
    }

}
