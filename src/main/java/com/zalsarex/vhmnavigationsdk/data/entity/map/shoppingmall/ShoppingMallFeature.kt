/*
 * Wraps one nullable geometry, linking mall data to its coordinates.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall

data class ShoppingMallFeature(
    val geometry: ShoppingMallGeometry?
)
