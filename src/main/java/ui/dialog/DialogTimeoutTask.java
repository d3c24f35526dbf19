/*
 * Timer task for LoadingDialog's timeout: when it fires on the Timer's thread and the owner's
 * dialog is still showing, it invokes the owner's onDismiss callback.
 */
package ui.dialog;

import android.app.Dialog;

import java.util.TimerTask;

import kotlin.jvm.functions.Function0;

public final class DialogTimeoutTask extends TimerTask {
    public final LoadingDialog owner;

    @Override
    public final void run() {
        Dialog it = owner.dialog;
        if ((it != null) ? it.isShowing() : false)
            ((Function0) owner.onDismiss).invoke();

    }

    public DialogTimeoutTask(LoadingDialog owner) {
        super();
        this.owner = owner;
    }

}
