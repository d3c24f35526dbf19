/*
 * Builds and shows a two-button alert whose buttons run the show or wallet callback. dismiss
 * closes the dialog that the last show call built.
 */
package app.register;

import android.app.AlertDialog;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import vn.syrimex.welrerix.app.R;

/**
 * The welcome dialog after sign-up: it offers the new member's voucher, either shown at once or
 * kept in the voucher wallet.
 */
public final class VoucherDialog {
    public final Context context;
    public final Function0<Unit> onShow;
    public final Function0<Unit> onWallet;
    /**
     * Null until show runs; each show call builds a new dialog and replaces this reference.
     */
    public AlertDialog dialog;

    public VoucherDialog(Context context, Function0<Unit> onShow, Function0<Unit> onWallet) {
        this.context = context;
        this.onShow = onShow;
        this.onWallet = onWallet;
    }

    public void show() {
        // It cannot be cancelled, so the user leaves it only through one of the two buttons, each
        // of which also closes it.
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.welcome_voucher_title)
                .setMessage(R.string.welcome_voucher_message)
                .setCancelable(false)
                .setPositiveButton(R.string.welcome_voucher_show, (d, which) -> onShow.invoke())
                .setNegativeButton(R.string.voucher_wallet, (d, which) -> onWallet.invoke())
                .create();
        dialog.show();
    }

    public void dismiss() {
        // Does nothing if show was never called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
