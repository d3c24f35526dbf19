/*
 * Shows a simple toast: it expands the activity's toast bottom sheet, writes the ToastSimpleData
 * title and content into the binding, and restarts the toast's auto-close controller.
 */
package app.map.handlers;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalsarex.vhmnavigationsdk.data.entity.general.ToastSimpleData;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.image.ToastAutoCloseController;
import ui.ActivityMapBinding;

public final class SimpleToastObserver extends Lambda implements Function1 {
    public final VHMMapActivity activity;

    public SimpleToastObserver(VHMMapActivity holder) {
        super(1);
        this.activity = holder;
    }

    @Override
    public final Object invoke(Object o) {
        ToastSimpleData toastSimpleData2 = (ToastSimpleData) o;
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet is opened before its texts
        // are filled.
        VHMMapActivity holder = this.activity;
        ((BottomSheetBehavior) holder.toastBottomSheet.getValue()).setState(3);

        // binding is late-initialised, so each read throws if it has not been assigned yet.
        ActivityMapBinding activityMapBinding = holder.binding;
        if (activityMapBinding != null) {
            activityMapBinding.toastTitle.setText(toastSimpleData2.getTitle());

            ActivityMapBinding activityMapBinding2 = holder.binding;
            if (activityMapBinding2 != null) {
                // restartAutoClose is called only after both texts are set, once for every toast
                // item that arrives.
                activityMapBinding2.toastContent.setText(toastSimpleData2.getContent());

                ((ToastAutoCloseController) holder.toastController.getValue()).restartAutoClose();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
