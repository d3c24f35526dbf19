package app.clicks

import android.os.SystemClock

/**
 * Guards against double taps: a click on the same view id within [WINDOW_MS] of the previous one
 * counts as a repeat.
 */
object ClickGuard {
    const val WINDOW_MS = 800L

    private var lastId = 0
    private var lastTime = 0L

    @JvmStatic
    @Synchronized
    fun isFastDoubleClick(id: Int): Boolean {
        val now = SystemClock.elapsedRealtime()
        val repeated = id == lastId && now - lastTime < WINDOW_MS
        lastId = id
        lastTime = now
        return repeated
    }
}
