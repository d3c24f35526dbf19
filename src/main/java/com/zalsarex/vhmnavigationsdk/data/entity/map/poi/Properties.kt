package com.zalsarex.vhmnavigationsdk.data.entity.map.poi

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Entity class representing properties of Point of Interest (POI).
 *
 * @property floor POI floor ID
 * @property id POI ID
 * @property links POI links
 *
 */
@Parcelize
data class Properties(val floor: String,
                      val id: String,
                      val links: String?): Parcelable {
}
