/*
 * Holds one BLE beacon reading: the beacon's identity, battery, proximity and signal values.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.beacon

import com.syrimex.indoorcore.model.Beacon

/**
 * Only rssi and distance are var, so a reading can be updated in place while identity, battery and
 * proximity stay fixed.
 */
data class BeaconBLEData(
    val beaconId: BeaconBLEIdentify,
    var rssi: Int,
    var distance: Double,
    val battery: Long,
    val proximity: Beacon.ICBeaconProximity
)
