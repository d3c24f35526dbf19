package app.map.ui

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Hides the tooltip views after five seconds while the fragment is still attached. */
suspend fun handleShowTooltip(fragment: VHMMapFragment) {
    delay(5000L)
    withContext(Dispatchers.Main) {
        // The fragment may have been detached during the delay, so its state is checked before
        // touching the binding.
        if (!fragment.isRemoving && fragment.isAdded) {
            fragment.fragmentBinding.tooltipView.visibility = View.GONE
        }
        if (!fragment.isRemoving && fragment.isAdded) {
            fragment.fragmentBinding.tooltipArrow.visibility = View.GONE
        }
    }
}
