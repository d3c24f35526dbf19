/*
 * Describes one map area: its ids, geometry feature, floor, display text, size, color, image and
 * rating summary.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.area

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorInfo

/**
 * Only color has a default, "#ffffff"; centerId and vcrCenterSlug are var, so reassigning them
 * changes equals and hashCode results.
 */
data class MapArea(
    val id: String,
    val vcrAreaId: String?,
    val feature: AreaFeature,
    val floor: MapFloorInfo,
    val links: String?,
    val name: String,
    val keywords: String?,
    val shortMsg: String?,
    val brand: String?,
    val type: String?,
    val areaMeters: Double,
    val color: String? = "#ffffff",
    val imageUrl: String?,
    val description: String?,
    var centerId: String?,
    var vcrCenterSlug: String?,
    val rating: Double,
    val countRating: Int,
)
