/*
 * Takes a nullable VcrMallData and returns without reading or storing it.
 */
package com.zalsarex.vhmnavigationsdk

import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.VcrMallData

fun onDataChange(value: VcrMallData?) {
    // Default no-op handler
}
