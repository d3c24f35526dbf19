package app.network2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Re-checks the connection whenever the system reports a connectivity change. */
class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        NetworkConnectivityChecker.checkConnectivity(context)
    }
}
