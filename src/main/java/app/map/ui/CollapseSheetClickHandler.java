/*
 * Ignores its argument and sets the search sheet's BottomSheetBehavior to state 4, which is
 * BottomSheetBehavior.STATE_COLLAPSED, whatever state the sheet is in.
 */
package app.map.ui;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CollapseSheetClickHandler extends Lambda implements Function1 {
    /**
     * Fragment whose searchSheetBehavior supplies the sheet, read on every invocation rather than
     * at construction.
     */
    public final VHMMapFragment navFragment;

    /// collapses the search sheet when the view is clicked
    public CollapseSheetClickHandler(VHMMapFragment vhmMapFragment) {
        super(1);
        this.navFragment = vhmMapFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((BottomSheetBehavior) this.navFragment.searchSheetBehavior.getValue()).setState(4);
        return Unit.INSTANCE;
    }
}
