/*
 * Reacts to an integer error code from an Observer by dismissing the activity's loading dialog and
 * then choosing a response by code. Code -200 calls prepareAndDownloadAllData on the SDK wrapper.
 * Codes -100, -202 and -203 show a one-button info dialog. Codes -101, -102, -103, -201, -205 and
 * -300 show a two-button confirm dialog. Any other code only closes the loading dialog.
 */
package app.map.handlers;

import androidx.lifecycle.Observer;

import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import ui.dialog.ConfirmDialog;
import ui.dialog.InfoDialog;
import vn.syrimex.welrerix.app.R;

public final class ErrorCodeObserver implements Observer {
    public final VHMMapActivity activity;

    public ErrorCodeObserver(VHMMapActivity holder) {
        this.activity = holder;
    }

    @Override
    public final void onChanged(Object o1) {
        Integer num2 = (Integer) o1;
        // A null value is ignored, so the loading dialog is left as it is.
        if (num2 != null) {
            VHMMapActivity holder = this.activity;
            int intValue2 = num2.intValue();
            // The loading dialog is dismissed before the switch, so it closes for every non-null
            // code, including the codes that show no dialog.
            holder.loadingDialog.getValue().dismiss();
            switch (intValue2) {
                case -200:
                    holder.getSdkWrapper().prepareAndDownloadAllData();
                    return;
                case -203:
                case -202:
                case -100: {
                    // These errors only offer a way back
                    InfoDialog infoDialog = (InfoDialog) holder.dialogHolder.getValue();
                    String title = holder.getString(R.string.sdk_general_error_title);
                    // The message text comes from ErrorMessages for this code, while the title is
                    // the same general error title for every code.
                    String message = ErrorMessages.message(intValue2, holder);
                    String back = holder.getString(R.string.sdk_back);
                    infoDialog.show(holder, false, title, message, back, new ResetMapAction(holder));
                    return;
                }
                case -300:
                case -205:
                case -201:
                case -103:
                case -102:
                case -101:
                    // These six codes fall out of the switch to the shared two-button dialog
                    // below, whereas the default branch returns early.
                    break;
                default:
                    return;
            }

            // The two action objects are passed in the same order as the back and try-again
            // labels, and each is built with the activity.
            ConfirmDialog confirmDialog = (ConfirmDialog) holder.errorDialog.getValue();
            String title = holder.getString(R.string.sdk_general_error_title);
            String message = ErrorMessages.message(intValue2, holder);
            String back = holder.getString(R.string.sdk_back);
            String tryAgain = holder.getString(R.string.sdk_try_again);
            confirmDialog.show(holder,
                    title,
                    message,
                    back,
                    tryAgain,
                    new BackPressAction(holder),
                    new RetryShoppingMallAction(holder));
        }
    }
}
