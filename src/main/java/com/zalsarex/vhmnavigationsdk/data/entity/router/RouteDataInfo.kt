/*
 * Pairs one route coordinate with its isLastWay and isConnector flags.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.router

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate

data class RouteDataInfo(val coordinate: Coordinate, val isLastWay: Boolean, val isConnector: Boolean)
