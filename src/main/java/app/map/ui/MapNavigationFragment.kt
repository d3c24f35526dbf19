/*
 * Hosts an embedded Google Maps fragment and draws one indoor floor on it, chosen from the
 * clusters that NavigationViewModel loads: the floor image, the area polygons, the user marker and
 * the camera position. onAttach binds the activity-scoped view model before any lazy property
 * reads it. onViewCreated registers observers on its LiveData and then starts the load.
 * displayMapClusters does the drawing and reports each outcome to onMapDataDisplayed. onPause
 * stops the direction sensor and clears hasMapData; the next successful draw starts the sensor
 * again and sets hasMapData. Subclasses supply the abstract callbacks.
 */
package app.map.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.SupportMapFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea
import com.zalsarex.vhmnavigationsdk.data.entity.map.cluster.MapDataCluster
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorKt.zoomLevelByWithHeightMap
import app.navigation2.NavigationViewModel
import app.image.AppLogger
import app.screens.MapController
import app.screens.MapManager
import app.map.overlay.AreaMarker
import app.map.overlay.AreaPolygon
import app.map.overlay.GroundOverlayData
import vn.syrimex.welrerix.app.R

@SuppressLint("UseCompatLoadingForDrawables")
abstract class MapNavigationFragment : Fragment() {

    /**
     * Read by moveCameraToCurrentFloor to decide whether to pass a zoom level. It is cleared there
     * once map data is present and set back to true after every successful draw.
     */
    @JvmField
    var shouldRecenter: Boolean = true

    /**
     * True only between a successful draw and the next failed draw or pause.
     * moveCameraToCurrentFloor clears shouldRecenter only while this is true.
     */
    @Volatile
    private var hasMapData: Boolean = false

    /**
     * Makes the automatic jump to the user's floor happen only on the first successful draw, and
     * only when the location is known.
     */
    @Volatile
    private var isFirstLoad: Boolean = true

    /**
     * When true, the next drawn floor is marked visible on the controller, which also moves the
     * camera to the floor center. A successful draw resets it.
     */
    @JvmField
    var pendingFloorChange: Boolean = false

    /**
     * Set in onAttach. Every lazy property below that reads it must first be used after that
     * point.
     */
    lateinit var navigationVM: NavigationViewModel

    val mapController: MapController by lazy { MapManager() }
    /**
     * Needs the view to contain R.id.googleMap as a SupportMapFragment, so it can only be used
     * after the layout is inflated.
     */
    val mapFragment: SupportMapFragment by lazy {
        childFragmentManager.findFragmentById(R.id.googleMap) as SupportMapFragment
    }

    /**
     * Built once, on first use. The bitmap size and the 0.8f or 0.5f argument depend on the sensor
     * state at that moment. Later sensor changes do not rebuild the marker.
     */
    val currentUserMarker: AreaMarker by lazy {
        val bitmap = drawUserIc.toBitmap(
            width = userMarkerSizeWithDirection,
            height = userMarkerSizeWithDirection
        )
        navigationVM.isSensorReady
        AreaMarker(bitmap, 0.0, 0.0, if (navigationVM.isSensorReady) 0.8f else 0.5f, 2f, false)
    }

    /**
     * Chosen once, from whether the sensor reports a direction when first used. If that flag
     * changes later, the icon stays the same.
     */
    val drawUserIc: Drawable by lazy {
        if (navigationVM.sensorCalculator.hasDirection) {
            resources.getDrawable(R.drawable.ic_current_user_with_direction)
        } else {
            resources.getDrawable(R.drawable.ic_current_user_no_direction)
        }
    }

    /**
     * Uses the same condition as drawUserIc, so the size always matches the icon that was chosen.
     */
    val userMarkerSizeWithDirection:  Int by lazy {
        if (navigationVM.sensorCalculator.hasDirection) {
            resources.getDimensionPixelSize(R.dimen.size_ic_user_marker)
        } else {
            resources.getDimensionPixelSize(R.dimen.size_ic_user_marker_no_direct)
        }
    }

    val mapPinRedDrawable: Drawable by lazy {
        resources.getDrawable(R.drawable.ic_map_pin_red)
    }

    /**
     * Used instead of drawUserIc while the view model is in MODE_ROUTE.
     */
    val drawUserWhileNavigation: Drawable by lazy {
        resources.getDrawable(R.drawable.ic_current_user_while_navitaion)
    }

    val userMarkerSizeNavigation: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.size_ic_user_marker_while_navigation)
    }

    companion object {
        /**
         * Used both as the fallback width and height (0 meters) when a floor has no size and as
         * the index of the first polygon in parsed coordinates.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * The view model comes from the activity, so every fragment of the same activity shares the
     * same instance and its LiveData.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigationVM = ViewModelProvider(requireActivity())[NavigationViewModel::class.java]
    }

    final override fun onStart() {
        super.onStart()
        // Any exception from the child map fragment's onStart is caught and dropped, so this
        // fragment still starts.
        try {
            mapFragment.onStart()
        } catch (e: Exception) {
            // failures of the embedded map fragment are ignored here
        }
    }

    /**
     * Stopping the sensor here pairs with the start call in displayMapClusters. Clearing
     * hasMapData makes moveCameraToCurrentFloor keep shouldRecenter until the map is drawn again.
     */
    override fun onPause() {
        super.onPause()
        hasMapData = false
        navigationVM.sensorCalculator.stop()
        mapController.stopAnimations()
        mapFragment.onPause()
    }

    final override fun onStop() {
        super.onStop()
        mapFragment.onStop()
    }

    final override fun onDestroy() {
        super.onDestroy()
        mapFragment.onDestroy()
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
     * though the fragment lives on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationVM.shoppingMallDataLiveData.observe(
            viewLifecycleOwner,
            ClusterDataObserver(this)::invoke
        )
        navigationVM.currentLocationLiveData
            .observe(viewLifecycleOwner, NavigationStateObserver(this)::invoke)

        navigationVM.currentFloorLiveData
                .observe(viewLifecycleOwner, UserStateObserver(this)::invoke)

        navigationVM.modeLiveData
            .observe(viewLifecycleOwner, UserMarkerModeHandler(this)::invoke)

        // Called after the observers are registered so the loaded clusters reach
        // ClusterDataObserver.
        navigationVM.loadMapData()
    }

    /**
     * Draws only the cluster whose floor level equals previewFloorLevel. On success it calls
     * onMapDataDisplayed with the whole list; on null, empty or undrawable input it calls it with
     * null.
     */
    fun displayMapClusters(list: List<MapDataCluster>?) {
        if (list.isNullOrEmpty()) {
            this.onMapDataDisplayed(null)
            AppLogger.getInstance().log("displayCurrentMapData failed with data size = ${list?.size ?: 0} and floor preview = ${this.navigationVM.previewFloorLevel}")

        } else {
            // If no cluster matches the preview floor, the method returns without drawing, without
            // a callback and without changing hasMapData.
            val mapData = list.firstOrNull { it.mapFloor.level == this.navigationVM.previewFloorLevel } ?: return
            var success = true

            val mapController = this.mapController
                mapController.clearOverlays()
                mapController.isActive()
                // Example: location known, no pending floor change, same mall gives false, so the
                // camera is not moved to the floor center below.
                mapController.isVisible =
                    navigationVM.isLocationUnknown || pendingFloorChange || !navigationVM.isSameShoppingMall
                mapController.isEnabled = true

                AppLogger.getInstance().log(
                    "loadFromClusterData:\n\r" +
                            "Map Image != null => ${mapData.mapImagePath != null}\n\r" +
                            "Map center != null => ${mapData.mapFloor.mapCenter != null}\n\r" +
                            "Map coordinate: ${mapData.mapFloor.mapCenter?.lat} - ${mapData.mapFloor.mapCenter?.lng}\n\r" +
                            "Map bearing: ${mapData.mapFloor.bearing}\n\r" +
                            "Map size: ${mapData.mapFloor.widthMeters} - ${mapData.mapFloor.heightMeters}\n\r" +
                            "Data Area size: ${mapData.mapAreas.size}"
                )

                // A null path becomes an empty path. BitmapFactory.decodeFile returns null when it
                // cannot decode, and that leads to the failure branch.
                val mapImage = BitmapFactory.decodeFile(mapData.mapImagePath ?: "")
                // Needs both a bitmap and a center. Missing width or height is not treated as
                // failure; it gives a 0-meter overlay instead.
                if (mapImage == null || mapData.mapFloor.mapCenter == null) {
                    success = false
                } else {
                    mapController.showRoute(
                        GroundOverlayData(
                            mapImage,
                            mapData.mapFloor.mapCenter!!.lat,
                            mapData.mapFloor.mapCenter!!.lng,
                            (mapData.mapFloor.widthMeters ?: DEFAULT_FLAG).toFloat(),
                            (mapData.mapFloor.heightMeters ?: DEFAULT_FLAG).toFloat(),
                            mapData.mapFloor.bearing.toFloat()
                        )
                    )
                    // Areas with type BLOCK_AREA get no polygon. Each other area gets a polygon
                    // registered under its id, even if its vertex list stays empty.
                    mapData.mapAreas.filterNot { it.type == "BLOCK_AREA" }.forEach { area ->
                        val vertices = mutableListOf<Coordinate>()
                        // The geometry is turned back into JSON text and parsed again against the
                        // two list shapes below.
                        val coordinates = area.feature.geometry.coordinates.toString()
                        val gson = Gson()
                        val listType0 = object : TypeToken<List<List<List<List<Double>>>>>() {}.type
                        val listType1 = object : TypeToken<List<List<List<Double>>>>() {}.type
                        // Parse as a nested multi-polygon first, fall back to a single polygon
                        try {
                            // Gson throws when the nesting depth does not match, for example a
                            // number where a list is expected. An empty outer list also throws, at
                            // index 0. Either way control passes to the catch branch.
                            val listOfCoordinates =
                                gson.fromJson<List<List<List<List<Double>>>>>(coordinates, listType0)
                            if (listOfCoordinates != null) {
                                listOfCoordinates[DEFAULT_FLAG].forEach { listOfListsOfCoordinates ->
                                    listOfListsOfCoordinates.forEach { listOfCoordinates ->
                                        val lng = listOfCoordinates[1]
                                        val lat = listOfCoordinates[0]
                                        // Each point passes its second element as the first
                                        // constructor argument. Example: [106.7, 10.8] gives
                                        // Coordinate(10.8, 106.7).
                                        vertices.add(Coordinate(lng, lat))
                                    }
                                }
                            }
                        } catch (_: Exception) {
                            // Only the first ring is read here. An exception from this parse is
                            // not caught and leaves displayMapClusters.
                            val listOfCoordinates =
                                gson.fromJson<List<List<List<Double>>>>(coordinates, listType1)
                            if (listOfCoordinates != null) {
                                listOfCoordinates[DEFAULT_FLAG].forEach { listOfCoordinates ->
                                    val lng = listOfCoordinates[1]
                                    val lat = listOfCoordinates[0]
                                    vertices.add(Coordinate(lng, lat))
                                }
                            }
                        }
                        mapController.showDialog(area.id, AreaPolygon(vertices))
                    }
                    // isVisible was set above, so this runs only for an unknown location, a
                    // pending floor change or a different mall.
                    if (mapController.isVisible) {
                        mapController.showLocation(
                            mapData.mapFloor.mapCenter!!.lat,
                            mapData.mapFloor.mapCenter!!.lng,
                            zoomLevelByWithHeightMap(mapData.mapFloor)
                        )
                    }
                }

                // The handlers are registered again on every successful draw because clearOverlays
                // ran at the start.
                if (success) {
                    mapController.showZone(CameraMoveHandler(this))
                    mapController.showFloor(PolygonClickHandler(mapData, this, mapController))
                    mapController.showRoom(BooleanToggleHandler2(this))
                    pendingFloorChange = false
                    currentUserMarker.visible = navigationVM.isInPreviewMode
                    // Pairs with the stop call in onPause.
                    navigationVM.sensorCalculator.start()
                    mapController.showSheet("MAP_MARKER_CURRENT_USER", currentUserMarker)

                    // Set user icon based on navigation mode
                    if (navigationVM.modeLiveData.value == NavigationViewModel.NavigationMode.MODE_ROUTE) {
                        // In MODE_ROUTE the navigation icon is shown and 0.5f is passed to
                        // setZoomLevel; otherwise the value matches the one used for
                        // currentUserMarker.
                        mapController.showMapImage(drawUserWhileNavigation.toBitmap(
                            width = userMarkerSizeNavigation,
                            height = userMarkerSizeNavigation
                        ))
                        mapController.setZoomLevel(0.5f)
                    } else {
                        mapController.showMapImage(drawUserIc.toBitmap(
                            width = userMarkerSizeWithDirection,
                            height = userMarkerSizeWithDirection
                        ))
                        mapController.setZoomLevel(if (navigationVM.isSensorReady) 0.8f else 0.5f)
                    }
                }

                if (success) {
                    // Runs before hasMapData becomes true for this draw, so shouldRecenter
                    // survives this call and is then set back to true on the next lines anyway.
                    if (isFirstLoad && !navigationVM.isLocationUnknown) {
                        moveCameraToCurrentFloor()
                    }
                    isFirstLoad = false
                    showUserMarker(navigationVM.isInPreviewMode)
                    shouldRecenter = true
                }
            AppLogger.getInstance().log("drawMap for ${mapData.mapFloor.centerId} - ${ { mapData.mapFloor.level } }")

            success.also {
                if(it) {
                    if(navigationVM.modeLiveData.value == NavigationViewModel.NavigationMode.MODE_ROUTE) {
                        val route = navigationVM.routeResultLiveData.value
                        // Assigning the same value still makes LiveData send it to all active
                        // observers, so they rebuild the route on the newly drawn floor.
                        if(route != null) {
                            // Re-emit the current route to its observers
                            navigationVM.routeResultLiveData.value = navigationVM.routeResultLiveData.value
                        }
                    }
                    onMapDataDisplayed(list)
                    hasMapData = true
                    AppLogger.getInstance().log("displayCurrentMapData successes with data size = ${list.size} and floor preview = ${this.navigationVM.previewFloorLevel}")
                } else {
                    // Reached when the image or center was missing. The overlays were already
                    // cleared, so the map shows nothing for this floor.
                    hasMapData = false
                    onMapDataDisplayed(null)
                    AppLogger.getInstance().log("displayCurrentMapData failed with data size = ${list.size} and floor preview = ${this.navigationVM.previewFloorLevel}")
                }
            }
        }
    }

    open fun moveCameraToCurrentFloor() {
        // A different mall or an unknown location leaves both the camera and the preview floor
        // unchanged.
        if (navigationVM.isLocationUnknown || !navigationVM.isSameShoppingMall)
            return
        // Changing the preview floor goes through the view model, so the observers may cause that
        // floor to be drawn.
        if (navigationVM.currentFloorLevel != navigationVM.previewFloorLevel) {
            navigationVM.selectPreviewFloorLevel(navigationVM.currentFloorLevel)
        }
        // The zoom argument is null when shouldRecenter is false or no cluster has the current
        // floor level. Example: shouldRecenter and hasMapData both true gives a computed zoom and
        // clears the flag, so the next call passes null.
        mapController.showLocation(
            currentUserMarker.lat,
            currentUserMarker.lng,
            navigationVM.shoppingMallDataLiveData.value?.firstOrNull {
                val mf = it.mapFloor
                mf.level == navigationVM.currentFloorLevel && shouldRecenter
            }?.mapFloor?.let {
                if (shouldRecenter && hasMapData) {
                    shouldRecenter = false
                }
                zoomLevelByWithHeightMap(it)
            },
        )
    }

    abstract fun onFloorLevelChanged(previewFloorLevel: Int)

    abstract fun onCameraMoved(dLatLng: Coordinate, zoom: Float)

    abstract fun onMapAreaSelected(mapArea: MapArea)

    abstract fun onNavigationModeChanged(mode: NavigationViewModel.NavigationMode)

    /**
     * Receives the full list after a successful draw, or null after empty input or a failed draw.
     */
    abstract fun onMapDataDisplayed(mapData: List<MapDataCluster>?)

    abstract fun onUserTrackingChanged(hasUser: Boolean)
    /**
     * The marker is shown only when the caller asks for it, the location is known and the view
     * model is in preview mode.
     */
    fun showUserMarker(isCurrentMapShow: Boolean) {
        val shown = isCurrentMapShow
                && !navigationVM.isLocationUnknown
                && navigationVM.isInPreviewMode

        AppLogger.getInstance().log(
            "showUserMarker $shown, current = ${currentUserMarker.visible}" +
                    ":\n\risUserNotFound = ${navigationVM.isLocationUnknown}\n\r" +
                    "isCurrentMapUserStand = ${navigationVM.isInPreviewMode}"
        )
        // Returns early when nothing changes, so setLoading is called only when visibility
        // actually flips.
        if (currentUserMarker.visible == shown) {
            return
        }
        currentUserMarker.visible = shown
        // Receives the caller's flag, not the computed visibility. Example: location unknown with
        // true passed hides the marker but still passes true.
        mapController.setLoading(isCurrentMapShow)
    }
}
