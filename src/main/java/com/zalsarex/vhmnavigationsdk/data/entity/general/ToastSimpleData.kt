/*
 * Pairs a required title with a required content string, both non-null.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.general

data class ToastSimpleData(
    val title: String,
    val content: String
)
