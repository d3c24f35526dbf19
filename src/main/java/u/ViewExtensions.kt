@file:JvmName("ViewExtensions")

package u

import android.os.SystemClock
import android.view.View

/** Click listener that lets one click through and drops the clicks that follow within 500 ms. */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= 500L) {
            lastClick = now
            action(it)
        }
    }
}
