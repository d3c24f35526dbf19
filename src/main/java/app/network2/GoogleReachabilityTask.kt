package app.network2

import app.core.EventBusHelper
import app.task.BackgroundTask
import java.net.HttpURLConnection
import java.net.URL

class GoogleReachabilityTask : BackgroundTask() {

    override fun doInBackground2(vararg params: Void?): Any? {
        return try {
            val httpURL = URL("https://google.com")
            val urlc = httpURL.openConnection() as HttpURLConnection
            urlc.setRequestProperty("Connection", "Keep-Alive")
            // 30 seconds to connect; any exception, including a timeout, yields false.
            urlc.connectTimeout = 30 * 1000
            urlc.connect()
            // Redirects count as reachable, since the endpoint may answer with a 301 or 302
            // instead of 200.
            urlc.responseCode == HttpURLConnection.HTTP_OK
                    || urlc.responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || urlc.responseCode == HttpURLConnection.HTTP_MOVED_PERM
        } catch (ignored: Exception) {
            false
        }
    }

    override fun onPostExecute(success: Any?) {
        // Posts event 1 when general internet works and event 3 otherwise.
        if (success == true) {
            EventBusHelper.getDefault()?.post(ConnectionEvent(1))
        } else {
            EventBusHelper.getDefault()?.post(ConnectionEvent(3))
        }
    }

}
