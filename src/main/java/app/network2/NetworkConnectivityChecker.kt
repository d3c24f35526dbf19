/*
 * Works out connection state in stages and reports each result only as an event-bus post that
 * arrives after checkConnectivity returns. If there is no connected active network, it posts
 * ConnectionEvent(4) right away. Otherwise HealthCheckTask calls the API health endpoint and posts
 * ConnectionEvent(0) on HTTP 200. On any other result it falls back to GoogleReachabilityTask,
 * which chooses between 1 and 3.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import app.core.EventBusHelper
import app.network3.BaseRequest
import core.asynchronous.WorkerTask
import java.net.HttpURLConnection
import java.net.URL

object NetworkConnectivityChecker {

    fun checkConnectivity(context: Context) {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        val typeName = networkInfo?.typeName
        val subtypeName = networkInfo?.subtypeName

        // A null networkInfo, meaning there is no active network, also takes this branch, because
        // null is not equal to true.
        if (networkInfo?.isConnected != true) {
            EventBusHelper.holder.instance.post(ConnectionEvent(4))
        } else {
            HealthCheckTask().execute()
        }
    }

    class HealthCheckTask : WorkerTask<Void?, Void, Any?>() {
        override fun doInBackground(vararg params: Void?): Any? {
            return try {
                val httpURL = URL(BaseRequest.apiBaseUrl + "v1/health")
                val urlc = httpURL.openConnection() as HttpURLConnection
                urlc.setRequestProperty("Connection", "Keep-Alive")
                urlc.connectTimeout = 30 * 1000
                urlc.connect()
                // Unlike the reachability probe, a redirect counts as failure here; only 200 means
                // the API is healthy.
                urlc.responseCode == HttpURLConnection.HTTP_OK
            } catch (ignored: Exception) {
                false
            }
        }

        override fun onPostExecute(success: Any?) {
            if (success == true) {
                EventBusHelper.holder.instance.post(ConnectionEvent(0))
            } else {
                // API not reachable; check general internet access instead
                GoogleReachabilityTask().execute()
            }
        }

    }
}
