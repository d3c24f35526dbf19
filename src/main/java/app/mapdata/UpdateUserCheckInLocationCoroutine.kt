/*
 * Checks the repository for the check-in location and, when it is absent, stores it with update
 * and logs it, then calls onInserted; a failure in that step is discarded by runCatching and
 * onInserted still runs. When it is present, only onExists is called.
 */
package app.mapdata

import app.image.AppLogger
import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData

private suspend inline fun MapDataManager.updateUserCheckInLocationCoroutine(
    userCheckinLocationData: UserCheckinLocationData,
    crossinline onInserted: (() -> Unit),
    crossinline onExists: (() -> Unit)
) {
    when (repository.exists(userCheckinLocationData)) {
        false -> {
            runCatching {
                repository.update(userCheckinLocationData)
                AppLogger.instance.log("updateUserCheckInData : ${userCheckinLocationData.id} - ${userCheckinLocationData.name}} ${userCheckinLocationData.shoppingMallId}")
            }
            onInserted()
        }
        else -> {
            onExists()
        }
    }
}
