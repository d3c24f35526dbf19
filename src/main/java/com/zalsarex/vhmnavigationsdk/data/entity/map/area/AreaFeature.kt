/*
 * Wraps an area's geometry together with an optional, nullable type string.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.area

data class AreaFeature(
    val geometry: AreaGeometry,
    val type: String?
)
