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

    fun trace(message: String) {
        Log.v(TAG, message)
    }

    /** A computed route, as IndoorNavigator writes it. */
    fun logRoute(message: String) {
        Log.d(TAG, message)
    }

    /** The same logger under the holder name the Java callers use. */
    object AppLoggerHolder {
        @JvmStatic
        fun getInstance(): AppLogger = instance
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
