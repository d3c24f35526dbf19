package app.mapdata

import android.content.Context
import android.net.ConnectivityManager
import app.image.AppLogger
import app.image.ImageStorage
import app.log.Logger
import app.navigation.NavigationDatabaseHolder
import app.network.ApiClient
import app.repo.DataRepo
import app.repo.MapDataRepository
import app.repo.UserCheckinRepository
import com.zalsarex.vhmnavigationsdk.data.api.request.BeaconBatteryRequest
import com.zalsarex.vhmnavigationsdk.data.api.response.VHMBaseResponse
import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEData
import androidx.appcompat.app.AppCompatActivity
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MapColumn
import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconMapData
import com.zalsarex.vhmnavigationsdk.data.entity.map.cluster.MapDataCluster
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloor
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.MapPOI
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallData
import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.net.URL
import java.util.Comparator
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Coroutines run on the IO dispatcher under one Job, so cancelling that job stops every coroutine
 * launched here.
 */
class MapDataManager: CoroutineScope {
    /// Properties

    private val job = Job()

    // Weak reference to the screen used as context, so the screen can still be garbage collected.
    @JvmField
    var contextRef: WeakReference<AppCompatActivity>? = null
    @get:JvmName("mapServiceLazy")
    private val mapService: DataRepo by lazy {
        MapDataRepository()
    }

    @get:JvmName("repositoryLazy")
    private val repository by lazy {
        UserCheckinRepository()
    }

    private val executorService: ExecutorService by lazy {
        Executors.newCachedThreadPool()
    }

    val pendingTasks by lazy {
        ConcurrentLinkedDeque<Future<*>>()
    }

    val shoppingMalls by lazy {
        ConcurrentLinkedQueue<ShoppingMallData>()
    }

    val beaconData by lazy {
        ConcurrentLinkedDeque<BeaconMapData>()
    }

    private val deferredTasks by lazy {
        ConcurrentLinkedDeque<Any>()
    }

    private val queuedTasks by lazy {
        ConcurrentLinkedDeque<Any>()
    }

    @JvmField
    var loadErrorCode = 0
    @JvmField
    var imageHelper: ImageStorage? = null
    var lastTaskTime = 0L
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Binds the manager to the screen: the map data repository (its database and HTTP client), the
     * check-in repository and the floor picture folder under the app's files.
     */
    fun init(activity: AppCompatActivity) {
        contextRef = WeakReference(activity)
        mapService.setup(activity)
        @Suppress("UNCHECKED_CAST")
        mapService.responseHandler = ResponseCodeHandler(this) as (VHMBaseResponse<*>) -> Unit
        repository.navigationDB = NavigationDatabaseHolder.getDatabase(activity)
        imageHelper = ImageStorage(activity.filesDir.path)
    }

    /** Stops every coroutine and pending task of this manager; the wrapper calls it on destroy. */
    fun release() {
        job.cancel()
        executorService.shutdownNow()
    }

    // load floor images overlay map
    suspend fun loadFloorImages(
        shopMallId: String,
        floors: List<MapFloor>,
        mapDataClusters: List<MapDataCluster>,
        onProgress:(Int)->Unit
    ): ArrayList<MapDataCluster>? {
		/**
		 * update floor images
		 *
		 */
        val _listAreaMap = ArrayList<MapDataCluster>()
        _listAreaMap.addAll(mapDataClusters)
        // The floor tasks share this flag, so any one of them can mark the whole load as failed.
        // It starts true, so with no floors the cluster list is returned unchanged.
        val taskCompleted = Ref.BooleanRef()
        taskCompleted.element = true
        for (floor in floors) {
            try {
                // Submission is skipped once the executor is shut down, so the wait that follows
                // sees fewer tasks.
                if (!executorService.isShutdown) {
                    pendingTasks.add(executorService.submit(FloorImageUpdateTask(this, floor, shopMallId, _listAreaMap, taskCompleted)))
                }
            } catch (e: Exception) {
                Logger.instance.e(e)
            }
        }

        blockingTaskRun("Task load image floors is running ...",onProgress)

        // A null result means at least one floor task cleared the flag. Otherwise the caller gets
        // a copy of the input clusters plus any updates made by the tasks.
        return if (!taskCompleted.element) null else _listAreaMap

    }

    // load shopping mall data
    suspend fun loadMapDataByShoppingMall(shoppingMallId: String, onProgress: (Int) -> Unit): List<MapDataCluster>? {

        val logger = Logger.instance
        logger.d("Start load data for shopping mall $shoppingMallId")
        val _listFloorMap = ArrayList<MapFloor>()

        // get floor map data of this ShoppingMall
        _listFloorMap.addAll(getMapService().queryAreas(shoppingMallId, isServerUnavailable()))

        if (_listFloorMap.isEmpty()) {
            logger.w("Floor data in $shoppingMallId is Empty")
            return null
        }

        val _listMapArea = ArrayList<MapArea>()
        // These four tasks run at the same time and each fills its own list, except beacons, which
        // go into the shared beaconData.
        val taskNumAreas = FutureTask(AddAreasCallable(this, shoppingMallId, _listFloorMap, _listMapArea))
        val _listMapColumn = ArrayList<MapColumn>()
        val taskAddColumns = FutureTask(AddColumnsCallable(this, shoppingMallId, _listFloorMap, _listMapColumn))
        val taskLoadBeacons = FutureTask(AppMapDataLoadCallable(this, shoppingMallId, _listFloorMap, 0))
        val _listMapPOI = ArrayList<MapPOI>()
        val taskPois = FutureTask(AddPoisCallable(_listMapPOI, this, shoppingMallId, _listFloorMap))

        try {
            if (!executorService.isShutdown) {
                pendingTasks.add(executorService.submit(taskNumAreas))
                pendingTasks.add(executorService.submit(taskAddColumns))
                pendingTasks.add(executorService.submit(taskLoadBeacons))
                pendingTasks.add(executorService.submit(taskPois))
            }
        } catch (e: Exception) {
            logger.e(e)
        }

        blockingTaskRun("Task load map data is running ...",onProgress)

        AppLogger.instance().e(
            "Load map data of shopping mall $shoppingMallId:" +
                    "\nAreas done = ${_listMapArea.isNotEmpty()}" +
                    "\nColumn done = ${_listMapColumn.isNotEmpty()}" +
                    "\nPOIs done = ${_listMapPOI.isNotEmpty()}" +
                    "\nBeacons done = ${beaconData.isNotEmpty()}"
        )

        // beaconData is a field shared across calls, so beacons stored by earlier loads also count
        // toward this check.
        if (beaconData.isEmpty() || _listMapPOI.isEmpty()) return null

        val _listMapData = ArrayList<MapDataCluster>()
        val mapFloorLimit = _listFloorMap.size
        var shouldSaveDatabase = true
        for (floor in _listFloorMap) {
            val listMapAreaByFloor = _listMapArea.filter { it.floor.id == floor.id }
            val listMapPOIByFloor = _listMapPOI.filter { poi -> poi.floor.id == floor.id }
            val listMapBeaconByFloor = beaconData.filter { beacon -> beacon.floor.id == floor.id }
            // The column is optional, so a floor without one gets a null column.
            val _mapColumn = _listMapColumn.firstOrNull { mapColumn -> mapColumn.floorId == floor.id }
            // Missing areas, POIs or beacons on any floor still produce a cluster, but they stop
            // the floors from being written to the database.
            if (listMapAreaByFloor.isEmpty() || listMapPOIByFloor.isEmpty() || listMapBeaconByFloor.isEmpty()) shouldSaveDatabase = false
            _listMapData.add(
                MapDataCluster(
                    floor,
                    null,
                    listMapAreaByFloor,
                    _mapColumn,
                    listMapPOIByFloor,
                    listMapBeaconByFloor
                )
            )
        }

        // Return null if a floor list doesn't match
        if (_listMapData.size != mapFloorLimit) {
            AppLogger.instance().e("Load data for shopping mall $shoppingMallId failed")
            return null
        }

        if (_listMapData.size > 1) {
            _listMapData.sortWith(MapClusterComparator())
        }

        logger.d("Load data for shopping mall $shoppingMallId success")

        // Stamping and saving run in the background after the clusters are returned. The caller
        // gets its result without waiting for the database write.
        launch {
            // centerId is set here, after all loading, and only for floors that are about to be
            // saved.
            for (floor in _listFloorMap) floor.centerId = shoppingMallId

            // save floor map data into database
            if (shouldSaveDatabase) {
                getMapService().saveFloors(_listFloorMap)
            }
            AppLogger.instance().e("Load data for shopping mall $shoppingMallId successfully, total floor is $mapFloorLimit, shouldSaveDatabase = $shouldSaveDatabase")
        }
        return _listMapData
    }

    private class MapClusterComparator: Comparator<MapDataCluster> {
        override fun compare(firstCluster: MapDataCluster, secondCluster: MapDataCluster): Int {
            // The arguments are swapped, so clusters are ordered by floor level from highest to
            // lowest.
            return compareValues(secondCluster.mapFloor.level, firstCluster.mapFloor.level)
        }
    }

    /**
     * Load info of all shopping malls and report it to [callback] on the main thread
     */
    fun loadAllShoppingMallInfo(callback: (List<ShoppingMallData>?, Int) -> Unit) {
        // The code is reset on the calling thread before the background work starts, so reading it
        // right after this call gives 0.
        loadErrorCode = 0 // reset
        launch {
            val shoppingMallDbList = ArrayList<ShoppingMallData>()
            val limit = 3
            // The service is asked up to 3 times, with 1 s between tries. The first non-empty
            // answer is kept and stops the retries.
            for (counter in 0 until limit) {
                val remoteServicesData = getMapService().getShoppingMalls(isServerUnavailable())
                if (remoteServicesData.isNotEmpty()) {
                    shoppingMallDbList.addAll(remoteServicesData)
                    break
                }
                delay(1000)
            }

            // remove already stored entries with the same id
            shoppingMallDbList.forEach { asset ->
                val shoppingMallDb = shoppingMalls.firstOrNull { assetDb -> assetDb.id == asset.id }
                // Removing entries with a matching id first means a re-fetched mall replaces the
                // stored one instead of being added twice.
                if (shoppingMallDb != null) shoppingMalls.remove(shoppingMallDb)
            }

            shoppingMalls.addAll(shoppingMallDbList)

            // loadErrorCode
            // 0    = success
            // -101 = no internet
            // -103 = Network connection error (Backend side)
            if (shoppingMalls.isEmpty()) {
                // If the internet is up and the ping succeeds, the code stays 0 even though the
                // list is empty.
                if(!isInternetConnected()) loadErrorCode = -101
                else if(!pingServer(this@MapDataManager)) loadErrorCode = -103
                AppLogger.instance().e("loadAllShoppingMallInfo failed even re-try $limit times. Code $loadErrorCode")
                withContext(Dispatchers.Main) {
                    callback(null, loadErrorCode)
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                // A copy is passed, so the caller's list does not change when shoppingMalls is
                // updated later.
                callback(shoppingMalls.toList(), loadErrorCode)
            }
            Logger.instance.d("loadAllShoppingMallInfo success")
        }
    }

    /**
     * Downloads one mall's map data, hands it to the indoor core and, when [isPrepare], fetches the floor
     * pictures; [onFinished] gets the clusters (null on failure) and the error code on the main thread.
     */
    fun loadAllShoppingMallData(shopMallId: String, onProgress: (Int) -> Unit, isPrepare: Boolean, onFinished: (List<MapDataCluster>?, Int) -> Unit) {
        launch { loadAllShoppingMallDataCoroutine(this, shopMallId, onProgress, isPrepare, onFinished) }
    }

    fun pingServer(): Boolean = pingServer(this)

    /**
     * The scanner's battery readings: each known beacon seen gets its detection time and battery, its
     * battery is queued, and SyncBeaconCoroutine saves the beacons to Room and sends the batteries.
     */
    fun updateTimeDetectedAndBattery(beacons: List<BeaconBLEData>) {
        for (detected in beacons) {
            val beacon = beaconData.firstOrNull {
                it.uuid.equals(detected.beaconId.uuid, true) && it.major == detected.beaconId.major && it.minor == detected.beaconId.minor
            } ?: continue
            beacon.updatedAt = System.currentTimeMillis()
            beacon.batteryLevel = detected.battery.toInt()
            beacon.id?.let { id -> deferredTasks.add(BeaconBatteryRequest(id, detected.battery.toInt())) }
        }
        @Suppress("UNCHECKED_CAST")
        launch(block = SyncBeaconCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun saveUserCheckInLocation(data: UserCheckinLocationData, onSaved:()->Unit, onSavedLocally:()->Unit) {
        launch {
            val repository = getRepository()
            // A successful local save reports through onSavedLocally and skips the remote save.
            // Otherwise the remote save is attempted and onSaved is called afterwards.
            if (repository.exists(data)) onSavedLocally()
            else {
                repository.insert(data)
                onSaved()
            }
        }
    }

    /** The mall's last saved location, null when there is none (UserCheckInLocationCoroutine). */
    fun fetchCheckInUserLocation(shoppingMallId: String, callback: (UserCheckinLocationData?) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        launch(block = UserCheckInLocationCoroutine(this, shoppingMallId, null, callback) as suspend CoroutineScope.() -> Unit)
    }

    fun removeCheckInLocationByShoppingMallId(shoppingMallId: String, onDone: () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        launch(block = RemoveShoppingMallCheckInCoroutine(this, shoppingMallId, onDone, null) as suspend CoroutineScope.() -> Unit)
    }

    fun getMapService(): DataRepo {
        return mapService
    }

    private fun getRepository(): UserCheckinRepository {
        return repository
    }

    fun isInternetConnected(): Boolean {
        val contextRef = contextRef
        // A missing or collected screen counts as no connection.
        val connected = if (contextRef == null) false else {
            val cm = contextRef.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            cm?.activeNetworkInfo?.isConnected ?: false
        }
        AppLogger.instance().e("Internet connection is $connected")
        return connected
    }

    /**
     * Check if server is available by pinging it first.
     * Make sure user already had internet connection
     * otherwise this method is a total waste time
     */
    fun isServerUnavailable(): Boolean {
        // The server is only pinged when the device reports a connection. This call blocks on
        // network I/O, so keep it off the main thread.
        return !isInternetConnected() || !pingServer(this)
    }

    /**
     * Wait until all pending tasks are finished while reporting progress,
     * cancelling them after a timeout.
     */
    suspend fun blockingTaskRun(taskName: String, onProgress:(Int)->Unit) {
        val startTime = System.currentTimeMillis()
        // The total is taken once, so futures added by other callers during the wait push the
        // progress count out of step.
        val total = pendingTasks.size
        onProgress(0)
        while (true) {
            // This local copy holds only futures that are neither done nor cancelled. The field of
            // the same name keeps every submitted future until the clear below.
            val pendingTasks = pendingTasks.filter { !it.isDone && !it.isCancelled }
            if (pendingTasks.isEmpty()) break
            if (executorService.isShutdown) break
            // total is read before the loop, so the percentage counts finished tasks against the
            // starting size. For example, 4 submitted with 1 still running gives (4 - 1) * 100 / 4
            // = 75. When total is 0 the filtered list is empty and the loop breaks before this
            // division.
            val percentage = (total - pendingTasks.size) *100 / total
            onProgress(percentage)
            Logger.instance.d("$taskName. Total tasks running = ${pendingTasks.size}")
            delay(500)

            val currentTime = System.currentTimeMillis()
            // The limit is 2 * 30 * 1000 = 60000 ms measured from the start of the wait. After
            // that every queued future is cancelled with interruption and the wait ends, even if
            // tasks are still running.
            if (currentTime - startTime > 2 * 30 * 1000) {
                this.pendingTasks.forEach {
                    it.cancel(true)
                }
                AppLogger.instance().e("$taskName. Pending tasks is timeout [${2 * 30 * 1000}] !!!")
                break
            }
            AppLogger.instance().e("$taskName. Pending tasks with timeout = [${2 * 30 * 1000}], current time = $currentTime, start time = $startTime")
        }

        AppLogger.instance().e("blockingTaskRun $taskName is DONE")
        // Clearing here means the next call's total counts only futures submitted after this wait.
        // Callers must submit their tasks before calling this method.
        this.pendingTasks.clear()
        onProgress(100)
    }

    companion object {
        @JvmStatic
        fun getDeferredTasks(manager: MapDataManager) = manager.deferredTasks

        @JvmStatic
        fun getRepository(manager: MapDataManager) = manager.repository

        private fun pingServer(mapDataManager: MapDataManager): Boolean {
            var hasServerLink = false
            try {
                val httpUrl = URL(ApiClient.sdkServerUrl + "api/v1/center")
                val urlc: HttpsURLConnection = httpUrl.openConnection() as HttpsURLConnection
                urlc.connectTimeout = 10000
                urlc.readTimeout = 10000
                urlc.getContent()
                // The timeout value in this message is the one set on the connection for both
                // connect and read.
                AppLogger.instance().e("Ping server shopping-center.example success with timeout = ${10000}")
                hasServerLink = true
            } catch (e: java.lang.Exception) {
                AppLogger.instance().e("Ping server shopping-center.example failed:\n$e")
            }
            return hasServerLink
        }
    }
}
