/*
 * Shows event notices in the activity's event bottom sheet. In route navigation mode, or when the
 * content equals the localised have-fun-in-shopping-mall text, the sheet is collapsed and its
 * texts are left untouched. Otherwise the sheet is expanded, filled with the notice title and
 * content, and its own auto-close controller is restarted. This sheet and controller are separate
 * from the toast sheet used by SimpleToastObserver.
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
import app.navigation2.NavigationViewModel;
import vn.syrimex.welrerix.app.R;

public final class ToastObserver extends Lambda implements Function1 {
    public final VHMMapActivity activity;

    public ToastObserver(VHMMapActivity holder) {
        super(1);
        this.activity = holder;
    }

    @Override
    public final Object invoke(Object o) {
        ToastSimpleData toastSimpleData2 = (ToastSimpleData) o;
        VHMMapActivity holder = this.activity;
        NavigationViewModel navigationViewModel = holder.navigationVM;
        if (navigationViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationVM");
            throw null;
        }
        // The content is compared with the localised string, so the greeting is recognised only by
        // its exact text in the current language. State 4 is BottomSheetBehavior.STATE_COLLAPSED.
        if (navigationViewModel.modeLiveData.getValue() == NavigationViewModel.NavigationMode.MODE_ROUTE
                || Intrinsics.areEqual(toastSimpleData2.getContent(), holder.getString(R.string.have_fun_in_shopping_mall))) {
            ((BottomSheetBehavior) holder.eventBottomSheet.getValue()).setState(4);
        } else {
            ((BottomSheetBehavior) holder.eventBottomSheet.getValue()).setState(3);
            // The sheet has already been set to state 3 (STATE_EXPANDED), so the texts below fill
            // an open sheet.
            ActivityMapBinding activityMapBinding = holder.binding;
            if (activityMapBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityMapBinding.eventTitle.setText(toastSimpleData2.getTitle());
            ActivityMapBinding activityMapBinding2 = holder.binding;
            if (activityMapBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityMapBinding2.eventContent.setText(toastSimpleData2.getContent());
            ((ToastAutoCloseController) holder.eventController.getValue()).restartAutoClose();
        }
        // Unit is returned on both paths, whether the sheet was collapsed or filled.
        return Unit.INSTANCE;
    }
}
