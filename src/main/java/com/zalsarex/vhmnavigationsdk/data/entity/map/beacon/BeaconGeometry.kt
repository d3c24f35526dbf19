/*
 * Parcelable list of coordinate doubles; @Parcelize generates writeToParcel and CREATOR.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.beacon

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BeaconGeometry(
    val coordinates: List<Double>
) : Parcelable
