/*
 * Builds a title-less dialog from the info layout the first time show is called, and reuses it on
 * later calls. The image is hidden, and the title, content and button texts are set to fixed
 * strings. The dismiss listener runs onDismiss however the dialog closes, including through the
 * button, which only dismisses.
 */
package clicks;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import vn.syrimex.welrerix.app.R;

/**
 * Tells the user that the screen's content could not be loaded; closing it (button, back or
 * outside tap) runs onDismiss, which closes the screen.
 */
public final class FinishDialog {
    public final Context context;
    public final Function0<?> onDismiss;
    /**
     * Null until the first show; later calls only show the same dialog again.
     */
    public Dialog dialog;

    public FinishDialog(Context context, Function0<?> onDismiss) {
        this.context = context;
        this.onDismiss = onDismiss;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_info);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background means only the layout's own drawing is visible
                // instead of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.findViewById(R.id.img).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.txt_dialog_title)).setText(R.string.notice_title);
            ((TextView) dialog.findViewById(R.id.txt_dialog_content)).setText(R.string.store_not_found);
            TextView confirm = dialog.findViewById(R.id.btnConfirm);
            confirm.setText(R.string.close_action);
            confirm.setOnClickListener(v -> dialog.dismiss());
            dialog.setOnDismissListener(d -> onDismiss.invoke());
        }
        dialog.show();
    }
}
