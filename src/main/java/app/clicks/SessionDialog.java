/*
 * Shows a session-expired dialog that can only be closed through its confirm button. The button
 * dismisses the dialog first and then runs onConfirm.
 */
package app.clicks;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import vn.syrimex.welrerix.app.R;

/** "Session expired, log in again": confirming dismisses the dialog and runs onConfirm. */
public final class SessionDialog extends Dialog {
    public final Function0<Unit> onConfirm;

    public SessionDialog(Activity activity, Function0<Unit> onConfirm) {
        super(activity);
        this.onConfirm = onConfirm;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps cannot close it.
        setCancelable(false);
        setContentView(R.layout.dialog_session);
        findViewById(R.id.btnConfirm).setOnClickListener(view -> {
            dismiss();
            // Runs after dismiss, so the callback sees the dialog already closed.
            onConfirm.invoke();
        });
    }
}
