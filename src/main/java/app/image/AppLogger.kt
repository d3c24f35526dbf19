package app.image

import android.util.Log

/**
 * The navigation SDK's trace log (tag MAP_NAVIGATION).
 */
class AppLogger {

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun print(message: String) {
        Log.d(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    companion object {
        private const val TAG = "MAP_NAVIGATION"

        @JvmField
        val instance = AppLogger()

        @JvmStatic
        fun getInstance(): AppLogger = instance

        @JvmStatic
        fun instance(): AppLogger = instance
    }
}
