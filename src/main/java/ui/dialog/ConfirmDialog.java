/*
 * Shows a two-button confirmation dialog whose Dialog is built on the first show and reused
 * afterwards. Each show rewrites the title, content and button labels, and wires both buttons to
 * run their callback and then dismiss. dismiss only hides the dialog, so the next show reuses it.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import u.ViewExtensions;

import vn.syrimex.welrerix.app.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ConfirmDialog {
    public Dialog dialog;
    /**
     * Read only when the Dialog is first built, so changing it after the first show has no effect
     * on the reused dialog.
     */
    public boolean cancelable;

    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void show(Activity activity, String title, String content, String leftText, String rightText, Function0 leftCLick, Function0 rightClick) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(leftCLick, "leftCLick");

        // Layout and cancel behaviour are set once here; later calls go straight to refreshing
        // texts and listeners, so their activity is used only for the null check.
        if(dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog != null) {
                dialog.setCancelable(this.cancelable);
            }
            if (dialog != null) {
                dialog.setContentView(R.layout.dialog_confirm);
            }

        }
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the layout's own drawn background
                // visible.
                window.setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
            }

            ((TextView)dialog.findViewById(R.id.txt_dialog_title)).setText(title);
            ((TextView)dialog.findViewById(R.id.txt_dialog_content)).setText(content);

            TextView leftButton = (TextView) dialog.findViewById(R.id.btn_left);
            leftButton.setText(leftText);
            ViewExtensions.setOnSingleClickListener(leftButton,
                    (View it) -> {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // The callback runs first, then the dialog closes whatever the callback
                        // did.
                        leftCLick.invoke();
                        dialog.dismiss();
                        return Unit.INSTANCE;
                    });

            TextView rightButton = (TextView) dialog.findViewById(R.id.btn_right);
            rightButton.setText(rightText);
            ViewExtensions.setOnSingleClickListener(rightButton,
                    (View it) -> {
                        Intrinsics.checkNotNullParameter(it, "it");
                        rightClick.invoke();
                        dialog.dismiss();
                        return Unit.INSTANCE;
                    });
            dialog.show();
        }
    }
}
