package com.zalsarex.vhmnavigationsdk.data.entity.map.poi

/**
 * Entity class representing area type.
 *
 * @property id the ID
 * @property type area POI type
 *
 */
data class POIAreaType(val id: String, val type: String?) {
}
