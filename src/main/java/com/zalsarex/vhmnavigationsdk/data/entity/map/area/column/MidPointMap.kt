/*
 * Holds one lat and lng pair, referenced by MapColumn as midPointMap.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.area.column

data class MidPointMap(
    val lat: Double,
    val lng: Double
)
