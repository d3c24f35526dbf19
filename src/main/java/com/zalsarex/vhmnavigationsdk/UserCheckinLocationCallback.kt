/*
 * Accepts nullable check-in location data and returns without using it.
 */
package com.zalsarex.vhmnavigationsdk

import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData

fun onUserCheckinLocationChange(data: UserCheckinLocationData?) {
    // Default no-op handler
}
