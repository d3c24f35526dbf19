/*
 * Generic paged result that pairs an Int count with rows of any caller-chosen type T.
 */
package com.zalsarex.vhmnavigationsdk.data.api.response

data class VHMBasePageResponse<T>(
    val count: Int,
    val rows: T
)
