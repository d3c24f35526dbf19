/*
 * Builds its confirm dialog lazily on the first call to show and reuses it on later calls. Each
 * button dismisses the dialog before running its callback, so a callback that opens another screen
 * or dialog starts with this one already closed.
 */
package notification;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import vn.syrimex.welrerix.app.R;

/**
 * Asks the user to sign in before an action that needs an account: "sign in" runs onLogin,
 * "cancel" runs onCancel; either closes the dialog.
 */
public final class LoginPromptDialog {
    public final Context context;
    public final Function0<?> onLogin;
    public final Function0<?> onCancel;
    /**
     * Null until the first show. After that it holds the single Dialog whose texts and listeners
     * were set once.
     */
    public Dialog dialog;

    public LoginPromptDialog(Context context, Function0<?> onLogin, Function0<?> onCancel) {
        this.context = context;
        this.onLogin = onLogin;
        this.onCancel = onCancel;
    }

    public void show() {
        // Because of this test, repeated calls to show build nothing new; they only show the
        // existing dialog again.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_confirm);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the dialog_confirm layout draw its own
                // shape without the default frame behind it.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            ((TextView) dialog.findViewById(R.id.txt_dialog_title)).setText(R.string.notice_title);
            ((TextView) dialog.findViewById(R.id.txt_dialog_content)).setText(R.string.login_to_rate);
            TextView cancel = dialog.findViewById(R.id.btn_left);
            cancel.setText(R.string.cancel_action);
            cancel.setOnClickListener(v -> {
                // Both callbacks are invoked without a null check, so onCancel and onLogin must be
                // non-null.
                dialog.dismiss();
                onCancel.invoke();
            });
            TextView login = dialog.findViewById(R.id.btn_right);
            login.setText(R.string.login_action);
            login.setOnClickListener(v -> {
                dialog.dismiss();
                onLogin.invoke();
            });
        }
        dialog.show();
    }
}
