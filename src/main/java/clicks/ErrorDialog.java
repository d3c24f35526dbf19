package clicks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * The error box of the detail screens: shows the message (it cannot be dismissed otherwise) and
 * runs onOk when the user confirms.
 */
public final class ErrorDialog extends AlertDialog {

    public ErrorDialog(Activity activity, String message, Function0<?> onOk) {
        super(activity);
        setMessage(message);
        setCancelable(false);
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok),
                (dialog, which) -> onOk.invoke());
    }
}
