/*
 * Holds a named place on a floor level, with a nullable coordinate and area id.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.router

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate

data class POIRouter(
    val name: String,
    val floorLevel: Int,
    val coordinate: Coordinate?,
    val areaId: String?
)
