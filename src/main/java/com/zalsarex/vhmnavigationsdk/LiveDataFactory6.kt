/*
 * Produces an independent MutableLiveData with no initial value on every call.
 */
package com.zalsarex.vhmnavigationsdk

import androidx.lifecycle.MutableLiveData

fun <T> liveDataFactory6() = MutableLiveData<T>()
