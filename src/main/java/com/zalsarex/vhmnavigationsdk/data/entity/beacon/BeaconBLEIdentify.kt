/*
 * Identifies a beacon by uuid, major and minor, and data class equality compares all three.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.beacon

data class BeaconBLEIdentify(
    val uuid: String,
    val major: Int,
    val minor: Int
)
