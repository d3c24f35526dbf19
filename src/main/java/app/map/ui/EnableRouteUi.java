package app.map.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Makes the map visible, hides the road view and returns to the normal map screen, in that order.
 */
public final class EnableRouteUi extends Lambda<Unit> implements Function1<View, Unit> {
    public final VHMMapFragment fragment;

    public EnableRouteUi(VHMMapFragment vHMMapFragment) {
        super(1);
        this.fragment = vHMMapFragment;
    }

    @Override
    public final Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.fragment.getUiVM().setMapVisible(true);
        this.fragment.getUiVM().hideRoadView();
        this.fragment.getUiVM().showNormalMapScreen();
        return Unit.INSTANCE;
    }

}
