/*
 * Holds a route between two named ends: three distance totals plus RouteData legs, each with one
 * floor level.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.router

data class MapRouterData(
    val startName: String,
    val endName: String,
    val totalDistance: Double,
    val awayDistance: Double,
    val skyWayDistance: Double,
    val routes: List<RouteData>
)
