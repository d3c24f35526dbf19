/*
 * Holds one mall record; only id, code and name are never null.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall

data class ShoppingMallData(
    val id: String,
    val vcrId: Int?,
    val slug: String?,
    val code: Int,
    val feature: ShoppingMallFeature?,
    val name: String
)
