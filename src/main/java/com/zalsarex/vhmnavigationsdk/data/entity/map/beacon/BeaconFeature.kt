/*
 * Wraps one BeaconGeometry; @Parcelize generates the Parcelable implementation for bundling.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.beacon

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BeaconFeature(
    val geometry: BeaconGeometry
) : Parcelable
