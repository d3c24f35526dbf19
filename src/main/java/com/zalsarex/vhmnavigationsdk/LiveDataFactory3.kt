/*
 * Each call yields a separate, empty MutableLiveData, so callers never share observers.
 */
package com.zalsarex.vhmnavigationsdk

import androidx.lifecycle.MutableLiveData

fun <T> liveDataFactory3() = MutableLiveData<T>()
