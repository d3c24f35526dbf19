/*
 * Acts as a process-wide singleton that connects logging, statistics, mall detection, map data
 * loading, the indoor routing core and beacon scanning, and publishes their results to the UI
 * through LiveData. initSDK must run first with a live activity: it builds the modules, registers
 * the network callback and the Bluetooth/location receiver, and wires the beacon callbacks.
 * prepareCenterData loads the mall list and sets isCenterLoaded, which lets startListen start
 * scanning once location permission is granted. downloadAllDataOfShoppingMall then loads one
 * mall's map clusters and sets isLoadingSuccess, which gates passing beacons to IndoorNavigator.
 * startSDK, navigateToSavedLocation and navigateToShop choose the mall and open VHMMapActivity,
 * and destroy releases everything and drops the singleton.
 */
package com.zalsarex.vhmnavigationsdk

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import beacon.BeaconScannerImpl
import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEData
import com.zalsarex.vhmnavigationsdk.data.entity.map.cluster.MapDataCluster
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallData
import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData
import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.AreaAroundData
import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.VcrMallData
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity
import com.syrimex.indoorcore.VcrIndoorCore
import com.syrimex.indoorcore.model.Common
import app.image.AppLogger
import app.image.IndoorNavigator
import app.mall.MallDetector
import app.mall.NearbyStoreSource
import app.mall.NearbyStoreState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.Logger
import app.mapdata.MapDataManager
import app.mapdata.StatisticManager
import androidx.appcompat.app.AppCompatActivity
import vn.syrimex.welrerix.app.R
import java.lang.ref.WeakReference

class VHMNavigationSDKWrapper private constructor() {

  /**
   * Set to true when a mall data load starts and back to false in its completion; while true,
   * non-prepare downloads and the navigateToShop preload are skipped.
   */
  @Volatile
  private var isDownloading = false
  /**
   * Receives each progress value that loadAllShoppingMallData reports during a mall data download.
   */
  val observerPercentageLoadingData by lazy { MutableLiveData<Int>() }
  /**
   * Holds the mall list from loadAllShoppingMallInfo; name and slug lookups and
   * hasShoppingMallData read from it.
   */
  private val observerShoppingMallDataList by lazy { MutableLiveData<List<ShoppingMallData>>() }

  /**
   * Error codes posted here: -200 when the mall list load is empty, -201 when the retry load in
   * prepareAndDownloadAllData is empty, -202 when the list exists but the chosen mall is not in
   * it, or otherwise the code passed back by the data manager.
   */
  val observerSDKError by lazy { MutableLiveData<Int>() }
  /**
   * Posted true after a non-empty mall list load and false after a failed one.
   */
  val observerSDKStatus by lazy { MutableLiveData<Boolean>() }

  // Đối tượng lắng nghe xem người dùng có đang ở trong TTTM nào không (vị trí)
  private val observerOnVisitMall by lazy { MutableLiveData<VcrMallData?>() }
  /**
   * Set only by prepare downloads to the mall whose map was loaded; postStopDisplayMall hands its
   * current value to onStopDisplayedMall.
   */
  private val observerOnDisplayedMall by lazy { MutableLiveData<VcrMallData?>() }

  /**
   * Holds the result of beaconScanner.start(); startListen returns early while it is true, and
   * stopDetectLocation resets it.
   */
  internal var isDetecting: Boolean = false

  /**
   * Marks an in-flight mall list request; prepareCenterData skips a new request only when this is
   * set and malls are already present.
   */
  @Volatile
  private var isInitializingCenter = false

  /**
   * True only after a non-empty mall list load; startListen and the location-provider branch of
   * the receiver will not start scanning before that.
   */
  @Volatile
  private var isCenterLoaded = false

  @Volatile
  var isDisplayMap = false

  /**
   * Set to true only after a successful mall data download; until then onBeaconsFound does not
   * forward beacons to IndoorNavigator.
   */
  @Volatile
  private var isLoadingSuccess = false // thể hiện tải data có thành công không

  /**
   * Reset to -1992 at the start of every download, the same value posted as the floor level when
   * beacons are lost.
   */
  var previewFloorLevel = -1992

  companion object {

    @Volatile
    private var sharedInstance: VHMNavigationSDKWrapper? = null

    /** The same singleton as a property, for Kotlin callers that read it so. */
    val instance: VHMNavigationSDKWrapper
      /**
       * The JVM getter is renamed to instance, so Java callers see the property under that name
       * while Kotlin callers read it as a property.
       */
      @JvmName("instance") get() = getInstance()

    @JvmStatic
    fun getInstance(): VHMNavigationSDKWrapper {
      // Created lazily; because destroy sets sharedInstance back to null, the next call builds a
      // fresh wrapper with every flag at its initial value.
      if (sharedInstance == null) {
        sharedInstance = VHMNavigationSDKWrapper()
      }
      return sharedInstance!!
    }
  }

  var mapDataManager: MapDataManager? = null

  var statisticManager: StatisticManager? = null

  private var mallDetector: MallDetector? = null

  private var beaconScanner: BeaconScannerImpl? = null

  /**
   * ConnectivityManager for API 24+
   */
  private var connectivityManager: ConnectivityManager? = null

  /**
   * Holding only a weak reference keeps the wrapper from keeping the activity alive; each method
   * that needs a context returns early when the reference is cleared.
   */
  private var activityRef: WeakReference<AppCompatActivity>? = null

  // Id của TTTM mà người dùng đang ở gần nhất (vị trí)
  @Volatile
  private var currentUpdateShoppingMallId: String? = "UUID_unknown"

  // Id của TTTM mà người dùng đã chọn
  var currentShoppingMallId: String = "UUID_unknown"

  // Id kiểu số của TTTM được truyền vào SDK
  private var currentVcrId: Int = 0

  /**
   * Falls back to "unknown" when the lookup fails; retryDownloadDataOfShoppingMall treats that
   * value as meaning the selected mall is missing.
   */
  private var currentShoppingMallName: String = "unknown"

  /**
   * Starts true and is set to true again in startListen; the Bluetooth-on handler and both mall
   * list completions call startListen only while it is true.
   */
  @Volatile
  private var isWaitingPermission: Boolean = true

  private var isEnoughScanConnection: Boolean = false

  /**
   * Defaults to a no-op; destroy resets it so a callback registered by the host is not kept.
   */
  private var onStopDisplayedMall: (VcrMallData?) -> Unit = {}

  /**
   * Exposed as a plain field for Java callers; destroy sets it to null, so every use here goes
   * through a safe call.
   */
  @JvmField
  var nearbyStoreSource: NearbyStoreSource? = NearbyStoreSource()

  /**
   * Also set to null by destroy; the beacon callbacks reach it through safe calls and do nothing
   * once it is gone.
   */
  @JvmField
  var nearbyStoreState: NearbyStoreState? = NearbyStoreState()

  /**
   * Starts false, is set false when a notifying download begins and is posted true when that
   * download succeeds.
   */
  val observerLoadMapStatus = MutableLiveData<Boolean>(false)

  /**
   * Receives floor updates from FloorLevelUpdateAction and -1992 when the floor is lost or beacons
   * stop.
   */
  val observerUserCurrentFloorLevel = MutableLiveData<Int>()

  // Vị trí hiện tại của người dùng
  val observerCurrentLocation = MutableLiveData<Coordinate>()

  val observerBeaconReceiver = MutableLiveData<List<BeaconBLEData>>()

  /**
   * initSDK replaces this with nearbyStoreState's arrivedStores, so observers attached before
   * initSDK stay on the old LiveData object.
   */
  var observerUserArrivedStore: MutableLiveData<List<String>> = MutableLiveData()

  /**
   * Clusters of the loaded mall; the prepare-skip check reads their mapImagePath, and
   * navigateToShop searches their areas for a shop.
   */
  val observerShoppingMallData: MutableLiveData<List<MapDataCluster>> = MutableLiveData()

  /**
   * Đăng ký listener để phát hiện trạng thái của Bluetooth và vị trí
   */
  private val stateChangeReceiver: BroadcastReceiver = StateChangeReceiver()

  private val networkChangeCallback = NetworkChangeCallback()

  /**
   * Khởi tạo các module của SDK: log, thống kê, nhận biết TTTM, dữ liệu, quét beacon
   */
  fun initSDK(activity: AppCompatActivity, scanInterval: Long, defaultRadius: Double) {
    // Bỏ qua nếu activity cũ vẫn còn sống
    if (activityRef?.get() != null && activityRef?.get()?.isDestroyed != true) return
    // Reaching this point means there was no earlier activity or it has been destroyed, so a
    // second initSDK call from a live activity is ignored.
    activityRef = WeakReference(activity)
    activityRef?.get()?.let { context ->
      // Khởi tạo file ghi log
      AppLogger.getInstance().initLogFile(context.application)
      AppLogger.getInstance().debug("initSDK interval $scanInterval, radius: $defaultRadius")
      // Đăng ký callback lắng nghe bật tắt internet
      runCatching { connectivityManager?.unregisterNetworkCallback(networkChangeCallback) }
      // The earlier registration is removed first because registering an already registered
      // NetworkCallback throws; runCatching absorbs the throw when nothing was registered.
      connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
      connectivityManager?.registerDefaultNetworkCallback(networkChangeCallback)
      // Statistic module
      statisticManager = StatisticManager().apply { init(context) }

      // Khởi tạo module nhận biết TTTM người dùng đang đứng
      mallDetector = MallDetector(context.application).apply {
        // A null mall becomes vcrId 0 and is converted to a string id, which is recorded as a
        // visit, published, and used to start a silent non-prepare download; that download returns
        // at once if one is already running or data is loaded.
        listener = { mall ->
          currentUpdateShoppingMallId = convertVcrId(mall?.vcrId ?: 0)
          currentUpdateShoppingMallId?.let { statisticManager?.submitVisitMall(it) }
          observerOnVisitMall.postValue(mall)
          AppLogger.getInstance().debug("Detect current shopping mall: $mall")
          downloadAllDataOfShoppingMall(false, currentUpdateShoppingMallId, false)
        }
      }

      // Register bật tắt bluetooth, vị trí
      IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED).also { filter ->
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        // Registered on the activity; destroy unregisters it through the same activity reference
        // before the reference is cleared.
        context.registerReceiver(stateChangeReceiver, filter)
      }

      // Module Data
      mapDataManager = MapDataManager().apply { init(context) }

      val indoorManager = IndoorNavigator.getInstance()

      // Only when the core initializes is its event manager set up with the route listener and
      // debug logging; isReady mirrors the result either way.
      val initialized = VcrIndoorCore.initialize(context.application, true)
      if (initialized) {
        VcrIndoorCore.eventManager().init()
        VcrIndoorCore.eventManager().addDelegate(indoorManager.routeListener)
        VcrIndoorCore.setLogLevel(Common.ICLogLevel.LOG_DEBUG)
      }
      indoorManager.isReady = initialized

      // Publishes every batch. For a non-empty batch it feeds the last beacon to mall detection
      // and, once map data is loaded, passes the batch to IndoorNavigator with location, floor,
      // lost-floor and slow-fix handlers. The nearby-store check runs for every batch, including
      // empty ones.
      val onBeaconsFound: (List<BeaconBLEData>) -> Unit = { beacons ->
        val filterBeacons = filterBeaconInvalid(beacons)
        AppLogger.getInstance().warn("AltBeaconScanner found ${filterBeacons.size} beacons\n${filterBeacons.map { "${it.beaconId.major}_${it.beaconId.minor}" }}")

        observerBeaconReceiver.postValue(filterBeacons)

        if (filterBeacons.isNotEmpty()) {
          mallDetector?.onBeaconDetected(filterBeacons.last())
          if (isLoadingSuccess) {
            IndoorNavigator.getInstance().updateBeaconFound(
              filterBeacons,
              CurrentLocationUpdateAction(this, filterBeacons),
              FloorLevelUpdateAction(this),
              { observerUserCurrentFloorLevel.postValue(-1992) },
              BeaconScannerBadDurationHandler(this)
            )
          }
        }
        nearbyStoreState?.findNearbyStoreAbout1M()
      }

      val onBatteryUpdated: (List<BeaconBLEData>) -> Unit = { beacons ->
        mapDataManager?.updateTimeDetectedAndBattery(beacons)
      }

      // Runs when scanning finishes with nothing found. It clears the floor to -1992 and the
      // location to (0.0, 0.0), and removes the user position from the nearby-store state.
      val onBeaconsLost: () -> Unit = {
        observerUserCurrentFloorLevel.postValue(-1992)
        observerCurrentLocation.postValue(Coordinate(0.0, 0.0))
        nearbyStoreState?.userLocation = null
        nearbyStoreState?.userFloorLevel = null
      }

      // The 500 ms scan period matches the normal period that handleBeaconScannerBadDuration
      // switches back to.
      val altBeaconScanner = BeaconScannerImpl().apply {
        this.onBeaconsFound = onBeaconsFound
        this.onBatteryUpdated = onBatteryUpdated
        this.onScanFinished = onBeaconsLost
        this.onScanEnabledChanged = {}
        this.onStatusChanged = {}
        this.beaconLayout = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"
        this.deviceName = "all-beacons-region"
        this.deviceId = "741e7e36-2021-2023-ac4c-e621e1985464"
        this.scanPeriod = 500L
        this.autoRestart = true
      }

      // This log repeats the layout and UUID as literals rather than reading them from the
      // scanner, so changes must be made in both places.
      AppLogger.getInstance().warn(
        "\n================================================================\nInit ${BeaconScannerImpl::class.java} with params:\n" +
          "Beacon layout: m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24\n" +
          "Region ID: ${altBeaconScanner.deviceName}\n" +
          "UUID Filter: 741e7e36-2021-2023-ac4c-e621e1985464\n" +
          "Minor Filter: null\n" +
          "Major Filter: null\n" +
          "Scan delay: 0\n" +
          "Duration collect beacons detected: 500\n" +
          "Run on device: ${Build.BRAND} version ${Build.VERSION.SDK_INT}\n" +
          "Core version: 1.0\n" +
          "SDK version: VHM_NA_1.1.3 build: release================================================================\n"
      )

      // The scanner is stored before init so that enableBluetooth, checkBluetoothIsEnable and
      // startListen can reach it.
      beaconScanner = altBeaconScanner
      altBeaconScanner.init(context.application)
      // Stores the caller's interval and radius in nearbyStoreSource; startListen later restarts
      // the search with these stored values.
      startDetectNearByStoreEven(scanInterval, defaultRadius)
      nearbyStoreState?.arrivedStores?.let { observerUserArrivedStore = it }
    }

    Logger.instance.d("Init VHMNavigationSDKWrapper with hashcode = ${this.hashCode()}")
  }

  private fun filterBeaconInvalid(list: List<BeaconBLEData>): List<BeaconBLEData> {
    return list
  }

  /**
   * Đổi chu kỳ quét beacon khi thời gian tìm vị trí quá lâu hoặc đã ổn định lại
   */
  fun handleBeaconScannerBadDuration(isBadDuration: Boolean) {
    // Switches between 1100 ms while location fixes are slow and the 500 ms period set in initSDK;
    // it does nothing before initSDK or after destroy.
    beaconScanner?.updateScanPeriod(if (isBadDuration) 1100L else 500L)
  }

  /**
   * *Giải phóng module khi đang xài SDK
   */
  fun destroy() {
    // Teardown stops consumers first, then unregisters the callbacks, then sets every module to
    // null and drops the singleton so that getInstance builds a new wrapper.
    AppLogger.getInstance().debug("Wrapper is destroy")
    onStopDisplayedMall = {}
    nearbyStoreSource?.apply {
      searching = false
      dispatcher.cancel()
    }
    mapDataManager?.release()
    // Each risky release is wrapped in runCatching so that one failure does not stop the remaining
    // cleanup.
    runCatching {
      IndoorNavigator.getInstance().release()
    }
    runCatching {
      // unregisterNetworkCallback() ném exception nếu callback chưa được đăng ký hoặc đã hủy đăng ký
      connectivityManager?.unregisterNetworkCallback(networkChangeCallback)
    }
    runCatching {
      activityRef?.get()?.unregisterReceiver(stateChangeReceiver)
    }
    // Cleared only after unregisterReceiver, which needs the activity from this reference.
    activityRef?.clear()

    beaconScanner?.release()
    mallDetector?.stopLocationUpdates()

    statisticManager?.apply {
      running = false
      timer?.apply {
        purge()
        cancel()
      }
      dispatcher.cancel()
    }

    mapDataManager = null
    statisticManager = null
    beaconScanner = null
    mallDetector = null
    nearbyStoreSource = null
    nearbyStoreState = null
    // References to this object that callers already hold keep working on released modules, but
    // getInstance now returns a new wrapper.
    sharedInstance = null
    System.gc()
  }

  /**
   * *Enable Bluetooth nếu cần
   * *Nếu Bluetooth chưa được Enable -> không thể scan được các beacon signal
   */
  fun enableBluetooth() {
    // Does nothing without a live activity or scanner. From API 31, enabling the adapter needs the
    // runtime BLUETOOTH_CONNECT permission, so it is checked first; older versions are treated as
    // granted.
    val context = activityRef?.get() ?: return
    val scanner = beaconScanner ?: return
    val allow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
    } else {
      PackageManager.PERMISSION_GRANTED
    }
    if (allow == PackageManager.PERMISSION_GRANTED) {
      scanner.adapter.enable()
    }
  }

  /**
   * *VHM định dạng id của TTTM theo kiểu String vd "hn"
   * *Beacon module định dang id của TTTM theo kiểu Int vd 001
   * *-> convert lại
   */
  private fun convertIDToVcrID(shoppingMallId: String): Int {
    // Returns 0 when the mall list is absent or has no mall with that string id.
    return mapDataManager?.shoppingMalls?.find { it.id == shoppingMallId }?.vcrId ?: 0
  }

  /**
   * *Trả về id dạng chuỗi của TTTM dựa vào vcrId chỉ định
   */
  private fun convertVcrId(vcrId: Int): String {
    // Returns "UUID_unknown" when no mall has that vcrId; onClickNotificationStatistic and the
    // navigation entry points depend on this value.
    return mapDataManager?.shoppingMalls?.find { it.vcrId == vcrId }?.id
        ?: "UUID_unknown"
  }

  /**
   * *Bắt đầu thực thi module checkin vị trí của người dùng
   */
  fun startListen() {
    // Gates, in order: already scanning or no location permission stops here; otherwise the method
    // marks itself as waiting, then needs the mall list, a live activity and GPS on before it
    // starts location updates, the nearby-store search and beacon scanning.
    val isAllowPermission = mallDetector?.hasLocationPermission() ?: false
    AppLogger.getInstance().debug("Wrapper startListen with isDetecting = $isDetecting and isLoadingCenterDataSuccess = $isCenterLoaded, permission is $isAllowPermission")
    if (isDetecting || !isAllowPermission) return
    // Set before the mall-list check so that prepareCenterData's completion can call startListen
    // again once malls arrive.
    isWaitingPermission = true
    if (!isCenterLoaded) return
    val activity = activityRef?.get() ?: return
    beaconScanner?.init(activity.application)
    val isLocationEnable = checkLocationIsEnable()
    if (isLocationEnable) {
      // Nếu enable vị trí -> đăng ký cập nhật vị trí
      mallDetector?.startLocationUpdates()
      // Falls back to 10000 ms and 10.0 when nearbyStoreSource is null, in which case
      // startDetectNearByStoreEven does nothing anyway.
      val refreshInterval = nearbyStoreSource?.refreshInterval ?: 10000L
      val radius = nearbyStoreSource?.searchRadius ?: 10.0
      startDetectNearByStoreEven(refreshInterval, radius)

      // isDetecting is true only if the scanner reports a successful start, so a failed start lets
      // the next startListen try again.
      isDetecting = beaconScanner?.start() ?: false
      AppLogger.getInstance().warn("startDetectLocation $isDetecting")
    } else {
      Logger.instance.w("Data is enough: ${observerLoadMapStatus.value}\n" + "Location is enable: $isLocationEnable")
    }
  }

  /**
   * *Dừng quét beacon và cập nhật vị trí
   */
  fun stopListen() {
    // Needs a live activity; the scanner is initialized again before stopDetectLocation stops it
    // and the location updates.
    val activity = activityRef?.get() ?: return
    beaconScanner?.init(activity.application)
    stopDetectLocation()
  }

  /**
   * *Ghi nhận lại vị trí của user trên bản đồ
   */
  fun checkInUserLocation(positionX: Double, positionY: Double, floor: Int, complete: () -> Unit, error: () -> Unit) {
    // The record is keyed to the mall detected from the user's position, not to the selected mall;
    // the mark-position statistic is submitted only when the save succeeds.
    val shoppingMallId = currentUpdateShoppingMallId ?: return
    val data = UserCheckinLocationData(0, positionX, positionY, floor, shoppingMallId)
    mapDataManager?.saveUserCheckInLocation(data, {
      currentUpdateShoppingMallId?.let { statisticManager?.submitMarkPosition(it) }
      complete()
    }, { error() })
  }

  /**
   * Same flow as the overload above, but the record also carries the current time, a location name
   * and the check-in flag.
   */
  fun checkInUserLocation(
    isCheckIn: Boolean, nameLocation: String, positionX: Double, positionY: Double, floor: Int, complete: () -> Unit, error: () -> Unit
  ) {
    val shoppingMallId = currentUpdateShoppingMallId ?: return
    val data = UserCheckinLocationData(
      0, positionX, positionY, floor, shoppingMallId, System.currentTimeMillis(), nameLocation, isCheckIn
    )
    mapDataManager?.saveUserCheckInLocation(data, {
      currentUpdateShoppingMallId?.let { statisticManager?.submitMarkPosition(it) }
      complete()
    }, { error() })
  }

  /**
   * * Xóa dữ liệu check-in của một location được chỉ định
   */
  fun removeCheckInLocationByShoppingMallId(shoppingMallId: String) {
    // The completion is ignored, so callers get no signal when removal ends.
    mapDataManager?.removeCheckInLocationByShoppingMallId(shoppingMallId) {}
  }

  /**
   * * Kiểm tra xem người dùng có bật vị trí GPS không
   */
  fun checkLocationIsEnable(): Boolean {
    val context = activityRef?.get() ?: return false
    // Only the GPS provider is checked; any exception from the query counts as disabled.
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return try {
      manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    } catch (ex: Exception) {
      false
    }
  }

  /**
   * * Kiểm tra xem người dùng có bật Bluetooth hay không
   */
  fun checkBluetoothIsEnable(): Boolean {
    // Delegates to the scanner's readiness and reports false before initSDK or after destroy.
    return beaconScanner?.isReady() ?: return false
  }

  fun clearLiveData() {
    // setValue, unlike postValue, must run on the main thread, which is why the network callback
    // launches prepareCenterData on Dispatchers.Main.
    observerSDKError.setValue(null)
    observerLoadMapStatus.setValue(false)
  }

  /**
   * Converts the numeric id back to a string id and submits the click only for a mall found in the
   * list.
   */
  fun onClickNotificationStatistic(vcrId: Int) {
    val convertID = convertVcrId(vcrId)
    AppLogger.getInstance().debug("onClickNotificationStatistic $vcrId and convertID is $convertID, data center is ${mapDataManager?.shoppingMalls?.size ?: 0}")
    if (convertID != "UUID_unknown") {
      statisticManager?.submitClickNotification(convertID)
    }
  }

  fun getObserverListShoppingMallData(): MutableLiveData<List<ShoppingMallData>> {
    return observerShoppingMallDataList
  }

  fun getOnVisitMall(): MutableLiveData<VcrMallData?> {
    return observerOnVisitMall
  }

  fun getOnDisplayedMall(): MutableLiveData<VcrMallData?> {
    return observerOnDisplayedMall
  }

  /**
   * The callback receives the nearby areas each time the nearby-store search produces a result.
   */
  fun setOnUpdateShopsListener(callback: (List<AreaAroundData>) -> Unit) {
    nearbyStoreSource?.onResult = callback
  }

  fun setOnStopDisplayedMall(callback: ((VcrMallData?) -> Unit)) {
    onStopDisplayedMall = callback
  }

  fun getOnStopDisplayedMall(): ((VcrMallData?) -> Unit) {
    return onStopDisplayedMall
  }

  /**
   * *Dừng module checkin vị trí của người dùng
   * *Module ranging beacon signal
   * *Module tính khoảng cách của người dùng quanh các shop
   */
  private fun stopDetectLocation() {
    // Only stops the work; the scanner and modules stay initialized, so startListen can restart
    // them later.
    beaconScanner?.stop()
    mallDetector?.stopLocationUpdates()
    nearbyStoreSource?.let {
      it.searching = false
    }
    isDetecting = false
    AppLogger.getInstance().warn("stopDetectLocation $isDetecting")
  }

  /**
   * A code is posted to observerSDKError only for a failure that carries a non-null code.
   */
  private fun notifySDKStatusChange(status: Boolean, errorCode: Int?) {
    observerSDKStatus.postValue(status)
    if (!status && errorCode != null) {
      observerSDKError.postValue(errorCode)
    }
  }

  fun requestUpdateCurrentShoppingMallId(): String? {
    return currentUpdateShoppingMallId
  }

  /**
   * Makes the mall nearest the user the selected one and forces a fresh prepare download by
   * clearing isLoadingSuccess first.
   */
  fun selectShoppingMallUserStanding() {
    val id = requestUpdateCurrentShoppingMallId() ?: return
    clearLiveData()
    currentShoppingMallId = id
    currentShoppingMallName = mapDataManager?.shoppingMalls?.firstOrNull { it.id == currentShoppingMallId }?.name ?: "unknown"
    isLoadingSuccess = false

    downloadAllDataOfShoppingMall(true)
  }

  /**
   * Retries the selected mall's download. If that mall is missing from the list, it posts -202
   * instead, but only while an activity is alive.
   */
  fun retryDownloadDataOfShoppingMall() {
    clearLiveData()
    isLoadingSuccess = false
    currentShoppingMallName = mapDataManager?.shoppingMalls?.firstOrNull { it.id == currentShoppingMallId }?.name ?: "unknown"
    if (currentShoppingMallName == "unknown") {
      if (activityRef?.get() != null) {
        observerSDKError.postValue(-202)
      }
      return
    }
    downloadAllDataOfShoppingMall(true)
  }

  /**
   * Non-prepare calls are skipped while a download runs or data is loaded. Prepare calls are
   * skipped when data is loaded and no cluster lacks an image. If observerShoppingMallData is
   * still null, firstOrNull yields null, so a loaded state also skips.
   */
  fun downloadAllDataOfShoppingMall(isPrepare: Boolean, shoppingMallId: String? = null, isNotify: Boolean = true) {
    if (!isPrepare && (isDownloading || isLoadingSuccess)) return
    // Đã tải xong và mọi bản đồ đều có ảnh -> không tải lại
    if (isPrepare && isLoadingSuccess && observerShoppingMallData.value?.firstOrNull { it.mapImagePath == null } == null) return
    isDownloading = true
    // Resetting the preview floor to -1992 here means every new download starts with no previewed
    // floor.
    previewFloorLevel = -1992
    if (isNotify) {
      observerLoadMapStatus.setValue(false)
    }
    // Uses the explicit id when given, otherwise the selected mall; progress values are posted as
    // they arrive.
    mapDataManager?.loadAllShoppingMallData(shoppingMallId ?: currentShoppingMallId, { progress ->
      observerPercentageLoadingData.postValue(progress)
    }, isPrepare) { list, errorCode ->
      isDownloading = false
      // An empty or null result clears isLoadingSuccess; the error is posted only for notifying
      // calls but is always logged.
      if (list.isNullOrEmpty()) {
        isLoadingSuccess = false
        if (isNotify) {
          observerSDKError.postValue(errorCode)
        }
        Logger.instance.w(errorCode.toString())
        return@loadAllShoppingMallData
      }
      currentShoppingMallName = mapDataManager?.shoppingMalls?.firstOrNull { it.id == currentShoppingMallId }?.name ?: "unknown"

      // The name falls back to the app header string and the slug to an empty string when the mall
      // is not in the list.
      val vcrMall = VcrMallData(
          convertIDToVcrID(shoppingMallId ?: currentShoppingMallId),
          requestNameShoppingMall(shoppingMallId ?: currentShoppingMallId),
          requestSlugShoppingMall(shoppingMallId ?: currentShoppingMallId)
      )
      if (isPrepare) {
        // Only prepare downloads announce a displayed mall; silent detector-driven downloads do
        // not.
        observerOnDisplayedMall.postValue(vcrMall)
        AppLogger.getInstance().debug("Display mall: $vcrMall")
      }
      if (isNotify) {
        observerLoadMapStatus.postValue(true)
      }
      observerShoppingMallData.postValue(list)
      // Set after the clusters are posted; from this point onBeaconsFound forwards beacons to
      // IndoorNavigator.
      isLoadingSuccess = true
      // Replaces the nearby-store search areas with the areas of every cluster, flattened into one
      // list.
      nearbyStoreSource?.storeAreas = list.flatMap { it.mapAreas }.toMutableList()
      nearbyStoreState?.let { list.flatMap { cluster -> cluster.mapAreas } }
    }
  }

  fun fetchCheckInUserLocationInCurrentShoppingMall() {
    currentUpdateShoppingMallId?.let { fetchCheckInUserLocation(it) }
  }

  fun fetchCheckInUserLocation(shoppingMallID: String) {
    mapDataManager?.fetchCheckInUserLocation(shoppingMallID) {}
  }

  fun requestNameShoppingMall(shoppingMallId: String): String {
    // Lookup order: the mall list name, then the app header string while an activity is alive,
    // then "unknown".
    return observerShoppingMallDataList.value?.firstOrNull { it.id == shoppingMallId }?.name ?: activityRef?.get()
        ?.getString(R.string.sdk_app_header) ?: "unknown"
  }

  fun requestSlugShoppingMall(shoppingMallId: String): String {
    return observerShoppingMallDataList.value?.firstOrNull { it.id == shoppingMallId }?.slug ?: ""
  }

  fun setCurrentShoppingMallName(name: String) {
    currentShoppingMallName = name
  }

  fun getCurrentVcrId(): Int {
    return currentVcrId
  }

  fun setCurrentVcrId(vcrId: Int) {
    currentVcrId = vcrId
  }

  fun getCurrentShoppingMallName(): String {
    return currentShoppingMallName
  }

  fun isAllScanConnection(): Boolean {
    // True only when GPS and Bluetooth are both enabled.
    return checkLocationIsEnable() && checkBluetoothIsEnable()
  }

  /**
   * * Hàm để tạo ra chu kỳ tìm kiếm các Shop quanh user
   */
  fun startDetectNearByStoreEven(interval: Long, distance: Double) {
    // Interval and radius are updated even while a search runs, but a new search loop starts only
    // when none is active; stopDetectLocation clears searching so the next call starts one.
    nearbyStoreSource?.apply {
      refreshInterval = interval
      searchRadius = distance
      if (searching) return
      searchMallAroundUser()
    }
  }

  private inner class StateChangeReceiver : BroadcastReceiver() {
    /**
     * Bluetooth on restarts listening if it is waiting for that, Bluetooth off stops detection,
     * and a location-provider change starts or stops listening based on every condition together.
     */
    override fun onReceive(context: Context, intent: Intent) {
      if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
        when (state) {
          BluetoothAdapter.STATE_ON -> {
            AppLogger.getInstance().warn("Bluetooth is ON")
            isEnoughScanConnection = checkLocationIsEnable()
            if (!isWaitingPermission) return
            startListen()
          }

          BluetoothAdapter.STATE_OFF -> {
            stopDetectLocation()
            AppLogger.getInstance().warn("Bluetooth is OFF")
            isEnoughScanConnection = false
          }
        }
      } else if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
        isEnoughScanConnection = checkLocationIsEnable() && checkBluetoothIsEnable()
        // Starts only with Bluetooth on, GPS on, the mall list loaded and listening still wanted;
        // any missing condition stops detection.
        if (checkBluetoothIsEnable() && isWaitingPermission && checkLocationIsEnable() && isCenterLoaded) {
          startListen()
        } else {
          stopDetectLocation()
        }
      }
    }
  }

  /**
   * Khi có mạng trở lại -> kiểm tra xem đã lấy được danh sách TTTM chưa, nếu chưa thì tải lại
   */
  private inner class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
      super.onAvailable(network)
      // The mall list is reloaded only when the data manager exists, holds no malls and the
      // activity is alive and not destroyed.
      if (mapDataManager != null && mapDataManager?.shoppingMalls.isNullOrEmpty() && activityRef?.get() != null && activityRef?.get()?.isDestroyed == false) {
        // Switches to the main thread because prepareCenterData calls clearLiveData, which uses
        // setValue.
        GlobalScope.launch(Dispatchers.Main) {
          prepareCenterData()
        }
      }
    }
  }

  fun prepareCenterData() {
    AppLogger.getInstance().debug("prepareCenterData with center data is $isInitializingCenter, context is ${activityRef?.get()}")
    // A request is skipped only when one is marked in flight and malls already exist; a marked
    // request with an empty list sends a new one.
    if (isInitializingCenter && (mapDataManager?.shoppingMalls?.size ?: 0) > 0) return
    clearLiveData()
    isInitializingCenter = true
    isCenterLoaded = false
    if (activityRef?.get() == null) return
    // On success the list reaches the mall detector and the observers, and listening may start; on
    // failure both the data manager's code and -200 are posted.
    mapDataManager?.loadAllShoppingMallInfo { list, errorCode ->
      isInitializingCenter = false
      AppLogger.getInstance().warn("prepareCenterData completed with data size is $list, errorCode: $errorCode")
      if (list.isNullOrEmpty()) {
        isCenterLoaded = false
        notifySDKStatusChange(false, errorCode)
        observerSDKError.postValue(-200)
      } else {
        isCenterLoaded = true
        if (isWaitingPermission) startListen()
        mallDetector?.malls = list
        observerShoppingMallDataList.postValue(list)
        notifySDKStatusChange(true, null)
      }
    }
  }

  /**
   * Reloads the mall list without the in-flight check in prepareCenterData and posts -201 on
   * failure. On success it picks a mall and starts a prepare download for it.
   */
  fun prepareAndDownloadAllData() {
    AppLogger.getInstance().warn("Center data is empty, prepareAndDownloadAllData again !!!")
    clearLiveData()
    isLoadingSuccess = false
    if (activityRef?.get() == null) return
    mapDataManager?.loadAllShoppingMallInfo { list, errorCode ->
      isInitializingCenter = false
      if (list.isNullOrEmpty()) {
        isCenterLoaded = false
        notifySDKStatusChange(false, errorCode)
        observerSDKError.postValue(-201)
      } else {
        isCenterLoaded = true
        if (isWaitingPermission) startListen()
        mallDetector?.malls = list
        observerShoppingMallDataList.postValue(list)
        notifySDKStatusChange(true, null)

        // currentVcrId là giá trị hiện tại đang chỉ đến Trung tâm nào (theo ID kiểu số)
        val currentUploadedShoppingMallId = if (getCurrentVcrId() != 0) {
          convertVcrId(getCurrentVcrId())
        } else {
          // Dùng TTTM mà người dùng đang ở gần nhất
          requestUpdateCurrentShoppingMallId() ?: "UUID_unknown"
        }
        currentShoppingMallId = currentUploadedShoppingMallId
        downloadAllDataOfShoppingMall(true, currentShoppingMallId, true)
      }
    }
  }

  /**
   * Mở bản đồ của TTTM theo mallID, mallID = 0 là TTTM người dùng đang ở gần nhất
   */
  fun startSDK(mallID: Int) {
    // mallID 0 selects the mall nearest the user, and any other value is converted through the
    // mall list. The map activity is opened even when the mall is missing; in that case -202 is
    // posted if the list is non-empty and -200 otherwise.
    if (isDisplayMap) return
    currentVcrId = mallID
    val id = if (mallID == 0) {
      requestUpdateCurrentShoppingMallId() ?: "UUID_unknown"
    } else {
      convertVcrId(mallID)
    }
    val size = mapDataManager?.shoppingMalls?.size ?: 0
    AppLogger.getInstance().debug("startSDK with mallID is $mallID and id data is $id, data center size: $size")

    // Cleared so that the next prepare download for the chosen mall is not skipped by the
    // already-loaded check.
    isLoadingSuccess = false
    currentShoppingMallId = id
    if (hasShoppingMallData()) {
      statisticManager?.submitOpenMap(currentShoppingMallId)
      fetchCheckInUserLocation(currentShoppingMallId)
    } else {
      observerSDKError.postValue(if (size > 0) -202 else -200)
    }
    activityRef?.get()?.let {
      // The extra is true only when the mall came from the user's position, that is, when mallID
      // was 0.
      it.startActivity(Intent(it, VHMMapActivity::class.java).putExtra("KEY_SHOULD_POST_DATA_CHANGED_MAP", currentVcrId == 0))
    }
    startListen()
  }

  fun navigateToSavedLocation(mallID: Int) {
    // Follows the same flow as startSDK, but always converts mallID and opens the map with the
    // parking-route extra.
    if (isDisplayMap) return
    isLoadingSuccess = false
    currentVcrId = mallID
    currentShoppingMallId = convertVcrId(mallID)
    val size = mapDataManager?.shoppingMalls?.size ?: 0
    AppLogger.getInstance().debug("navigateToSavedLocation with defaultMallID is $mallID and id data is $currentShoppingMallId, data center size: $size")

    if (hasShoppingMallData()) {
      statisticManager?.submitOpenMap(currentShoppingMallId)
      fetchCheckInUserLocation(currentShoppingMallId)
    } else {
      observerSDKError.postValue(if (size > 0) -202 else -200)
    }
    // Mở màn hình đó ra
    activityRef?.get()?.let { context ->
      context.startActivity(Intent(context, VHMMapActivity::class.java).putExtra("KEY_START_ROUTE_TO_PARKING_LOCATION", true))
    }

    startListen()
  }

  fun navigateToShop(mallID: Int, shopID: String) {
    // Unlike the other entry points, this one has no isDisplayMap check; because isLoadingSuccess
    // is cleared here, only an in-flight download blocks the preload below.
    isLoadingSuccess = false
    currentVcrId = mallID
    currentShoppingMallId = convertVcrId(mallID)
    val size = mapDataManager?.shoppingMalls?.size ?: 0
    AppLogger.getInstance().debug("navigateToShop with mallID is $mallID and id data is $currentShoppingMallId, shopID is $shopID, data center size: $size, data shop is ${observerShoppingMallData.value?.size ?: 0}, data is load = $isLoadingSuccess")

    // Nếu data của TTTM chưa sẵn sàng thì tải data trước
    if (observerShoppingMallData.value == null) {
      // With no cluster data yet, the method either returns or starts a prepare download and
      // returns; the map is not opened in this call.
      if (isDownloading || isLoadingSuccess) return
      downloadAllDataOfShoppingMall(true)
      return
    }
    if (hasShoppingMallData()) {
      statisticManager?.submitOpenMap(currentShoppingMallId)
      fetchCheckInUserLocation(currentShoppingMallId)
    } else {
      observerSDKError.postValue(if (size > 0) -202 else -200)
    }
    // Finds the first cluster with an area whose vcrAreaId equals shopID; the extra carries that
    // area's id, or null when none matches.
    val storeMallData = observerShoppingMallData.value?.firstOrNull { it.mapAreas.any { area -> area.vcrAreaId == shopID } }
    if (storeMallData != null) {
      statisticManager?.submitOpenMap(currentShoppingMallId)
    }
    // Mở màn hình đó ra
    activityRef?.get()?.let { context ->
      context.startActivity(Intent(context, VHMMapActivity::class.java).putExtra("KEY_START_ROUTE_TO_STORE_LOCATION", storeMallData?.mapAreas?.firstOrNull {
        it.vcrAreaId == shopID
      }?.id))
    }
    startListen()
  }

  /**
   * True only when the selected string id is present in the loaded mall list.
   */
  private fun hasShoppingMallData(): Boolean {
    val mallData = observerShoppingMallDataList.value?.filter { it.id == currentShoppingMallId }
    return !mallData.isNullOrEmpty()
  }

  fun postStopDisplayMall() {
    // Passes the current displayed mall, which may be null, to the callback registered through
    // setOnStopDisplayedMall.
    onStopDisplayedMall(observerOnDisplayedMall.value)
    AppLogger.getInstance().debug("Stop Display mall: ${observerOnDisplayedMall.value}")
  }
}
