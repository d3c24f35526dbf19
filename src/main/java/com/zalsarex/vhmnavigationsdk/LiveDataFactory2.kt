/*
 * Creates a fresh MutableLiveData, initially empty; its type comes from the caller's declaration.
 */
package com.zalsarex.vhmnavigationsdk

import androidx.lifecycle.MutableLiveData

fun <T> liveDataFactory2() = MutableLiveData<T>()
