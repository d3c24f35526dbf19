/*
 * Forwards a long press on a closed SwipeLayout row to the long-press handling of its parent
 * AdapterView, and always consumes the press.
 */
package app.ui.listeners

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import core.swipe.general.SwipeLayout

class SwipeLongClickListener(val swipeLayout: SwipeLayout) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // An open row, or a row whose parent is not an AdapterView, does nothing but still returns
        // true.
        if (swipeLayout.openStatus === SwipeLayout.SwipeOpenStatus.Close) {
            val parent = swipeLayout.parent
            if (parent is AdapterView<*>) {
                val adapterView = parent as AdapterView<*>
                val position = adapterView.getPositionForView(swipeLayout)
                // A value of -1 means the row is not mapped to any adapter position.
                if (position != -1) {
                    val itemId = adapterView.getItemIdAtPosition(position)
                    try {
                        // Calls the list's declared performLongPress through reflection. If that
                        // fails, the catch calls the item long-click listener directly and gives
                        // haptic feedback only when the listener reports the press handled.
                        val handler = AbsListView::class.java.getDeclaredMethod(
                            "performLongPress",
                            View::class.java,
                            Int::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        handler.setAccessible(true)
                        handler.invoke(parent, swipeLayout, position, itemId) as Boolean
                    } catch (e: Exception) {
                        val handler = adapterView.onItemLongClickListener
                        if (handler?.onItemLongClick(adapterView, swipeLayout, position, itemId) == true) {
                            adapterView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                        }
                    }
                }
            }
        }
        return true
    }
}
