/*
 * Holds one statistic of a given type for a mall, with a mutable count, optional locations and
 * update time.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.statistic

import com.zalsarex.vhmnavigationsdk.data.api.request.StatisticLocationRequest

data class StatisticInfo(val shoppingMallId: String, val statisticType: String, var count: Int, var statisticLocations: List<StatisticLocationRequest>?, var timeUpdate: Long)
