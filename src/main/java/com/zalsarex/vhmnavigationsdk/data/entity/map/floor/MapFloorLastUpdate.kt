package com.zalsarex.vhmnavigationsdk.data.entity.map.floor

/**
 * Represents the timestamps of the last updates for different components of the floor map.
 *
 * @property lastUpdatedPicture The timestamp of the last update to the background image of the map.
 * @property lastUpdatedArea The timestamp of the last update to the areas within the map.
 * @property lastUpdatedPoint The timestamp of the last update to the points within the map.
 * @property lastUpdatedBeacon The timestamp of the last update to the beacons within the map.
 */
data class MapFloorLastUpdate(
    val lastUpdatedPicture: Long,
    val lastUpdatedArea: Long,
    val lastUpdatedPoint: Long,
    val lastUpdatedBeacon: Long
)
