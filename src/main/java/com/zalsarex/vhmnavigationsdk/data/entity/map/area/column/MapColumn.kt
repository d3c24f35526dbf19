/*
 * Column record with id, bearing, optional ColumnData and MidPointMap; shoppingMalId and floorId
 * stay reassignable.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.area.column

data class MapColumn(
    val id: String,
    var shoppingMalId: String?,
    var floorId: String?,
    val bearing: Double,
    val data: ColumnData?,
    val midPointMap: MidPointMap?
)
