package com.zalsarex.vhmnavigationsdk.data.entity.map.poi

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorInfo

/**
 * Entity class representing Point of Interest.
 *
 * @property feature POIFeature instance
 * @property floor floor information
 * @property area POI area type
 *
 * @property id the ID
 * @property links the links
 *
 */
data class MapPOI(val id: String,
                  val floor: MapFloorInfo,
                  val area: POIAreaType?,
                  val feature: POIFeature,
                  val links: String?,
                  /** POI center_id attribute. */
                  var centerId: String?) {
}
