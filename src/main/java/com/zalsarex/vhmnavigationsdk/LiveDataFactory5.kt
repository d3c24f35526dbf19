/*
 * Builds an empty MutableLiveData whose element type the caller supplies or inference decides.
 */
package com.zalsarex.vhmnavigationsdk

import androidx.lifecycle.MutableLiveData

fun <T> liveDataFactory5() = MutableLiveData<T>()
