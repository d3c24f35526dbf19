/*
 * Generic envelope that pairs a data payload of type T with an Int code and message text.
 */
package com.zalsarex.vhmnavigationsdk.data.api.response

data class VHMBaseResponse<T>(
    val data: T,
    val code: Int,
    val message: String
)
