/*
 * Recovers from the error dialog. invoke first calls prepareCenterData on the SDK, then dismisses
 * the lazily created ConfirmDialog, then runs the activity's back handling, returning xc.i_2.a.
 */
package app.map.handlers;

import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;
import ui.dialog.ConfirmDialog;

public final class ResetMapAction extends jd.i_2 implements id.a_2 {
    public final VHMMapActivity activity;

    public ResetMapAction(VHMMapActivity activityArg) {
        super(0);
        this.activity = activityArg;
    }

    @Override
    public final Object invoke() {
        this.activity.navigationVM.getSdk().prepareCenterData();
        ((ConfirmDialog) this.activity.errorDialogLazy.getValue()).dismiss();
        this.activity.onBackPressed();
        return xc.i_2.a;
    }
}
