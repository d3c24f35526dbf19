/*
 * Collects per-mall usage counters in a repository and uploads them to a server from coroutines
 * that run on the IO dispatcher under one parent Job. Events such as opening the map or selecting
 * an area launch a coroutine that loads the stored statistics, increments the matching entry or
 * creates one with count 1, and saves it back. Uploading checks the device network through the
 * bound activity and probes the server over HTTPS. It then posts plain counters and location lists
 * separately, calling recordStatistic after each entry. init must run first, because without the
 * activity reference the connectivity check fails and the upload returns early.
 */
package app.mapdata

import android.content.Context
import android.net.ConnectivityManager
import app.image.AppLogger
import app.repo.StatisticRepo
import com.zalsarex.vhmnavigationsdk.data.api.request.StatisticRequest
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate
import com.zalsarex.vhmnavigationsdk.data.entity.statistic.StatisticInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger.instance as Logger
import app.geo.distanceTo
import app.navigation.NavigationDatabaseHolder
import app.network.ApiClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference
import java.net.URL
import java.util.Timer
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.CoroutineContext

class StatisticManager : CoroutineScope {
    val dispatcher: CompletableJob = Job()
    /**
     * Every coroutine launched here runs on IO with dispatcher as its parent Job, so cancelling
     * that Job cancels all pending submissions and loops together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + dispatcher


    /**
     * The repository is built on first access, which is usually init or the first submit call.
     */
    val repositoryLazy = lazy { StatisticRepo() }
    val repository: StatisticRepo get() = repositoryLazy.value

    /**
     * The activity is held weakly so this manager does not keep it alive; once it is collected,
     * uploadStatistics gets no ConnectivityManager and returns.
     */
    var contextRef: WeakReference<AppCompatActivity?>? = null
    @JvmField
    var lastCheckTime = 0L
    @Volatile
    var running: Boolean = false

    var timer: Timer?=null

    /** Binds the statistics to the screen's database. */
    fun init(activity: AppCompatActivity) {
        contextRef = WeakReference(activity)
        repository.activityRef = WeakReference(activity)
        repository.navigationDb = NavigationDatabaseHolder
        launch { startPeriodicSendCoroutine() }
    }

    // Uploads the stored statistics every five minutes while running.
    suspend fun pingLoop() {
        running = true
        // Each pass waits the full 300000 ms before uploading, so nothing is sent when the loop
        // starts. The loop ends only when running is set false or the coroutine is cancelled; the
        // volatile flag makes a write from another thread visible here.
        while (running) {
            delay(300_000)
            uploadStatistics()
        }
    }

    fun uploadStatistics() {
        val connectivityManager = contextRef?.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val isConnected = if (connectivityManager?.activeNetworkInfo != null) connectivityManager.activeNetworkInfo!!.isConnected else false
        // With no live activity or no active network, the method returns before reading or
        // changing any stored data.
        if (!isConnected) return

        // Reading content forces the connection and the response. Any exception, including a
        // connect or read timeout after 10 seconds each, marks the server unreachable and ends the
        // upload.
        val isReachable = try {
            val connection = URL(ApiClient.sdkServerUrl + "api/v1/center").openConnection() as HttpsURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.content
            AppLogger.getInstance().log("Ping server mall.example success with timeout = 10000")
            true
        } catch (e: Exception) {
            AppLogger.getInstance().log("Ping server mall.example failed:\n$e")
            false
        }
        if (!isReachable) return

        val statisticData = repository.loadStatistics()
        if (statisticData.isNullOrEmpty()) return
        AppLogger.getInstance().print("\n\r\n\r======================================================")

        // Each plain counter goes out in its own request as a one-element list of
        // StatisticRequest(count, type).
        val statsNormal = statisticData.filter { it.statisticType != "STEP_DISTANCE" }
        statsNormal.forEach { entry ->
            val statType = entry.statisticType
            val mallId = entry.shoppingMallId
            val count = entry.count
            AppLogger.getInstance().print("Send statistic data type ${statType} ${count}")
            repository.postStatisticData(
                mallId,
                listOf(StatisticRequest(count, statType))
            )
            repository.recordStatistic(entry.shoppingMallId,entry.statisticType)
        }

        // STEP_DISTANCE entries carry location points. When an entry's point list is null, nothing
        // is posted for it, but recordStatistic still runs.
        val statsDistance = statisticData.filter { it.statisticType == "STEP_DISTANCE" }
        statsDistance.forEach { entry ->
            AppLogger.getInstance().print("Send statistic location data type ${entry.statisticType} ${entry.statisticLocations?.size}")
            entry.statisticLocations?.let { points ->
                val mallId = entry.shoppingMallId
                repository.postStatisticLocationData(mallId, points)

                var rs = 0.0
                // This sums the distances between consecutive points: three points give the
                // segments 0→1 and 1→2, and the last index has no successor. The total is only
                // logged.
                for (i in points.indices){
                    if (i+1 < points.size){
                        // a segment whose distance cannot be computed is skipped
                        runCatching {
                            rs += Coordinate(points[i].latitude,points[i].longitude)
                                .distanceTo(Coordinate(points[i+1].latitude,points[i+1].longitude))
                        }
                    }
                }
                AppLogger.getInstance().print("Send statistic data type ${entry.statisticType}, count = ${points.size}, distance = $rs")
            }
            repository.recordStatistic(entry.shoppingMallId,entry.statisticType)
        }
    }


    /**
     * The unchecked cast needs job to be a suspend CoroutineScope lambda; any other object throws
     * ClassCastException in the calling thread before anything launches.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launchJob(job: Any) = launch(block = job as suspend CoroutineScope.() -> Unit)

    fun submitVisitMall(shoppingMallId: String) { launchJob(SubmitVisitMallTask(this, shoppingMallId, null)) }

    fun submitMarkPosition(shoppingMallId: String) { launchJob(SubmitMarkPositionJob(this, shoppingMallId, null)) }

    fun submitClickNotification(shoppingMallId: String) { launchJob(SubmitClickNotificationJob(this, shoppingMallId, null)) }

    fun submitNavigationJob(shoppingMallId: String) { launchJob(SubmitNavigationJob(this, shoppingMallId, null)) }

    fun submitOpenMap(shoppingMallId: String?)
    {
        if (shoppingMallId == null) return
        launch {
            val timestamp = System.currentTimeMillis()

            // This is a read-modify-write on the stored list. For example, an existing OPEN_MAP
            // count of 3 is saved as 4, while a missing entry is created with count 1, null as the
            // fourth argument and the current time.
            var mallNewStatistics: StatisticInfo? = repository.loadStatistics()?.firstOrNull { mallStatistic ->
                mallStatistic.shoppingMallId == shoppingMallId && mallStatistic.statisticType == "OPEN_MAP"
            }
            if (mallNewStatistics != null) {
                mallNewStatistics!!.count = mallNewStatistics!!.count + 1
            } else
                mallNewStatistics = StatisticInfo(
                    shoppingMallId,
                    "OPEN_MAP", 1, null, timestamp
                )

            Logger.d("submitOpenMap $shoppingMallId")
            repository.saveStatistic(mallNewStatistics)
        }

    }

    /**
     * This mirrors submitOpenMap with the SELECT_AREA type: a null id does nothing, and otherwise
     * the matching entry is incremented or created.
     */
    fun submitSelectArea(shoppingMallId: String?)
    {
        if (shoppingMallId == null) return
        launch {
            val timestamp = System.currentTimeMillis()

            var mallNewStatistics: StatisticInfo? = repository.loadStatistics()?.firstOrNull { mallStatistic ->
                mallStatistic.shoppingMallId == shoppingMallId && mallStatistic.statisticType == "SELECT_AREA"
            }
            if (mallNewStatistics != null) {
                mallNewStatistics!!.count = mallNewStatistics!!.count + 1
            } else
                mallNewStatistics = StatisticInfo(
                    shoppingMallId,
                    "SELECT_AREA", 1, null, timestamp
                )

            Logger.d("submitSelectArea $shoppingMallId")
            repository.saveStatistic(mallNewStatistics)
        }
    }
}
