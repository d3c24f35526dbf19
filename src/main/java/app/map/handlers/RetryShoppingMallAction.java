/*
 * A no-argument callback that asks the navigation SDK to retry downloading the shopping mall data,
 * then shows the activity's loading dialog with the map-data-loading message.
 */
package app.map.handlers;

import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;
import ui.dialog.LoadingDialog;

import vn.syrimex.welrerix.app.R;

public final class RetryShoppingMallAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final VHMMapActivity activity;

    public RetryShoppingMallAction(VHMMapActivity activityArg) {
        super(0);
        this.activity = activityArg;
    }

    @Override
    public final Object invoke() {
        this.activity.navigationVM.getSdk().retryDownloadDataOfShoppingMall();
        VHMMapActivity activity = this.activity;
        LoadingDialog loadingDialog = activity.loadingDialog.getValue();
        VHMMapActivity activity2 = this.activity;
        String string = activity2.getString(R.string.sdk_map_data_is_loading);
        // Fails at once with a null-check error if the resource lookup gave null, before the
        // dialog is shown.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sdk_map_data_is_loading)");
        loadingDialog.show(activity2, string);
        return kotlin.Unit.INSTANCE;
    }
}
