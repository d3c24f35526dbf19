package com.zalsarex.vhmnavigationsdk.data.entity.map.floor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents coordinates with latitude and longitude.
 *
 * @property lat The latitude value.
 * @property lng The longitude value.
 */
@Parcelize
data class Coordinate(
    var lat: Double,
    var lng: Double
) : Parcelable
