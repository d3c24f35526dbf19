/*
 * Carries an area's id and name, plus an optional brand and center.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.wrapper

data class AreaAroundData(
    val id: String,
    val name: String,
    val brand: String?,
    val center : String?
)
