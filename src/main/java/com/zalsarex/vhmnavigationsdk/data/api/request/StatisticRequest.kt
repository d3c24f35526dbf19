/*
 * Pairs a count with a statistic type string; equality and copy come from data class.
 */
package com.zalsarex.vhmnavigationsdk.data.api.request

data class StatisticRequest(
    val count: Int,
    val statisticType: String,
)
