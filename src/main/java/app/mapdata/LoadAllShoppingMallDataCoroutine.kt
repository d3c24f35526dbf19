/*
 * Loads the map data clusters for one shopping mall, sends each cluster's floor data to the
 * IndoorNavigator singleton, optionally fetches floor images, and reports the outcome through
 * onFinished on the main dispatcher. Data flows from loadMapDataByShoppingMall through batched
 * uploads and then loadFloorImages, and each step can replace the cluster list. Every onFinished
 * call passes the manager's loadErrorCode, whatever that property holds at that moment.
 */
package app.mapdata

import app.image.IndoorNavigator
import com.google.gson.Gson
import com.zalsarex.vhmnavigationsdk.data.entity.map.cluster.MapDataCluster
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger

/**
 * Load the map data of all shopping malls
 *
 * @param shouldDownloadImages Should download images or not
 */
internal suspend fun MapDataManager.loadAllShoppingMallDataCoroutine(
    scope: CoroutineScope,
    shopMallId: String,
    onProgress: (progress: Int) -> Unit,
    shouldDownloadImages: Boolean,
    onFinished: ((mapDataClusters: List<MapDataCluster>?, errorCode: Int) -> Unit)
) {
    val gson = Gson()
    var mapDataClusters: List<MapDataCluster>?
    mapDataClusters =
        loadMapDataByShoppingMall(
            shoppingMallId = shopMallId,
            onProgress = onProgress
        )

    // No shopping mall map data is loaded
    if (mapDataClusters.isNullOrEmpty()) {
        // The internet check runs first, so an offline device reports -101 without pinging the
        // server. If both checks pass, loadErrorCode keeps its previous value.
        when {
            !isInternetConnected() -> {
                loadErrorCode = -101
            }
            !pingServer() -> {
                loadErrorCode = -103
            }
        }
        Logger.instance.warn("loadAllDataOfAllShoppingMall error $loadErrorCode")
        // withContext suspends until the callback has run. The later paths use scope.launch, which
        // returns before onFinished executes.
        withContext(Dispatchers.Main) {
            onFinished(null, loadErrorCode)
        }
        return
    }

    // shopping mall data is loaded
    // Save it to the sdk
    IndoorNavigator.sharedInstance.release()
    // Any exception from an upload or image load, other than a cancellation, is logged and
    // reported through onFinished.
    try {
        // Each cluster is handled in the same way: areas, then POIs, then beacons, each filtered
        // to the cluster's own floor level.
        mapDataClusters.forEach { mapDataCluster ->
            val mapAreas =
                mapDataCluster.mapAreas.filter { mapArea ->
                    when (mapArea.floor.level) {
                        // An area is kept only if its floor level equals the cluster's floor
                        // level. Areas on any other level are dropped.
                        mapDataCluster.mapFloor.level -> true
                        else -> false
                    }
                }
            // Windows of 10 with step 10 and partial windows split, for example, 23 areas into
            // batches of 10, 10 and 3. The batch length goes along as the count. An empty list
            // triggers no upload.
            mapAreas.windowed(size = 10, step = 10, partialWindows = true).forEach { shortAreas ->
                IndoorNavigator.sharedInstance.uploadAreaData(
                    gson.toJson(shortAreas),
                    mapDataCluster.mapFloor.level,
                    shortAreas.size
                )
            }

            val listPOI =
                mapDataCluster.mapPOIs.filter { mapPoi ->
                    when (mapPoi.floor.level) {
                        mapDataCluster.mapFloor.level -> true
                        else -> false
                    }
                }
            listPOI.windowed(size = 10, step = 10, partialWindows = true).forEach { shortPois ->
                IndoorNavigator.sharedInstance.uploadWayFindingData(
                    gson.toJson(shortPois),
                    mapDataCluster.mapFloor.level,
                    shortPois.size
                )
            }

            val listBeaconData =
                mapDataCluster.mapBeaconsMapData.filter { mapBeaconData ->
                    when (mapBeaconData.floor.level) {
                        mapDataCluster.mapFloor.level -> true
                        else -> false
                    }
                }
            listBeaconData.windowed(size = 10, step = 10, partialWindows = true)
                .forEach { shortBeaconData ->
                    IndoorNavigator.sharedInstance.uploadBeaconData(
                        gson.toJson(shortBeaconData),
                        mapDataCluster.mapFloor.level,
                        shortBeaconData.size
                    )
                }
            // This pauses 100 ms between clusters. It is also a cancellation point.
            delay(100)
        }

        // Should download images
        if (shouldDownloadImages) {
            // The returned list replaces the uploaded clusters. A null or empty result is reported
            // as a failure below.
            mapDataClusters =
                loadFloorImages(
                    shopMallId = shopMallId,
                    floors = mapDataClusters.map { data -> data.mapFloor },
                    mapDataClusters = mapDataClusters,
                    onProgress = onProgress
                )
        }

        if (mapDataClusters.isNullOrEmpty()) {
            Logger.instance.warn("loadAllDataOfAllShoppingMall error $loadErrorCode")
            scope.launch(Dispatchers.Main) {
                onFinished(null, loadErrorCode)
            }
        } else {
            scope.launch(Dispatchers.Main) {
                onFinished(mapDataClusters, loadErrorCode)
            }
        }
    } catch (ex: Exception) {
        // Cancellation is rethrown so the coroutine still stops, rather than being reported to
        // onFinished as a load error.
        if (ex is CancellationException) throw ex
        Logger.instance.error(ex)
        scope.launch(Dispatchers.Main) {
            onFinished(null, loadErrorCode)
        }
    }
}
