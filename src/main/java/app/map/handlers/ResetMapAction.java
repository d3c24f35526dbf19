/*
 * A no-argument callback that asks the navigation SDK to prepare its center data, dismisses the
 * activity's held error dialog, then runs back-press handling and returns Unit.
 */
package app.map.handlers;

import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;
import ui.dialog.LoadingDialog;

public final class ResetMapAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final VHMMapActivity activity;

    public ResetMapAction(VHMMapActivity activityArg) {
        super(0);
        this.activity = activityArg;
    }

    @Override
    public final Object invoke() {
        this.activity.navigationVM.getSdk().prepareCenterData();
        this.activity.errorDialog.getValue().dismiss();
        this.activity.onBackPressed();
        return kotlin.Unit.INSTANCE;
    }
}
