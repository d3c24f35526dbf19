/*
 * Records a user position as a Coordinate, tagged with an id, the beacon identities involved and a
 * detection time.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.beacon.location

import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEIdentify
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate

/**
 * Equality includes the beacon list, so two records match only if their lists hold equal
 * identities in the same order.
 */
data class UserLocationWithBeacon(
    val id: Int,
    val coordinate: Coordinate,
    val lstBeaconIdentify: List<BeaconBLEIdentify>,
    val timeDetect: Long
)
