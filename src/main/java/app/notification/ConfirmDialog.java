package app.notification;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import app.ui.listeners.ClickDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import vn.syrimex.welrerix.app.R;

/**
 * A yes/no dialog (layout dialog_confirm): the left button only closes it, the right one closes it
 * and runs onConfirm (ClickDispatcher case 9).
 */
public final class ConfirmDialog extends Dialog {
    public final Function0<Unit> onConfirm;

    public ConfirmDialog(Activity activity, String title, String content, Function0<Unit> onConfirm) {
        super(activity);
        this.onConfirm = onConfirm;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.txt_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.txt_dialog_content)).setText(content);
        findViewById(R.id.btn_left).setOnClickListener(view -> dismiss());
        findViewById(R.id.btn_right).setOnClickListener(new ClickDispatcher(this, 9));
    }
}
