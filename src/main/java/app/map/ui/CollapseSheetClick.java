package app.map.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Collapses the activity's event bottom sheet on click. State 4 is BottomSheetBehavior's collapsed
 * state.
 */
public final class CollapseSheetClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final VHMMapActivity activity;

    public CollapseSheetClick(VHMMapActivity vHMMapActivity) {
        super(1);
        this.activity = vHMMapActivity;
    }


    @Override
    public final Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ((BottomSheetBehavior) this.activity.eventBottomSheet.getValue()).setState(4);
        return Unit.INSTANCE;
    }

}
