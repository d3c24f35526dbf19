package app.geo

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate

object ViewBindings {
    /** Whether the point lies inside the polygon, whose vertices are GeoJSON [lng, lat] pairs (ray casting). */
    @JvmStatic
    fun containsPoint(point: Coordinate, polygon: List<List<Double>>): Boolean {
        var inside = false
        var j = polygon.size - 1
        for (i in polygon.indices) {
            val (lngI, latI) = polygon[i]
            val (lngJ, latJ) = polygon[j]
            if ((latI > point.lat) != (latJ > point.lat) &&
                point.lng < (lngJ - lngI) * (point.lat - latI) / (latJ - latI) + lngI) {
                inside = !inside
            }
            j = i
        }
        return inside
    }
}
