/*
 * Takes a BLEStatusEnum and returns without reading it or changing any state.
 */
package com.zalsarex.vhmnavigationsdk

import com.zalsarex.vhmnavigationsdk.data.entity.ble.BLEStatusEnum

fun onBleStatusChange(it: BLEStatusEnum) {
    // Default no-op handler
}
