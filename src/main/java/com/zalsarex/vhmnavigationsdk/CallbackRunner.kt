package com.zalsarex.vhmnavigationsdk

// Wraps the given callback in a new lambda that simply forwards to it
fun registerCallback(callback: () -> Unit): () -> Unit = {
    callback()
}
