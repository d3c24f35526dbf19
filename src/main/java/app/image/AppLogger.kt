package app.image

import android.app.Application
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The navigation SDK's trace log (tag MAP_NAVIGATION); once initLogFile has run, every line is also
 * appended to a trace file in [folder]: routes to MAP_NAVIGATION_ROUTE_TRACE.txt, the rest to
 * MAP_NAVIGATION_STACK_TRACE.txt.
 */
class AppLogger {

    /** The app's own files folder, where log exports are made. */
    @JvmField
    var rootPath: String = ""

    /** The folder holding the trace files, set by initLogFile. */
    @JvmField
    var folder: File? = null

    /** Path of [folder]. */
    @JvmField
    var logPath: String = ""

    /** Makes the trace folder under the app's files. */
    fun initLogFile(app: Application) {
        rootPath = (app.getExternalFilesDir(null) ?: app.filesDir).path
        val logFolder = File(rootPath, "vhm_navigation_log")
        logFolder.mkdirs()
        folder = logFolder
        logPath = logFolder.path
    }

    /** Empties the trace files. */
    @Synchronized
    fun clear() {
        folder?.listFiles()?.forEach { if (it.isFile) it.delete() }
    }

    fun warn(message: String) {
        Log.w(TAG, message)
        write("W", message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
        write("E", message)
    }

    @Synchronized
    private fun write(level: String, message: String, trace: String = "STACK") {
        val logFolder = folder ?: return
        runCatching {
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
            File(logFolder, "MAP_NAVIGATION_${trace}_TRACE.txt").appendText("$time $level $message\n")
        }
    }

    fun debug(message: String) {
        Log.d(TAG, message)
        write("D", message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
        write("I", message)
    }

    fun log(message: String) {
        Log.d(TAG, message)
        write("D", message)
    }

    fun print(message: String) {
        Log.d(TAG, message)
        write("D", message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
        write("E", message)
    }

    fun trace(message: String) {
        Log.v(TAG, message)
        write("V", message)
    }

    /** A computed route, as IndoorNavigator writes it. */
    fun logRoute(message: String) {
        Log.d(TAG, message)
        write("D", message, "ROUTE")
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
