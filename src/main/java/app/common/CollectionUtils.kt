/*
 * Returns the current wall-clock time in milliseconds from a companion function.
 */
package app.common

class CollectionUtils {
    companion object {
        fun now(): Long = System.currentTimeMillis()
    }
}
