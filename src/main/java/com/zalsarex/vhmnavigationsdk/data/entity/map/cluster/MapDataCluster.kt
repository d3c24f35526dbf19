package com.zalsarex.vhmnavigationsdk.data.entity.map.cluster

import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MapColumn
import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconMapData
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloor
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.MapPOI

/**
 * The aggregation of all data of a map
 *
 *@property mapFloor The map's information
 *@property mapImagePath The picture path for the map
 *@property mapAreas List of all areas of the map
 *@property mapColumn All columns of the map
 *@property mapPOIs List of POI of the map
 *@property mapBeaconsMapData All beacons of the map
 */
data class MapDataCluster(
    val mapFloor: MapFloor,
    var mapImagePath: String?,
    val mapAreas: List<MapArea>,
    val mapColumn: MapColumn?,
    val mapPOIs: List<MapPOI>,
    val mapBeaconsMapData: List<BeaconMapData>
)
