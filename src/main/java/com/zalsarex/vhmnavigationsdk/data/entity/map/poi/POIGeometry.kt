package com.zalsarex.vhmnavigationsdk.data.entity.map.poi

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Entity class representing geometry of Point of Interest (POI).
 *
 * @property coordinates POI coordinates
 * @property type POI type
 *
 */
@Parcelize
data class POIGeometry(val coordinates: List<Double>, val type: String?): Parcelable
