/*
 * Shows a non-cancelable single-button information dialog, building a new Dialog on every show and
 * keeping only the latest in the field. The confirm button is wired through ClickAction kind 0,
 * which runs the given callback and then dismisses this dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

import u.ViewExtensions;

import vn.syrimex.welrerix.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class InfoDialog {
    public Dialog dialog;

    public final void show(FragmentActivity activity, boolean showImage, String title, String content, String confirmText, Function0 click) {

        Intrinsics.checkNotNullParameter(click, "click");

        // Because each call makes a fresh Dialog, a dialog from an earlier show that was not
        // dismissed is no longer reachable through the field.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_info);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // GONE rather than INVISIBLE, so the layout closes the space the image would take.
        dialog.findViewById(R.id.img).setVisibility(showImage ? View.VISIBLE : View.GONE);

        ((TextView)dialog.findViewById(R.id.txt_dialog_title)).setText(title);

        ((TextView)dialog.findViewById(R.id.txt_dialog_content)).setText(content);

        TextView confirmButton = (TextView) dialog.findViewById(R.id.btnConfirm);
        confirmButton.setText(confirmText);
        ViewExtensions.setOnSingleClickListener(confirmButton, new ClickAction(click, dialog, 0));

        dialog.show();
    }
}
