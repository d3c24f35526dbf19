/*
 * Holds the navigation screen's state as LiveData and drives routing to a point of interest.
 * Location, floor and mall data are the SDK wrapper's own LiveData objects, while route, arrival
 * and toast results are posted into fields owned here. startRouteTo checks the user's position,
 * switches to route mode, tries an arrival check against the target's coordinate, and otherwise
 * asks the indoor navigator for a route. The route callback posts the result and repeats the
 * arrival check on the route's last point. A compass sensor is built lazily with forwarding
 * actions that hold this view model, and it is stopped in onCleared.
 */
package app.navigation2

import android.app.Application
import android.content.Context
import android.hardware.SensorManager
import android.view.WindowManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper
import com.zalsarex.vhmnavigationsdk.data.entity.general.ToastSimpleData
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate
import com.zalsarex.vhmnavigationsdk.data.entity.router.MapRouterData
import com.zalsarex.vhmnavigationsdk.data.entity.router.POIRouter
import com.zalsarex.vhmnavigationsdk.data.entity.router.RouteDataInfo
import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo
import app.compass.CompassSensor
import app.compass.RouteTracker
import app.geo.distanceTo
import app.image.AppLogger
import app.image.IndoorNavigator
import app.sensor.AccuracyLevel
import app.sensor.IdleTask
import app.sensor.SensorAccuracy
import vn.syrimex.welrerix.app.R

class NavigationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Declared before the fields that read sdk, because property initializers run in order and the
     * sdk getter reads this lazy.
     */
    private val sdkWrapperLazy = lazy { VHMNavigationSDKWrapper.getInstance() }
    private val sensorManagerLazy = lazy { application.getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    /**
     * Inside this lambda, this is the view model, so each forwarding action gets a reference to
     * it; building the sensor also forces the sensor manager lazy.
     */
    private val sensorCalculatorLazy = lazy {
        val wm: WindowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = wm.defaultDisplay
        val navigationTask = FloatForwardAction(this)
        val forwardState = StateForwardAction(this)
        val forwardString = StringForwardAction(this)
        val forwardResult = ResultForwardAction(this)
        val manager = sensorManagerLazy.value
        CompassSensor().apply {
            sensorManager = manager
            task = navigationTask
            stateAction = forwardState
            stringAction = forwardString
            resultAction = forwardResult
            display = defaultDisplay
        }
    }
    private val toastLiveDataLazy = lazy { MutableLiveData<ToastSimpleData>() }

    @JvmField
    val modeLiveData = MutableLiveData<NavigationMode>()
    @JvmField
    val routeStateLiveData = MutableLiveData<SensorAccuracy>()
    @JvmField
    val searchTextLiveData = MutableLiveData<String>()
    /** Accuracy the heading sensors report. */
    @JvmField
    val sensorAccuracyLiveData = MutableLiveData<AccuracyLevel>()
    @JvmField
    val zoomLiveData = MutableLiveData<Float>()
    @JvmField
    val routeStartedLiveData = MutableLiveData<Boolean>()
    @JvmField
    val routeResultLiveData = MutableLiveData<MapRouterData>()
    @JvmField
    val noRouteLiveData = MutableLiveData<Boolean>()
    @JvmField
    val routeArrivedLiveData = MutableLiveData<Boolean>()
    @JvmField
    val outOfAreaLiveData = MutableLiveData<Boolean>()
    @JvmField
    val storeListLiveData = MutableLiveData<List<StoreInfo>>()
    /**
     * True while the user's check-in locations are being fetched. The same LiveData as
     * outOfAreaLiveData, whose TRUE makes the saved-locations page reload its list: a new
     * check-in (FetchCheckInLocationAction) is the only TRUE posted under either name.
     */
    @JvmField
    val checkingInLiveData = outOfAreaLiveData
    /**
     * These three are the SDK's LiveData objects, read once at construction; this class reposts
     * into shoppingMallDataLiveData so that observers redraw.
     */
    @JvmField
    val currentLocationLiveData = sdk.observerCurrentLocation
    @JvmField
    val currentFloorLiveData = sdk.observerUserCurrentFloorLevel
    @JvmField
    val shoppingMallDataLiveData = sdk.observerShoppingMallData

    /**
     * Mall hiện tại của người dùng.
     */
    @JvmField
    var currentMallId = sdk.requestUpdateCurrentShoppingMallId() ?: "UUID_unknown"

    /**
     * Mall đang hiển thị trên màn hình.
     */
    @JvmField
    var shoppingMallId = sdk.currentShoppingMallId
    /**
     * Read once at construction from the initial shoppingMallId.
     */
    @JvmField
    var shoppingMallName = sdk.requestNameShoppingMall(shoppingMallId)

    @JvmField
    var selectedStore: StoreInfo? = null
    @JvmField
    var selectedPoiName = ""
    @JvmField
    var hasStarted = false

    /**
     * -1992 is the value that isLocationUnknown and updatePreviewFloorLevel treat as an unknown
     * floor.
     */
    @JvmField
    var currentFloorLevel = -1992
    @JvmField
    var previewFloorLevel = sdk.previewFloorLevel

    val sdk: VHMNavigationSDKWrapper
        get() = sdkWrapperLazy.value

    val sensorCalculator: RouteTracker
        get() = sensorCalculatorLazy.value

    fun getToastLiveData() = toastLiveDataLazy.value

    /**
     * Người dùng đang xem vị trí hiện tại của mình.
     */
    val isInPreviewMode: Boolean
        get() = isSameShoppingMall
            && currentFloorLevel == previewFloorLevel
            && modeLiveData.value != NavigationMode.MODE_MARKER

    /**
     * @return true Khi Mall người dùng đang đứng trùng với Mall trên màn hình
     */
    val isSameShoppingMall: Boolean get() {
        // Every read refreshes currentMallId, so reading isInPreviewMode updates it too; a null id
        // falls back to the placeholder string.
        currentMallId = sdk.requestUpdateCurrentShoppingMallId() ?: "UUID_unknown"
        return currentMallId == shoppingMallId
    }

    val isSensorReady: Boolean
        get() = sensorCalculator.ready

    /**
     * @return TRUE khi chưa có vị trí người dùng (tọa độ bằng 0.0)
     * hoặc chưa biết tầng hiện tại
     */
    val isLocationUnknown: Boolean get() {
        val currentLocation = currentLocationLiveData.value
        val lat = currentLocation?.lat ?: 0.0
        val lng = currentLocation?.lng ?: 0.0
        // A null location counts as 0.0, so it is unknown; for example (10.77, 0.0) gives true,
        // (10.77, 106.7) on floor 2 gives false, and any position with floor -1992 gives true.
        return lat == 0.0 || lng == 0.0 || currentFloorLevel == -1992
    }

    override fun onCleared() {
        // Cancels the sensor's job and swaps its task to IdleTask, so sensor values are no longer
        // handed to this view model's forwarding action.
        sensorCalculator.job.cancel(null)
        sensorCalculator.task = IdleTask
        sdk.clearLiveData()
    }

    fun selectPreviewFloorLevel(floorLevel: Int) {
        previewFloorLevel = floorLevel
        // Posts the unchanged value so that observers run again and draw the newly chosen preview
        // floor.
        shoppingMallDataLiveData.postValue(shoppingMallDataLiveData.value)
    }

    fun startRouteTo(poiRouter: POIRouter) {
        val startCoord = currentLocationLiveData.value
        // The null check also smart-casts startCoord, so it can be used as non-null when the start
        // point is built.
        if (startCoord == null || isLocationUnknown) {
            getToastLiveData().postValue(
                ToastSimpleData(
                    getApplication<Application>().getString(R.string.cannot_found_location),
                    getApplication<Application>().getString(R.string.you_are_out_side_beacon_area)
                )
            )
            return
        }

        // setValue requires the main thread, so startRouteTo must be called from it; both flags
        // are reset so a previous route's outcome does not carry over.
        routeArrivedLiveData.setValue(false)
        noRouteLiveData.setValue(false)
        // Only the first entry into route mode records the statistic and posts routeStarted, so
        // rerouting while already in route mode skips both.
        if (modeLiveData.value != NavigationMode.MODE_ROUTE) {
            modeLiveData.setValue(NavigationMode.MODE_ROUTE)
            sdk.statisticManager?.submitNavigationJob(currentMallId)
            routeStartedLiveData.postValue(true)
        }
        // A store matching both the name and the floor is preferred; otherwise a placeholder store
        // is built on the current mall and floor.
        selectedStore = storeListLiveData.value?.firstOrNull {
            it.name == poiRouter.name
                    && it.floorLevel == poiRouter.floorLevel
        } ?: StoreInfo(
            "",
            poiRouter.name,
            null,
            null,
            "COLUMN",
            currentMallId,
            currentFloorLevel,
            "",
            "",
            emptyList(),
            0.0,
            0
        )
        // Người dùng đã ở tại điểm đến thì không cần tìm đường
        val isArrived = isArrivedAtEndpoint(poiRouter.floorLevel, poiRouter)
        // Routing is skipped when the target's own coordinate is already within reach.
        if (isArrived) {
            routeArrivedLiveData.postValue(true)
            return
        }
        val startPoint = POIRouter("KEY_START_FROM_USER", currentFloorLevel, startCoord, null)
        val navigator = IndoorNavigator.getInstance()
        // The callback uses only postValue, so it may run off the main thread.
        val handleOnRouteResult: (MapRouterData) -> Unit = { data ->
            if (data.routes.isNotEmpty()) {
                routeResultLiveData.postValue(data)
                // Checks arrival a second time against the end of the returned route, which the
                // POI check above can miss when the POI has no coordinate.
                val isArrived = isArrivedAtEndpoint(poiRouter.floorLevel, data)
                if (isArrived) {
                    routeArrivedLiveData.postValue(true)
                }
            } else {
                noRouteLiveData.postValue(true)
            }
        }
        navigator.findRoute(startPoint, poiRouter, handleOnRouteResult)
    }

    /**
     * Kiểm tra người dùng đã đến điểm cuối của [destination] (POIRouter hoặc MapRouterData):
     * khoảng cách tới điểm cuối không quá 9 và cùng tầng với [endPoiFloorLevel].
     */
    fun isArrivedAtEndpoint(endPoiFloorLevel: Int, destination: Any?): Boolean {
        val endPoint: Coordinate
        val logPrefix: String
        val poiEndPoint = (destination as? POIRouter)?.coordinate
        if (poiEndPoint != null) {
            endPoint = poiEndPoint
            logPrefix = "isArrivedToEndpoint POIRouter "
        } else {
            // A null destination, or one that is neither type, counts as not arrived.
            val list = (destination as? MapRouterData)?.routes ?: return false
            // Đoạn đường đầu tiên có chứa điểm cuối
            val route = list.firstOrNull { routeData ->
                routeData.lstCoordinate.firstOrNull { it.isLastWay } != null
            } ?: return false
            // The end point is the last coordinate of the first route segment that has an
            // isLastWay point.
            val lastCoord: RouteDataInfo = route.lstCoordinate.lastOrNull() ?: return false
            endPoint = lastCoord.coordinate
            logPrefix = "isArrivedToEndpoint MapRouterData "
        }
        // Precondition: the current location must be set, or the !! throws NullPointerException.
        val distance = endPoint.distanceTo(currentLocationLiveData.value!!)
        val arriveSameFloor = endPoiFloorLevel == currentFloorLevel
        // For example, a distance of 8.5 on the same floor gives true, 9.0 still gives true, and
        // any distance on another floor gives false.
        val arriveRightPoint = distance <= 9
        val arrive = arriveRightPoint && arriveSameFloor
        AppLogger.instance.debug("$logPrefix$arrive\n\r" +
                "distanceWithCurrent: $distance\n\r" +
                "$endPoiFloorLevel $currentFloorLevel")
        return arrive
    }

    fun updatePreviewFloorLevel() {
        // The SDK's preview floor wins when it is set; otherwise the first map entry's floor is
        // used, then -1992 when there is no data.
        previewFloorLevel = if (sdk.previewFloorLevel != -1992) {
            sdk.previewFloorLevel
        } else {
            // Lấy tầng của cluster đầu tiên
            shoppingMallDataLiveData.value
                ?.firstOrNull()
                ?.mapFloor
                ?.level
                ?: -1992
        }
    }

    /** Sets the preview floor and posts the mall's map data again, so the map draws that floor. */
    fun loadMapData() {
        updatePreviewFloorLevel()
        // Nothing is posted while the map data is still null.
        shoppingMallDataLiveData.value?.let { shoppingMallDataLiveData.postValue(it) }
    }

    /**
     * startRouteTo sets MODE_ROUTE, and MODE_MARKER makes isInPreviewMode false even on the user's
     * own floor and mall.
     */
    enum class NavigationMode {
        MODE_PREVIEW,
        MODE_FOLLOW,
        MODE_ROUTE,
        MODE_MARKER
    }

}
