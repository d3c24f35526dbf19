package app.map.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The done button of the route start sheet (kind 1): ends the route. The sheet is hidden and the
 * current road is cleared; RouteDataHandler sees the cleared road, stops routing, clears the route
 * result and returns to preview mode.
 */
public final class DoneClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final VHMMapFragment fragment;
    public final int kind;

    public DoneClickHandler(VHMMapFragment vHMMapFragment, int kind) {
        super(1);
        this.fragment = vHMMapFragment;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ((BottomSheetBehavior) this.fragment.routeSheetBehavior.getValue()).setState(BottomSheetBehavior.STATE_HIDDEN);
        this.fragment.getUiVM().setMapVisible(true);
        this.fragment.getUiVM().hideRoadView();
        return Unit.INSTANCE;
    }
}
