package com.zalsarex.vhmnavigationsdk

// Run when the network becomes available: reloads the center data
suspend fun onAvailablePrepareCoroutine(sdkWrapper: VHMNavigationSDKWrapper) {
    // Suspends until prepareCenterData finishes; a thrown exception reaches the caller.
    sdkWrapper.prepareCenterData()
}
