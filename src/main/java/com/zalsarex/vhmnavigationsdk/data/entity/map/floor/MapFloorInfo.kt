package com.zalsarex.vhmnavigationsdk.data.entity.map.floor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Contains basic information about a map floor.
 *
 * @property id The unique identifier of the map floor.
 * @property level The level of the map floor.
 */
@Parcelize
data class MapFloorInfo(
    val id: String,
    val level: Int
) : Parcelable
