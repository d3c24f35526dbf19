package com.zalsarex.vhmnavigationsdk.ui.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper
import app.beacon.AppTaskHandler
import app.map.handlers.ErrorCodeObserver
import app.map.handlers.LocationPermissionObserver
import app.map.handlers.MapStateObserver
import app.map.handlers.RouteDataObserver
import app.map.handlers.SearchDataRefresher
import app.map.handlers.SearchQueryObserver
import app.map.handlers.SearchResultsObserver
import app.map.handlers.SimpleToastObserver
import app.map.handlers.TabSelectAction
import app.map.handlers.ToastObserver
import app.map.handlers.VisibilityObserver
import androidx.appcompat.app.AppCompatActivity
import app.image.ToastAutoCloseController
import app.ui.main.MainFragment
import app.map.ui.FloorTabListener
import app.map.ui.MapSwitchHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialog.ConfirmDialog
import ui.dialog.InfoDialog
import ui.dialog.LoadingDialog
import app.navigation2.MapStateViewModel
import app.navigation2.NavigationViewModel
import app.navigation2.SearchViewModel
import ui.ActivityMapBinding
import u.setOnSingleClickListener
import app.map.handlers.TabSelectionObserver
import vn.syrimex.welrerix.app.R

/**
 * Activity that displays the shopping mall map
 */
class VHMMapActivity: AppCompatActivity() {
	lateinit var binding: ActivityMapBinding
	/**
	 * SDK instance
	 */
	val sdkWrapper: VHMNavigationSDKWrapper by lazy {
		VHMNavigationSDKWrapper.getInstance()
	}

	/**
	 * View navigation data
	 */
	lateinit var navigationVM: NavigationViewModel

	/**
	 * View Search data
	 */
	lateinit var searchVM: SearchViewModel

	/**
	 * View UI data
	 */
	lateinit var uiVM: MapStateViewModel
	@JvmField
	var startRouteToParkingLocation: Boolean = false
	@JvmField
	var startRouteStoreLocation: String? = null
	@JvmField
	var mainFragment: MainFragment? = null
	private var shouldPostDataChangedMap: Boolean = false

	/**
	 * Lazy, so binding.bottomEven is read only after the layout is inflated. This sheet closes
	 * itself after 5000 ms.
	 */
	@JvmField
	val eventController = lazy {
		ToastAutoCloseController().apply {
			autoCloseDelay = 5000
			bottomSheetBehavior = eventBottomSheet.value
		}
	}

	/**
	 * No auto-close delay is set here, unlike the event sheet.
	 */
	@JvmField
	val toastController = lazy {
		ToastAutoCloseController().apply {
			bottomSheetBehavior = toastBottomSheet.value
		}
	}

	@JvmField
	val loadingDialog = lazy { LoadingDialog() }

	@JvmField
	val errorDialog = lazy { ConfirmDialog() }
	@JvmField
	val dialogHolder = lazy { InfoDialog() }

	/**
	 * Callback to enable bluetooth
	 */
	private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		val resultCode = result.resultCode
		// Bluetooth is enabled only when the launched screen returns RESULT_OK; any other result
		// leaves it unchanged.
		if (resultCode == Activity.RESULT_OK) sdkWrapper.enableBluetooth()
	}

	/**
	 * Asks for the location (and, from API 31, Bluetooth) permissions; listening starts once all are granted
	 */
	@JvmField
	val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
		MapStateObserver(this, 0).onActivityResult(result)
	}

	/**
	 * BottomSheetBehavior of event
	 */
	@JvmField
	val eventBottomSheet = lazy {
		BottomSheetBehavior.from(binding.bottomEven)
	}

	/**
	 * BottomSheetBehavior of toast
	 */
	@JvmField
	val toastBottomSheet = lazy {
		BottomSheetBehavior.from(binding.bottomToast)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// The theme must be set before super.onCreate so the window and inflated views pick it up.
		setTheme(R.style.Theme_vhmnavigationsdk)
		super.onCreate(savedInstanceState)
		//Init view model
		navigationVM = ViewModelProvider(this)[NavigationViewModel::class.java]
		searchVM = ViewModelProvider(this)[SearchViewModel::class.java]
		uiVM = ViewModelProvider(this)[MapStateViewModel::class.java]
		// The loading dialog is shown before the views are inflated; dismissing it leaves the
		// screen through onBackPressed, launched on the main dispatcher of the view model scope.
		loadingDialog.value.show(this@VHMMapActivity, getString(R.string.sdk_map_data_is_loading))
		loadingDialog.value.onDismiss = {
			navigationVM.viewModelScope.launch(Dispatchers.Main) {
				onBackPressed()
			}
		}
		startRouteToParkingLocation = intent.getBooleanExtra(KEY_START_ROUTE_TO_PARKING_LOCATION, false)
		startRouteStoreLocation = intent.getStringExtra(KEY_START_ROUTE_TO_STORE_LOCATION)
		shouldPostDataChangedMap = intent.getBooleanExtra(KEY_SHOULD_POST_DATA_CHANGED_MAP, false)
		// Inflation precedes setContentView and initEvent, since the bottom sheet behaviors read
		// binding lazily on first use.
		binding = ActivityMapBinding.inflate(layoutInflater)
		//Set state app in foreground
		sdkWrapper.isDisplayMap = true
		setContentView(binding.root)
		initEvent(savedInstanceState)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Dialogs and the toast controller's timer and job are stopped here so nothing fires into
		// the destroyed activity.
		dialogHolder.value.dialog?.dismiss()
		loadingDialog.value.dismiss()
		errorDialog.value.dismiss()
		toastController.value.apply {
			timer?.cancel()
			timer?.purge()
			scopeContext.cancel()
		}
		// Clears the SDK's shared live data so the next map screen does not receive stale values.
		sdkWrapper.clearLiveData()
	}

	/**
	 * Hides the empty result, no internet connection and search header layouts
	 */
	fun hideLayouts() {
		binding.emptyState.emptyLayout.visibility = View.GONE
		binding.layoutNoInternetConnection.root.visibility = View.GONE
		binding.searchHeader.root.visibility = View.GONE
	}

	/**
	 * Resets the screen to the normal header and clears the search
	 */
	fun showSearchHeader() {
		// Resets to the normal header: clears the search text, selects the first tab and drops
		// input focus. The title is read from the SDK's current mall id.
		(getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.windowToken, 0)
		searchVM.storeResults.value = null
		binding.apply {
			normalHeader.txtTitle.text = sdkWrapper.requestNameShoppingMall(sdkWrapper.currentShoppingMallId)
			normalHeader.root.visibility = View.VISIBLE
			hideLayouts()
			routeHeader.root.visibility = View.GONE
			// getTabAt returns null when there are no tabs, so selection is skipped in that case.
			searchHeader.searchTabs.getTabAt(0)?.select()
			searchHeader.inputSearch.clearSearchText()
			searchHeader.inputSearch.dropSearchFocus()
		}
	}


	/**
	 * Inits listener of header Root view
	 */
	private fun initEvent(savedInstanceState: Bundle?) {
		// Live data
		sdkWrapper.observerLoadMapStatus.observe(this, LocationPermissionObserver(this))
		sdkWrapper.observerSDKError.observe(this, ErrorCodeObserver(this))
		sdkWrapper.observerUserArrivedStore.observe(this, SearchQueryObserver(this))
		navigationVM.apply {
			modeLiveData.observe(this@VHMMapActivity) { }
			storeListLiveData.observe(this@VHMMapActivity, Observer(SearchDataRefresher(this@VHMMapActivity)::invoke))
			// The navigation toast (no location, out of the beacon area) is shown in the event sheet.
			getToastLiveData().observe(this@VHMMapActivity, Observer(ToastObserver(this@VHMMapActivity)::invoke))
		}

		searchVM.apply {
			storeResults.observe(this@VHMMapActivity, Observer(SearchResultsObserver(this@VHMMapActivity)::invoke))
			emptyState.observe(this@VHMMapActivity, Observer(TabSelectAction(this@VHMMapActivity)::invoke))
		}


		uiVM.apply {
			normalMapScreen.observe(this@VHMMapActivity, MapStateObserver(this@VHMMapActivity, 1))
			normalMapEvent.observe(this@VHMMapActivity, MapStateObserver(this@VHMMapActivity, 0))
			// The road shown on the map (set, and re-emitted by refreshCurrentRoad) brings up the route header.
			currentRoad.observe(this@VHMMapActivity, Observer(RouteDataObserver(this@VHMMapActivity)::invoke))
			// The search pager's page (mapZoom, an Integer) selects the search tab; roadViewFlag is a Boolean.
			mapZoom.observe(this@VHMMapActivity, Observer(TabSelectionObserver(this@VHMMapActivity)::invoke))
			mapVisible.observe(this@VHMMapActivity, Observer(VisibilityObserver(this@VHMMapActivity)::invoke))
			toastMessage.observe(this@VHMMapActivity, Observer(SimpleToastObserver(this@VHMMapActivity)::invoke))
			errorToast.observe(this@VHMMapActivity, Observer(ToastObserver(this@VHMMapActivity)::invoke))
			// false from the close button collapses the toast sheet.
			dismissEvent.observe(this@VHMMapActivity) {
				if (it == false) toastBottomSheet.value.state = BottomSheetBehavior.STATE_COLLAPSED
			}
			// A road view screen request opens the search screen over the map.
			roadViewScreen.observe(this@VHMMapActivity, AppTaskHandler(this@VHMMapActivity, 0))
			// Moving to the mall the user stands in: show loading and download that mall.
			loadingFlag.observe(this@VHMMapActivity) {
				if (it == true) {
					loadingDialog.value.show(this@VHMMapActivity, getString(R.string.sdk_map_data_is_loading))
					sdkWrapper.selectShoppingMallUserStanding()
				}
			}
		}

		//Back from normal search mode
		binding.normalHeader.apply {
			frameBack.setOnSingleClickListener {
				onBackPressed()
			}
			linearSearch.setOnSingleClickListener {
				uiVM.roadViewScreen.value = true
			}
		}

		//Back from search store mode
		binding.searchHeader.txtCancel.setOnSingleClickListener {
			uiVM.showNormalMapScreen()
		}

		//Reset search result view
		binding.routeHeader.apply {
			frameBack.setOnSingleClickListener {
				showSearchHeader()
			}
			txtStartName.setOnSingleClickListener {

			}
			txtEndName.setOnSingleClickListener {

			}
		}

		//Retry downloading the shopping mall data
		binding.layoutNoInternetConnection.btnTryAgain.setOnSingleClickListener {
			// Retry skips the scan-connection check, as the warning is shown separately.
			sdkWrapper.downloadAllDataOfShoppingMall(true)
		}

		binding.searchHeader.inputSearch.setInputSearch(MapSwitchHandler(this, 2)::invoke)
		binding.searchHeader.searchTabs.addOnTabSelectedListener(FloorTabListener(this))
		//Init bottom sheet layout
		eventBottomSheet.value.apply {
			// Hideable with a peek height of 0, so a collapsed sheet stays out of sight until it
			// is shown.
			isHideable = true
			peekHeight = 0
			state = BottomSheetBehavior.STATE_COLLAPSED
		}
		toastBottomSheet.value.apply {
			isHideable = true
			peekHeight = 0
			state = BottomSheetBehavior.STATE_COLLAPSED
		}

		//Hide toast layout
		binding.imgClose.setOnSingleClickListener {
			// The close button posts false to the dismiss event, which DismissEventObserver
			// handles.
			uiVM.dismissEvent.value = false
		}
		//Default show normal header
		showSearchHeader()

		// Started fresh, not restored from a saved state
		if (savedInstanceState == null) {
			// Update current shopping Mall id
			navigationVM.currentMallId = navigationVM.sdk.requestUpdateCurrentShoppingMallId() ?: "UUID_unknown"

			// user has entered the shopping mall that differ with current shopping mall
			if (navigationVM.currentMallId != "UUID_unknown" && navigationVM.currentMallId != navigationVM.shoppingMallId) {
				errorDialog.value.show(
					this@VHMMapActivity,
					getString(R.string.sdk_you_are_at_shopping_mall, sdkWrapper.requestNameShoppingMall(navigationVM.currentMallId)),
					getString(R.string.sdk_are_you_wanna_move_to_current_shopping_mall),
					getString(R.string.sdk_next),
					getString(R.string.sdk_move),
					{
						showScanConnectionWarning()
						sdkWrapper.downloadAllDataOfShoppingMall(
							true
						)
					},
					{
						uiVM.loadingFlag.value = true
						navigationVM.shoppingMallId = navigationVM.currentMallId
						shouldPostDataChangedMap = true
					}
				)
			} else {
				showScanConnectionWarning()
				sdkWrapper.downloadAllDataOfShoppingMall(
					true
				)
			}
		} else {
			shouldPostDataChangedMap = true
			// A restored instance is not reloaded: the flag is set first so that finishing here
			// also posts the stop-display event, then the activity closes itself.
			onBackPressed()
		}
	}

	/**
	 * Shows warning if doesn't have any SCAN connection
	 */
	private fun showScanConnectionWarning() {
		// The warning appears only when scan connections are not all available. Accepting asks for
		// Bluetooth and opens location settings only for the ones that are off.
		if (sdkWrapper.isAllScanConnection().not()) {
			errorDialog.value.show(
				this@VHMMapActivity,
				getString(R.string.sdk_warning),
				getString(R.string.sdk_no_scan_connection),
				getString(R.string.sdk_ignore),
				getString(R.string.sdk_accept),
				{},
				{
					if (!sdkWrapper.checkBluetoothIsEnable()) sdkWrapper.enableBluetooth()
					if (sdkWrapper.checkLocationIsEnable().not()) this@VHMMapActivity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
				}
			)
		}
	}

	override fun onBackPressed() {
		val mFragmentManager = supportFragmentManager
		// With fragments on the back stack, back only returns the map to its normal state and
		// hides the road view; the activity stays open.
		if (mFragmentManager.backStackEntryCount > 0) {
			uiVM.showNormalMapScreen()
			uiVM.hideRoadView()
		} else {
			super.onBackPressed()
			// Display state is cleared only when the activity is really leaving, matching
			// setDisplayMap(true) in onCreate.
			sdkWrapper.isDisplayMap = false
			if (shouldPostDataChangedMap) sdkWrapper.postStopDisplayMall()
		}
	}

	override fun onResume() {
		super.onResume()
		// Listening restarts on each resume.
		sdkWrapper.startListen()
	}
}
/**
 * Intent data
 */
const val KEY_START_ROUTE_TO_PARKING_LOCATION = "KEY_START_ROUTE_TO_PARKING_LOCATION"
const val KEY_START_ROUTE_TO_STORE_LOCATION = "KEY_START_ROUTE_TO_STORE_LOCATION"
const val KEY_SHOULD_POST_DATA_CHANGED_MAP = "KEY_SHOULD_POST_DATA_CHANGED_MAP"
