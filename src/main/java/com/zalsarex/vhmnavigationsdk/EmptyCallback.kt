package com.zalsarex.vhmnavigationsdk

/**
 * Has no parameters and no body, so calling it has no effect.
 */
fun callCallback() {
    // Default no-op handler
}
