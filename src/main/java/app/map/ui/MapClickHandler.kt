/*
 * Dispatches one of three UI callbacks by an integer selector, casting the stored target to the
 * activity or dialog that case expects. Each selector must be paired with the matching target
 * type, because a mismatch fails with a ClassCastException when invoked. Only the dialog case
 * reads the argument, which must then be a non-null String.
 */
package app.map.ui

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity
import ui.dialog.SaveLocationDialog
import app.log.Logger
import vn.syrimex.welrerix.app.R

/**
 * Callbacks of the map screen, selected by [kind]:
 * 0 retries the store search once the device is online, 1 opens the search screen,
 * any other value enables the save button of [SaveLocationDialog] when a name is entered.
 */
class MapClickHandler(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val binding = (target as VHMMapActivity).binding
                // The banner is hidden before the check, so it stays hidden when online; the
                // offline branch shows it again.
                binding.layoutNoInternetConnection.root.visibility = View.GONE
                val cm = target.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A missing active network counts as offline, as does one that exists but is not
                // connected.
                val online =
                    cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
                if (!online) {
                    binding.layoutNoInternetConnection.root.visibility = View.VISIBLE
                    binding.searchHeader.searchResultContainer.visibility = View.GONE
                    binding.searchHeader.searchTabs.visibility = View.GONE
                    binding.searchHeader.txtSearchResult.visibility = View.GONE
                } else {
                    binding.layoutNoInternetConnection.root.visibility = View.GONE
                    // The search is rerun with whatever text the search input currently holds.
                    target.searchVM.searchStoreByNameOrKeyword(
                        binding.searchHeader.inputSearch.getText()
                    )
                }
            }

            1 -> {
                val vm = (target as VHMMapActivity).uiVM
                Logger.instance.d("showSearchScreen")
                // Setting the flag to true is what requests the search screen; this handler
                // navigates nowhere itself.
                vm.roadViewScreen.value = true
            }

            else -> {
                // An empty name gives false and disables saving; for example "Home" has length 4
                // and enables it.
                val hasName = (arg as String).length > 0
                val saveButton = (target as SaveLocationDialog).positiveButton
                // Without a positive button, the text change is ignored.
                if (saveButton != null) {
                    saveButton.isEnabled = hasName
                    // Background and text colour follow the same flag as isEnabled, so the style
                    // always matches the state.
                    saveButton.background = saveButton.context.getDrawable(
                        if (hasName) R.drawable.bg_button_dialog_positive
                        else R.drawable.bg_button_dialog_negative
                    )
                    saveButton.setTextColor(
                        saveButton.context.resources.getColor(
                            if (hasName) R.color.colorWhite
                            else R.color.colorTextButtonDisable
                        )
                    )
                }
            }
        }
    }
}
