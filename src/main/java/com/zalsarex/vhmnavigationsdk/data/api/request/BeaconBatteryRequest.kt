/*
 * Carries a fixed beacon id and a battery level that stays reassignable after construction.
 */
package com.zalsarex.vhmnavigationsdk.data.api.request

data class BeaconBatteryRequest(
    val id: String,
    var battery: Int,
)
