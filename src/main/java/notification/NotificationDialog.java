/*
 * A dialog that is built entirely in its constructor from dialog_notification, with the given
 * title and body set, so the caller only needs to call show. The close button is handled by
 * ActionClickListener case 9, which receives this dialog.
 */
package notification;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import app.clicks.ActionClickListener;
import vn.syrimex.welrerix.app.R;

/**
 * Shows one notification's title and text; its close button dismisses it (ActionClickListener
 * case 9).
 */
public final class NotificationDialog extends Dialog {
    public NotificationDialog(Activity activity, String title, String body) {
        super(activity);
        // This must be called before setContentView, because Android throws if a window feature is
        // requested after the content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notification);
        ((TextView) findViewById(R.id.txtTitle)).setText(title);
        ((TextView) findViewById(R.id.txtBody)).setText(body);
        findViewById(R.id.btnClose).setOnClickListener(new ActionClickListener(this, 9));
    }
}
