/*
 * A bottom-sheet callback that, when the sheet is collapsed or hidden, sends the polygon-click
 * message to the map controller.
 */
package app.map.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetCallbackLambda extends BottomSheetBehavior.BottomSheetCallback {
    public final VHMMapFragment host;

    public SheetCallbackLambda(VHMMapFragment host) {
        super();
        this.host = host;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // collapsed or hidden
        if (newState == 4 || newState == 5) {
            // Any other state, such as expanded or dragging, sends nothing.
            host.getMapController().showMessage("MAP_MARKER_POLYGON_CLICK");
        }
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }
}
