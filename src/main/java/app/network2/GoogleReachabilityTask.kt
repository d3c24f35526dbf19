/*
 * Checks general internet reachability in the background by connecting to reachabilityUrl. A 200,
 * 301 or 302 reply counts as reachable. The result is posted to the event bus on the main thread,
 * ConnectionEvent(1) when reachable and ConnectionEvent(3) otherwise.
 */
package app.network2

import app.core.EventBusHelper
import core.asynchronous.WorkerTask
import java.net.HttpURLConnection
import java.net.URL

class GoogleReachabilityTask : WorkerTask<Void?, Void, Any?>() {

    companion object {
        /** The address that tells whether the internet is reachable at all. */
        var reachabilityUrl = "https://google.com"
    }

    override fun doInBackground(vararg params: Void?): Any? {
        return try {
            val httpURL = URL(reachabilityUrl)
            val urlc = httpURL.openConnection() as HttpURLConnection
            urlc.setRequestProperty("Connection", "Keep-Alive")
            urlc.connectTimeout = 30 * 1000
            urlc.connect()
            // A redirect still shows that a server answered, so 301 and 302 count the same as 200.
            urlc.responseCode == HttpURLConnection.HTTP_OK
                    || urlc.responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || urlc.responseCode == HttpURLConnection.HTTP_MOVED_PERM
        } catch (ignored: Exception) {
            // Any failure, such as a malformed URL, a connect timeout or no route, becomes false
            // instead of escaping the task.
            false
        }
    }

    override fun onPostExecute(success: Any?) {
        // Because success is typed Any?, comparing with true sends anything but a Boolean true,
        // null included, to the failure event.
        if (success == true) {
            EventBusHelper.holder.instance.post(ConnectionEvent(1))
        } else {
            EventBusHelper.holder.instance.post(ConnectionEvent(3))
        }
    }

}
