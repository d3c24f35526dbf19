package startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps no state, so each boot broadcast only runs the action comparison and then returns.
 */
public final class RebootCompleted extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The boot action is only compared; no work is started here.
        boolean action = Intrinsics.areEqual("android.intent.action.BOOT_COMPLETED", intent.getAction());
    }
}
