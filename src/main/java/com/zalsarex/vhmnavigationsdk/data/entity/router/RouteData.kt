/*
 * Holds one route leg on a single floor: its distance and list of points.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.router

data class RouteData(
    val distance: Double,
    val lstCoordinate: List<RouteDataInfo>,
    val floorLevel: Int
)
