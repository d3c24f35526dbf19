/*
 * Describes one store in a shopping mall: its floor, images and rating data.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.store

import java.util.Date

/**
 * Every instance gets its creation time as the timestamp, unless a date is passed in.
 */
data class StoreInfo(
    val id: String,
    val name: String,
    val keyword: String?,
    val shortMessage: String?,
    val type: String,
    val shoppingMallId: String,
    val floorLevel: Int,
    val imageCover: String,
    val logo: String,
    val lstImage: List<String>,
    val vote: Double,
    val people: Int,
    val timestamp: Date = Date(System.currentTimeMillis())
)
