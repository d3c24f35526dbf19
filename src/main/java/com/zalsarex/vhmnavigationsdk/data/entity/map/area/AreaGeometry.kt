/*
 * Holds coordinates typed as Any, so readers must check their type before use.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.area

data class AreaGeometry(
    val coordinates: Any
)
