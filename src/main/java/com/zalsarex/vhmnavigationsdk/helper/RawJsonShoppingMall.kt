/*
 * Holds a mall's integer id, with @Keep preserving it through code shrinking.
 */
package com.zalsarex.vhmnavigationsdk.helper

import androidx.annotation.Keep

@Keep
data class RawJsonShoppingMall(
    val shoppingMallId: Int
)
