/*
 * Groups one floor's area, POI and beacon ids under a mall id, and is kept from shrinking.
 */
package com.zalsarex.vhmnavigationsdk.helper

import androidx.annotation.Keep

@Keep
data class RawJsonByFloor(
    val shoppingMallId: String,
    val floorId: Int,
    val areaIds: List<Int>,
    val poiId: List<Int>,
    val beaconId: List<Int>
)
