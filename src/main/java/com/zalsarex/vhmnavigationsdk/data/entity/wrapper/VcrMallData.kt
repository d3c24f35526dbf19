/*
 * Pairs a mall's integer vcrId with its name and slug.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.wrapper

data class VcrMallData(
    val vcrId: Int,
    val name: String,
    val slug: String
)
