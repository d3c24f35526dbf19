/*
 * Records one user check-in point by coordinates, floor and mall.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.user

/**
 * timeStamp defaults to creation time in epoch milliseconds, and name and isParking can change
 * later, with isParking nullable but starting at false.
 */
data class UserCheckinLocationData(val id: Int, val lat: Double,
                              val lng: Double, val floorLevel: Int,
                              val shoppingMallId: String,
                              val timeStamp: Long = System.currentTimeMillis(),
                              var name: String? = null,
                              var isParking: Boolean? = false)
