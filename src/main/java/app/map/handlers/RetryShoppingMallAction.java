/*
 * Asks the SDK to retry downloading the shopping-mall data, then shows the activity's loading
 * dialog with the map-data-loading message, returning xc.i_2.a.
 */
package app.map.handlers;

import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;
import ui.dialog.LoadingDialog;

import vn.syrimex.welrerix.app.R;

public final class RetryShoppingMallAction extends jd.i_2 implements id.a_2 {
    public final VHMMapActivity activity;

    public RetryShoppingMallAction(VHMMapActivity activityArg) {
        super(0);
        this.activity = activityArg;
    }

    @Override
    public final Object invoke() {
        this.activity.navigationVM.getSdk().retryDownloadDataOfShoppingMall$vhmnavigationsdk_release();
        VHMMapActivity activity = this.activity;
        // The dialog is shown only after the retry call has returned, with the activity as its
        // owner and the message read from its resources.
        LoadingDialog loadingDialog = VHMMapActivity.getLoadingDialog(activity);
        VHMMapActivity activity2 = this.activity;
        String string = activity2.getString(R.string.sdk_map_data_is_loading);
        x7.e_2.l(string, "getString(R.string.sdk_map_data_is_loading)");
        loadingDialog.show(activity2, string);
        return xc.i_2.a;
    }
}
