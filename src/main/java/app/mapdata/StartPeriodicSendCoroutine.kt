/*
 * Uploads statistics once; on Xiaomi brands (case-insensitive) a Timer runs StatisticPeriodTask
 * every 300000 ms after the same delay, elsewhere pingLoop runs.
 */
package app.mapdata

import android.os.Build
import java.util.Timer

internal suspend inline fun StatisticManager.startPeriodicSendCoroutine() {
    uploadStatistics()
    if (Build.BRAND.contains("Xiaomi", true)) {
        timer = Timer().apply {
            schedule(
                StatisticPeriodTask(this@startPeriodicSendCoroutine),
                300000L,
                300000L
            )
        }
    } else {
        pingLoop()
    }
}
