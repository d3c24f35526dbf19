package com.zalsarex.vhmnavigationsdk.data.entity.map.floor

/**
 * Represents a floor of a building map with its properties.
 *
 * This class is used to store information about a floor level within an indoor building.
 *
 * @property id The unique identifier of the floor level.
 * @property mapDataLastUpdated The last update times for the map data.
 * @property bearing The bearing of the indoor map display.
 * @property bitmapHeight The height of the floor map image.
 * @property bitmapWidth The width of the floor map image.
 * @property mapCenter The Coordinate representation (latitude and longitude) of the center of
 * the floor map.
 * @property level The level of the floor within the building.
 * @property heightMeters The height of the floor in meters.
 * @property widthMeters The width of the floor in meters.
 * @property mapUrl The URL link to the background image of the floor.
 * @property centerId The identifier of the center the floor belongs to.
 */
data class MapFloor(
    val id: String,
    val mapDataLastUpdated: MapFloorLastUpdate,
    val bearing: Double,
    val bitmapHeight: Int,
    val bitmapWidth: Int,
    val mapCenter: Coordinate?,
    val level: Int,
    val heightMeters: Double?,
    val widthMeters: Double?,
    val mapUrl: String?,
    var centerId: String?
)
