/*
 * Holds one column's id, name, floor level, position, optional center point and bearing as
 * read-only values.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.column

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate

data class ColumnInfo(
    val id: String,
    val name: String,
    val floorLevel: Int,
    val coordinate: Coordinate,
    val centerCoorDinate: Coordinate?,
    val bearing: Double
)
