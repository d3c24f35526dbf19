/*
 * Holds a latitude/longitude pair plus a Long markedTime, compared by value.
 */
package com.zalsarex.vhmnavigationsdk.data.api.request

data class StatisticLocationRequest(
    val latitude: Double,
    val longitude: Double,
    val markedTime: Long,
)
