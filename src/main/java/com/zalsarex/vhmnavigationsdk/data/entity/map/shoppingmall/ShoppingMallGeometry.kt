/*
 * Stores coordinates as a nullable list of inner lists of doubles.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall

data class ShoppingMallGeometry(
    val coordinates: List<List<Double>>?
)
