/*
 * Expands the search sheet only when its argument is Boolean.TRUE, and leaves the sheet untouched
 * otherwise.
 */
package app.map.ui;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class ExpandSheetHandler extends Lambda implements Function1 {
    public final VHMMapFragment navFragment;

    public ExpandSheetHandler(VHMMapFragment vHMMapFragment) {
        super(1);
        this.navFragment = vHMMapFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Comparing against Boolean.TRUE with Objects.equals makes both false and null mean no
        // change, and a null passes the cast without being unboxed; state 3 is
        // BottomSheetBehavior.STATE_EXPANDED.
        boolean shouldExpand = Objects.equals((Boolean) obj, Boolean.TRUE);
        if (shouldExpand) {
            ((BottomSheetBehavior) navFragment.searchSheetBehavior.getValue()).setState(3);
        }

        return Unit.INSTANCE;
    }
}
