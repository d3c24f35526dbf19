/*
 * Computes great-circle metres between two coordinates on a sphere of radius 6,371,000 m.
 */
package app.geo

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Metres between two points on the earth (haversine). */
fun Coordinate.distanceTo(other: Coordinate): Double {
    val lat1 = Math.toRadians(lat)
    val lat2 = Math.toRadians(other.lat)
    val dLat = lat2 - lat1
    val dLng = Math.toRadians(other.lng - lng)
    val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLng / 2) * sin(dLng / 2)
    // Example: one degree of latitude apart gives 6371000 × 0.017453, about 111,195 m.
    return 2 * 6371000.0 * asin(sqrt(h))
}
