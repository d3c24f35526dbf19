/*
 * Receives a nullable VcrMallData value and ignores it, doing no work.
 */
package com.zalsarex.vhmnavigationsdk

import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.VcrMallData

fun onDataChange2(value: VcrMallData?) {
    // Default no-op handler
}
