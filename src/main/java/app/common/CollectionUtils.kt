package app.common

class CollectionUtils {
    companion object {
        /** Current time in milliseconds; the creation time of tasks and items. */
        fun now(): Long = System.currentTimeMillis()
    }
}
