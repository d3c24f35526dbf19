package ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.clicks.ClickDispatcher;
import app.clicks.ClickDispatcher2;
import vn.syrimex.welrerix.app.R;

/**
 * "You have a voucher" dialog: the close icon only dismisses (ClickDispatcher case 26), the
 * confirm button dismisses and runs onConfirm (ClickDispatcher2 case 20), which opens the voucher
 * wallet.
 */
public final class VoucherDialog extends Dialog {
    public final Function0<Unit> onConfirm;

    public VoucherDialog(Activity activity, Function0<Unit> onConfirm) {
        super(activity);
        this.onConfirm = onConfirm;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_voucher);
        findViewById(R.id.imgClose).setOnClickListener(new ClickDispatcher(this, 26));
        findViewById(R.id.btnConfirm).setOnClickListener(new ClickDispatcher2(this, 20));
    }
}
