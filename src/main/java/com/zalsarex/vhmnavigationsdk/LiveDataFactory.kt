/*
 * Returns a new MutableLiveData with no value set; each call makes its own instance.
 */
package com.zalsarex.vhmnavigationsdk

import androidx.lifecycle.MutableLiveData

fun <T> liveDataFactory() = MutableLiveData<T>()
