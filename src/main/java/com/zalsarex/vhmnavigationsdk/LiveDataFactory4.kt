/*
 * Returns a new MutableLiveData holding no value until something posts or sets one.
 */
package com.zalsarex.vhmnavigationsdk

import androidx.lifecycle.MutableLiveData

fun <T> liveDataFactory4() = MutableLiveData<T>()
