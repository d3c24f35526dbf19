/*
 * Starts a coroutine in the source's scope that asks IndoorNavigator for "SHOP" areas within
 * searchRadius of the last coordinate and floor, then waits refreshInterval and repeats. The loop
 * runs while searching is true. Each callback turns the returned ids into AreaAroundData from
 * storeAreas and passes the list to onResult.
 */
package app.mall

import app.image.AppLogger
import app.image.IndoorNavigator
import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.AreaAroundData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun NearbyStoreSource.startTimerPeriodScan() = scope.launch {
    searching = true
    // If ids ["a","b"] match two areas that share one vcrAreaId, only the first is kept. A null
    // vcrAreaId becomes "".
    val scanCallback: (List<String>) -> Unit = { result ->
        val setIds = result.toSet()
        val listFinal =
            storeAreas.filter { areaItem -> setIds.contains(areaItem.id) }.distinctBy { it.vcrAreaId }
                .mapTo(ArrayList(), { AreaAroundData(it.vcrAreaId.orEmpty(), it.name, it.brand, it.vcrCenterSlug) })

        onResult(listFinal)

        AppLogger.getInstance().debug("Scan nearby Store ${searchRadius} - $refreshInterval: ${listFinal}")
    }
    while (searching)
    {
        // The fields are copied to locals so the null check and the call use the same values.
        val _location = currentCoordinate
        val _floorLevel = lastFloor
        // A cycle without a location or floor skips the search but still waits.
        if (_location != null && _floorLevel != null)
        {
            AppLogger.getInstance().debug(
                "start find stores nearby:" +
                "\nuserLocation = $currentCoordinate" +
                "\nuserFloorLevel = $lastFloor"
            )

            IndoorNavigator
                .getInstance()
                .findNearestAreas(
                    _location,
                    _floorLevel,
                    searchRadius,
                    scanCallback,
                    "SHOP"
                )

        }
        else
        {
            AppLogger.getInstance().debug(
                "Skip find store near by because not enough pre-data:" +
                "\nuserLocation = $currentCoordinate" +
                "\nuserFloorLevel = $lastFloor"
            )
        }

        delay(refreshInterval)
    }
    // Reached only when searching turns false; cancelling the job during delay throws before this
    // line.
    AppLogger.getInstance().debug("Stop scan nearby store")
}
