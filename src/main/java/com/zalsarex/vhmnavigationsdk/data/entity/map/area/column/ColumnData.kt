/*
 * Groups nullable horizontal and vertical maps from string keys to double lists.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.area.column

data class ColumnData(
    val horizontal: HashMap<String, List<Double>>?,
    val vertical: HashMap<String, List<Double>>?
)
