/*
 * Shows one reusable, non-cancelable loading dialog with a message, built on the first show and
 * reused afterwards. Each show also starts a fresh timeout timer. Both dismiss and hide close the
 * dialog and cancel that timer, so the timeout task runs only if neither is called within the
 * delay.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import java.util.Timer;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import vn.syrimex.welrerix.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog {
    public Function0<Unit> onDismiss = NoOpAction.INSTANCE;
    public java.util.Timer timer;
    public Dialog dialog;

    public final void dismiss() {

        // Calling this before any show does nothing, since the dialog and timer are both still
        // null then.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (timer != null) {
            timer.cancel();
        }

        if (timer != null) {
            timer.purge();
        }

    }

    public final void hide() {
        dismiss();
    }

    public final void show(Activity activity, String message) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // The dialog is built once per instance and stays bound to the first activity passed in,
        // even when later calls pass a different one.
        if(dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            if (dialog != null) {
                dialog.setContentView(R.layout.dialog_loading);
            }
        }
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
            }

            ((TextView)dialog.findViewById(R.id.txt_content)).setText(message);
            dialog.show();

            // Any earlier timer is cancelled before a new one is made, so repeated show calls
            // restart the 40000 ms countdown instead of stacking timeout tasks.
            if (timer != null) {
                timer.cancel();
            }

            if (timer != null) {
                timer.purge();
            }

            // calls onDismiss if the dialog is still showing after 40 seconds
            timer = new Timer();
            timer.schedule(new DialogTimeoutTask(this), 40000L);
        }
    }
}
