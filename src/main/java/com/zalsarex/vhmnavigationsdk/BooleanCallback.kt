package com.zalsarex.vhmnavigationsdk

/**
 * Ignores the success flag; the same no-op runs for true and false.
 */
fun onLogin(success: Boolean) {
    // Default no-op handler
}
