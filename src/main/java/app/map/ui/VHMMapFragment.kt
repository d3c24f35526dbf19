package app.map.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.image.TimerScheduler
import app.map.overlay.AreaMarker
import app.map.overlay.RouteMarker
import app.navigation2.MapStateViewModel
import app.navigation2.NavigationViewModel
import app.navigation2.TestingViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea
import com.zalsarex.vhmnavigationsdk.data.entity.map.cluster.MapDataCluster
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate
import com.zalsarex.vhmnavigationsdk.data.entity.router.POIRouter
import com.zalsarex.vhmnavigationsdk.ui.map.KEY_START_ROUTE_TO_PARKING_LOCATION
import com.zalsarex.vhmnavigationsdk.ui.map.KEY_START_ROUTE_TO_STORE_LOCATION
import kotlinx.coroutines.launch
import u.setOnSingleClickListener
import ui.dialog.InfoDialog
import ui.dialog.SaveLocationDialog
import vn.syrimex.welrerix.app.R
import java.util.concurrent.ConcurrentHashMap

/**
 * The map screen: the floor picture with its areas, the user marker, the floor picker, the
 * location button, and the sheets of a picked area, of the route and of the search.
 */
class VHMMapFragment : MapNavigationFragment() {

    lateinit var fragmentBinding: FragmentVhmMapBinding

    lateinit var uiVM: MapStateViewModel

    lateinit var testVM: TestingViewModel

    /** The camera follows the user (location button focused). */
    @JvmField
    var isFollowingUser = false

    /** Compass mode: the camera turns with the user's heading. */
    @JvmField
    var isMapMovedByUser = false

    /** Set when the route state was reset, so the next route data draws the default line again. */
    @JvmField
    var redrawDefaultLine = true

    /** Set when the route state was reset, so the next route data builds the start marker. */
    @JvmField
    var isPendingStoreRoute = true

    /** The floor the route start marker was built for; null until built. */
    @JvmField
    var lastFloorLevel: Int? = null

    /** The default (grey) route line of each floor of the current route. */
    @JvmField
    val routeMarkersByFloor = ConcurrentHashMap<Int, RouteMarker>()

    /** The route start marker, by floor. */
    @JvmField
    val areaMarkersByFloor = ConcurrentHashMap<Int, AreaMarker>()

    /** The id and name of the area picked last on the map. */
    @JvmField
    var selectedStoreId: String? = null

    @JvmField
    var selectedStoreName: String? = null

    /**
     * The rotation of the user marker in degrees: the heading outside compass mode, 0 in compass
     * mode where the camera turns instead.
     */
    private var cameraZoom: Float = 0f
        set(value) {
            field = value
            mapController.setAlpha(value)
        }

    @JvmField
    val routeSheetBehavior = lazy { BottomSheetBehavior.from(fragmentBinding.routeDoneSheet) }

    @JvmField
    val searchSheetBehavior = lazy { BottomSheetBehavior.from(fragmentBinding.searchSheet) }

    val listSheetBehavior: BottomSheetBehavior<LinearLayout> by lazy { BottomSheetBehavior.from(fragmentBinding.routeInfoSheet) }

    val mainSheetBehavior: BottomSheetBehavior<LinearLayout> by lazy { BottomSheetBehavior.from(fragmentBinding.mainSheet) }

    /** Hides a route message 5 s after it was shown. */
    @JvmField
    val timerHolder = lazy { TimerScheduler() }

    @JvmField
    val checkInMarkerSize = lazy { resources.getDimensionPixelSize(R.dimen.size_ic_user_marker) }

    @JvmField
    val startPointMarkerSize = lazy { resources.getDimensionPixelSize(R.dimen.size_ic_user_marker_while_navigation) }

    @JvmField
    val drawStartPointRoute = lazy<Drawable> { resources.getDrawable(R.drawable.ic_current_user_no_direction) }

    @JvmField
    val dialogHolder = lazy { InfoDialog() }

    val saveLocationDialog: SaveLocationDialog by lazy { SaveLocationDialog() }

    /** The route the screen was opened for (its arguments) is started once, on the first drawn floor. */
    private var startRouteHandled = false

    companion object {
        const val STATE_DEFAULT = 0

        @JvmStatic
        fun setCameraZoom(fragment: VHMMapFragment, zoom: Float) {
            fragment.cameraZoom = zoom
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentBinding = FragmentVhmMapBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        uiVM = ViewModelProvider(requireActivity())[MapStateViewModel::class.java]
        testVM = ViewModelProvider(requireActivity())[TestingViewModel::class.java]
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observerUI()
    }

    private fun initViews() {
        fragmentBinding.listFloorView.setOnItemClick(MapSwitchHandler(this, 0)::invoke)
        fragmentBinding.currentLocationButton.setOnSingleClickListener(LocationButtonClick(this))
        fragmentBinding.currentLocationButton.setOnLongClickListener(LongClickTestMode(this))
        fragmentBinding.btnSaveLocation.setOnSingleClickListener(SaveLocationClickLambda(this)::invoke)
        fragmentBinding.btnChooseDirection.setOnSingleClickListener(ChooseDirectionHandler(this))
        fragmentBinding.btnShowMap.setOnSingleClickListener(EnableRouteUi(this))
        fragmentBinding.btnCollapseSearch.setOnSingleClickListener(CollapseSheetClickHandler(this)::invoke)
        fragmentBinding.routeSheet.btnCloseRoute.setOnSingleClickListener(MapSwitchHandler(this, 1)::invoke)
        mainSheetBehavior.isHideable = true
        mainSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        mainSheetBehavior.addBottomSheetCallback(SheetCallbackLambda(this))
        routeSheetBehavior.value.isHideable = true
        routeSheetBehavior.value.state = BottomSheetBehavior.STATE_HIDDEN
        listSheetBehavior.peekHeight = 0
        searchSheetBehavior.value.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun observerUI() {
        navigationVM.modeLiveData.observe(viewLifecycleOwner, RouteModeHandler(this)::invoke)
        navigationVM.getToastLiveData().observe(viewLifecycleOwner, ToastHandler(this)::invoke)
        uiVM.toastMessage.observe(viewLifecycleOwner, ToastMessageHandler(this)::invoke)
        navigationVM.routeResultLiveData.observe(viewLifecycleOwner, RouteLinesHandler(this)::invoke)
        uiVM.currentRoad.observe(viewLifecycleOwner, RouteDataHandler(this)::invoke)
        navigationVM.routeStartedLiveData.observe(viewLifecycleOwner, NavigationModeHandler(this)::invoke)
        navigationVM.routeStartedLiveData.observe(viewLifecycleOwner, MoveToCurrentOnTrue(this)::invoke)
        navigationVM.currentLocationLiveData.observe(viewLifecycleOwner, RerouteHandler(this)::invoke)
        navigationVM.zoomLiveData.observe(viewLifecycleOwner, ZoomHandler(this)::invoke)
        uiVM.roadViewFlag.observe(viewLifecycleOwner, BooleanToggleHandler(this)::invoke)
        uiVM.roadViewScreen.observe(viewLifecycleOwner, ExpandSheetHandler(this)::invoke)
        testVM.debugModeLiveData.observe(viewLifecycleOwner, ExportLogToastHandler(this)::invoke)
    }

    override fun onFloorLevelChanged(previewFloorLevel: Int) {
        // The user's floor (UserStateObserver) is the picker's secondary focus; the primary focus is
        // the floor shown, set on each redraw, so a tap on any other label switches the map.
        fragmentBinding.listFloorView.setSecondaryFocusFloor(previewFloorLevel)
        fragmentBinding.listFloorView.updateSecondaryFocus()
        if (isFollowingUser) {
            moveCameraToCurrentFloor()
        }
    }

    override fun onCameraMoved(dLatLng: Coordinate, zoom: Float) {
        // Once the camera settles, the user marker is turned to the heading again, unless the
        // camera itself turns with the heading (compass mode).
        if (!isMapMovedByUser) {
            mapController.setAlpha(cameraZoom)
        }
    }

    override fun onMapAreaSelected(mapArea: MapArea) {
        selectedStoreId = mapArea.id
        selectedStoreName = mapArea.name
        fragmentBinding.txtAreaName.text = mapArea.name
        fragmentBinding.btnDirection.setOnSingleClickListener(AreaRouteClick(this, mapArea))
        mainSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onNavigationModeChanged(mode: NavigationViewModel.NavigationMode) {
        // Following the user or a route focuses the location button.
        if (mode == NavigationViewModel.NavigationMode.MODE_FOLLOW || mode == NavigationViewModel.NavigationMode.MODE_ROUTE) {
            isFollowingUser = true
            fragmentBinding.currentLocationButton.setImageResource(R.drawable.ic_move_to_current_location)
        }
    }

    override fun onMapDataDisplayed(mapData: List<MapDataCluster>?) {
        if (mapData == null) {
            return
        }
        fragmentBinding.listFloorView.setData(mapData.map { it.mapFloor })
        fragmentBinding.listFloorView.setPrimaryFocusFloor(navigationVM.previewFloorLevel)
        fragmentBinding.listFloorView.setSecondaryFocusFloor(navigationVM.currentFloorLevel)
        fragmentBinding.listFloorView.updatePrimaryFocus()
        fragmentBinding.listFloorView.updateSecondaryFocus()
        startRouteFromArguments(mapData)
        // The tooltip on the location button goes away after five seconds.
        viewLifecycleOwner.lifecycleScope.launch { handleShowTooltip(this@VHMMapFragment) }
    }

    /**
     * The map opened to route to a store (KEY_START_ROUTE_TO_STORE_LOCATION, the store's area id)
     * picks that area and routes to it as its route button would; opened to route to the parking
     * spot (KEY_START_ROUTE_TO_PARKING_LOCATION), it routes to the location saved last in this mall.
     */
    private fun startRouteFromArguments(mapData: List<MapDataCluster>) {
        if (startRouteHandled) {
            return
        }
        startRouteHandled = true
        val args = arguments ?: return
        val storeAreaId = args.getString(KEY_START_ROUTE_TO_STORE_LOCATION)
        if (storeAreaId != null) {
            val area = mapData.flatMap { it.mapAreas }.firstOrNull { it.id == storeAreaId } ?: return
            onMapAreaSelected(area)
            AreaRouteClick(this, area).invoke(fragmentBinding.btnDirection)
        } else if (args.getBoolean(KEY_START_ROUTE_TO_PARKING_LOCATION, false)) {
            val mallId = navigationVM.shoppingMallId ?: return
            navigationVM.sdk.mapDataManager?.fetchCheckInUserLocation(mallId) { parking ->
                // The saved location is read off the main thread; the route starts on it.
                if (parking != null) {
                    view?.post {
                        navigationVM.hasStarted = true
                        navigationVM.startRouteTo(
                            POIRouter(parking.name ?: getString(R.string.sdk_parking_location), parking.floorLevel, Coordinate(parking.lat, parking.lng), null)
                        )
                    }
                }
            }
        }
    }

    override fun onUserTrackingChanged(hasUser: Boolean) {
        // A drag of the map by the user stops following the user.
        if (hasUser) {
            isFollowingUser = false
            isMapMovedByUser = false
            fragmentBinding.currentLocationButton.setImageResource(R.drawable.ic_move_to_current_location_no_focus)
        }
    }
}
