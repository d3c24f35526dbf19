package ui.waiting;

import android.app.Activity;
import android.app.Dialog;

import vn.syrimex.welrerix.app.R;

/** Spinner shown while a screen waits for a request; the user cannot cancel it. */
public final class WaitingDialog extends Dialog {
    public WaitingDialog(Activity activity) {
        super(activity, R.style.loadingProgressDialog);
        setContentView(R.layout.loading_process_dialog);
        setCancelable(false);
    }
}
