/*
 * Builds a welcome dialog once in the constructor and reuses it for every show and dismiss. The
 * text names the detected mall. Each button closes the dialog before running its own callback, and
 * the close icon runs none.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import vn.syrimex.welrerix.app.R;

/**
 * Welcome dialog shown when the navigation SDK detects a mall: close only dismisses, "later" runs
 * callback, "choose" runs onConfirm.
 */
public final class AppDialogHolder {
    public static final int INIT_FLAG = 0;

    public final Dialog dialog;
    public final Function0<Unit> callback;
    public final Function0<Unit> onConfirm;

    public AppDialogHolder(Activity activity, String name, Function0<Unit> callback, Function0<Unit> onConfirm) {
        this.callback = callback;
        this.onConfirm = onConfirm;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps cannot close it, so only the three views end it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_welcome_mall);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialog.findViewById(R.id.txtContent)).setText(activity.getString(R.string.welcome_mall, name));
        dialog.findViewById(R.id.imgClose).setOnClickListener(view -> dismiss());
        dialog.findViewById(R.id.btnLater).setOnClickListener(view -> {
            // Dismissing first means the callback runs after the dialog is closed.
            dismiss();
            callback.invoke();
        });
        dialog.findViewById(R.id.btnConfirm).setOnClickListener(view -> {
            dismiss();
            onConfirm.invoke();
        });
    }

    /**
     * Shows the same dialog with the same listeners each time, even after a dismiss.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
