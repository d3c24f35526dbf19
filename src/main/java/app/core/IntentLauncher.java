/*
 * Starts activities that extend BaseActivity, using a context held by a process-wide singleton. It
 * picks task flags from a byte code and passes the extra values as string extras. The three
 * wrapper methods fix that code to 5, 6 or 7.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import app.base.BaseActivity;

import java.util.Objects;

public final class IntentLauncher {

    public static IntentLauncher instance = null;
    public Context context = null;

    public IntentLauncher(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept; later calls return the same launcher and ignore their
     * context argument.
     */
    public static IntentLauncher getInstance(Context ctx) {
        synchronized (IntentLauncher.class) {
            if (instance == null) {
                instance = new IntentLauncher(ctx);
            }
        }
        return instance;
    }

    public final <T extends BaseActivity> void launch(Class<T> cls, byte launchFlagType, Object... extras) {
        Intent intent = new Intent(context, cls);
        // Code 5 adds CLEAR_TASK, and every code except 7 also adds CLEAR_TOP, so 5 gets both
        // flags, 6 gets only CLEAR_TOP and 7 gets neither. NEW_TASK is always added, which
        // startActivity needs when the context is not an Activity.
        if (launchFlagType == 0x5) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (launchFlagType != 0x7) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The first extra is stored under the key "id" and each later extra under its index as a
        // string, all converted with String.valueOf. For example, extras (42, "a", null) give
        // id="42", "1"="a" and "2"="null".
        if (extras != null && extras.length >= 1) {
            intent.putExtra("id", String.valueOf(
                extras[0]));
            for (int i = 1, size = extras.length; i < size; i++) {
                intent.putExtra(String.valueOf(i), String.valueOf(
                    extras[i]));
            }
        } else {
            Objects.toString(extras != null ? extras.length : "null");
        }

        // With no stored context the intent is built but never started.
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public final <T extends BaseActivity> void launchExtraFlag(Class<T> cls, Object... extras) {
        launch(cls, (byte) 0x5, extras);
    }

    public final <T extends BaseActivity> void launchClearTop(Class<T> cls, Object... extras) {
        launch(cls, (byte) 0x6, extras);
    }

    public final <T extends BaseActivity> void launchWithoutClearTop(Class<T> cls, Object... extras) {
        launch(cls, (byte) 0x7, extras);
    }
}
