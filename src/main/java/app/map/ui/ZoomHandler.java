package app.map.ui;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ZoomHandler extends Lambda implements Function1 {
    public final VHMMapFragment fragment;

    public ZoomHandler(VHMMapFragment vHMMapFragment) {
        super(1);
        this.fragment = vHMMapFragment;
    }


    @Override
    public final Object invoke(Object obj) {
        Float currentMapZoom = (Float) obj;
        if (this.fragment.isMapMovedByUser) {
            Coordinate lastCoor = this.fragment.getNavigationVM().currentLocationLiveData.getValue();
            if (lastCoor != null) {
                this.fragment.getMapController().showMarkerAt(currentMapZoom, lastCoor);
            }
            // The zero is applied whether or not a marker was drawn, including when no coordinate
            // is known.
            VHMMapFragment.setCameraZoom(this.fragment, 0.0f);
            return Unit.INSTANCE;
        } else {
            VHMMapFragment vHMMapFragment = this.fragment;
            // A null zoom throws here before setCameraZoom unboxes it.
            Intrinsics.checkNotNullExpressionValue(currentMapZoom, "it");
            VHMMapFragment.setCameraZoom(vHMMapFragment, currentMapZoom);
            return Unit.INSTANCE;
        }
    }

}
