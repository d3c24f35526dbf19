/*
 * Listens for broadcasts and, only for the EVENT_STOP_SCAN action, stops listening on the shared
 * wrapper instance and logs that the stop came from the notification.
 */
package com.zalsarex.vhmnavigationsdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper;

import app.image.AppLogger;

import kotlin.jvm.internal.Intrinsics;

public final class BroadcastScanBeacon extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent becomes a null action, which never equals the string, so it is ignored
        // without throwing.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "EVENT_STOP_SCAN")) {
            VHMNavigationSDKWrapper.Companion.getInstance().stopListen();
            AppLogger.Companion.getInstance().log("Stop Scan from Notification");
        }
    }
}
