package app.map.ui;

import java.util.List;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class DataLoadListener implements OnMapReadyCallback {
    public final MapNavigationFragment fragment;
    public final List lstData;

    public DataLoadListener(MapNavigationFragment mapNavigationFragment, List list) {
        this.fragment = mapNavigationFragment;
        this.lstData = list;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the map becomes ready.
        this.fragment.getMapController().onItemBound(this.fragment.requireActivity(), map, new ClusterUpdateHandler(this.fragment, this.lstData));
    }
}
