/*
 * Beacon record tying a BeaconFeature and MapFloorInfo to major, minor and uuid; later fields are
 * mutable.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.beacon

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorInfo

data class BeaconMapData(
    val id: String?,
    val feature: BeaconFeature,
    val floor: MapFloorInfo,
    val major: Int,
    val minor: Int,
    val uuid: String,
    var centerId: String?,
    var updatedAt: Long? = null,
    var updatedPeriod: Long? = null,
    var batteryLevel: Int? = -1
)
