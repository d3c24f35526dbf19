package beacon;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEData;
import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEIdentify;
import com.zalsarex.vhmnavigationsdk.data.entity.ble.BLEStatusEnum;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;

import app.beacon.BeaconDataListener;
import app.beacon.BeaconListParamSkip;
import app.beacon.BeaconScanner;
import app.beacon.ScanTimerTask;
import app.image.AppLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The positioning scanner on AltBeacon: ranges the beacons of one UUID region (deviceName is the
 * region id, deviceId its UUID) with the parser of beaconLayout, in scan cycles of scanPeriod ms
 * with no pause between them. Each cycle's result reaches BeaconDataListener; a timer watches the
 * Bluetooth state and a stalled ranging, and restarts ranging when autoRestart is set.
 */
public final class BeaconScannerImpl extends BeaconScanner {
    public String beaconLayout = "";
    public Function1<? super List<BeaconBLEData>, Unit> onBatteryUpdated = BeaconListParamSkip.instance;
    public WeakReference<Context> wContext = new WeakReference<>(null);
    public volatile long lastScanTime;
    public volatile int missCount;
    public BeaconManager beaconManager;
    public Region region;
    public ScanTimerTask timerTask;

    /**
     * The scanner's Bluetooth adapter; throws until init has assigned it.
     */
    public final BluetoothAdapter getAdapter() {
        return getBluetoothAdapter();
    }

    /**
     * Binds the scanner to the application. Called again on each start and stop of listening: only
     * the first call configures the beacon manager, later ones only refresh the context.
     */
    public final void init(Application application) {
        this.wContext = new WeakReference<>(application);
        if (this.beaconManager != null) {
            return;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        if (adapter == null) {
            AppLogger.getInstance().e("BeaconScannerImpl: Bluetooth is not available");
            this.onStatusChanged.invoke(BLEStatusEnum.BLE_NOT_AVAILABLE);
            return;
        }
        this.bluetoothAdapter = adapter;
        BeaconManager manager = BeaconManager.getInstanceForApplication(application);
        manager.getBeaconParsers().clear();
        manager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(this.beaconLayout));
        manager.setForegroundScanPeriod(this.scanPeriod);
        manager.setForegroundBetweenScanPeriod(0L);
        manager.removeAllRangeNotifiers();
        manager.addRangeNotifier(new BeaconDataListener(this));
        manager.addRangeNotifier((beacons, ranged) -> forwardBatteries(beacons));
        this.region = new Region(this.deviceName, Identifier.parse(this.deviceId), null, null);
        this.beaconManager = manager;
        this.scanning = true;
    }

    /**
     * Starts ranging and the watch timer. False when init has not configured the scanner, Bluetooth
     * is off, or ranging could not start; the caller tries again later.
     */
    public final boolean start() {
        BeaconManager manager = this.beaconManager;
        if (manager == null || this.region == null || !isReady()) {
            return false;
        }
        if (this.running) {
            return true;
        }
        try {
            manager.startRangingBeacons(this.region);
        } catch (RuntimeException e) {
            AppLogger.getInstance().e("BeaconScannerImpl: start ranging failed " + e);
            this.onStatusChanged.invoke(BLEStatusEnum.BLE_ERR);
            return false;
        }
        this.running = true;
        this.paused = false;
        this.missCount = 0;
        this.lastScanTime = System.currentTimeMillis();
        scheduleTimer();
        this.onScanEnabledChanged.invoke(Boolean.TRUE);
        return true;
    }

    /**
     * Stops ranging and the watch timer; the configuration is kept for the next start.
     */
    public final void stop() {
        ScanTimerTask task = this.timerTask;
        if (task != null) {
            task.cancel();
            this.timerTask = null;
        }
        if (!this.running) {
            return;
        }
        this.running = false;
        this.paused = false;
        BeaconManager manager = this.beaconManager;
        if (manager != null && this.region != null) {
            manager.stopRangingBeacons(this.region);
        }
        this.onScanEnabledChanged.invoke(Boolean.FALSE);
    }

    /**
     * Stops scanning and drops the beacon manager's listener and the timer thread.
     */
    public final void release() {
        stop();
        BeaconManager manager = this.beaconManager;
        if (manager != null) {
            manager.removeAllRangeNotifiers();
        }
        this.beaconManager = null;
        this.region = null;
        this.scanning = false;
        this.timer.cancel();
        this.wContext.clear();
    }

    /**
     * Changes the length of a scan cycle, at once when ranging is running.
     */
    public final void updateScanPeriod(long scanPeriod) {
        this.scanPeriod = scanPeriod;
        BeaconManager manager = this.beaconManager;
        if (manager == null) {
            return;
        }
        manager.setForegroundScanPeriod(scanPeriod);
        try {
            manager.updateScanPeriods();
        } catch (Exception e) {
            AppLogger.getInstance().e("BeaconScannerImpl: update scan period failed " + e);
        }
    }

    /**
     * Hands the batch's beacons whose frame carried a battery level (the first data field, 0 or
     * more), one entry a beacon, to onBatteryUpdated.
     */
    private void forwardBatteries(java.util.Collection<org.altbeacon.beacon.Beacon> beacons) {
        java.util.Map<BeaconBLEIdentify, BeaconBLEData> batteries = new java.util.LinkedHashMap<>();
        for (org.altbeacon.beacon.Beacon beacon : beacons) {
            if (beacon.getDataFields().isEmpty() || beacon.getDataFields().get(0) < 0) {
                continue;
            }
            BeaconBLEIdentify id = new BeaconBLEIdentify(beacon.getId1().toString(), beacon.getId2().toInt(), beacon.getId3().toInt());
            batteries.put(id, new BeaconBLEData(id, beacon.getRssi(), beacon.getDistance(), beacon.getDataFields().get(0),
                    com.syrimex.indoorcore.model.Beacon.ICBeaconProximity.IC_BEACON_PROXIMITY_UNSPECIFIED));
        }
        if (!batteries.isEmpty()) {
            this.onBatteryUpdated.invoke(new java.util.ArrayList<>(batteries.values()));
        }
    }

    private void scheduleTimer() {
        ScanTimerTask task = new ScanTimerTask(this);
        this.timerTask = task;
        // The watch runs once a second, or once a scan cycle when cycles are longer.
        long period = Math.max(1000L, this.scanPeriod);
        try {
            this.timer.schedule(task, period, period);
        } catch (IllegalStateException cancelled) {
            // The timer was cancelled by release: a new one serves the restarted scanner.
            this.timer = new Timer();
            this.timer.schedule(task, period, period);
        }
    }

    private void restartRanging() {
        BeaconManager manager = this.beaconManager;
        Region region = this.region;
        if (manager == null || region == null) {
            return;
        }
        try {
            manager.stopRangingBeacons(region);
            manager.startRangingBeacons(region);
            this.lastScanTime = System.currentTimeMillis();
        } catch (RuntimeException e) {
            AppLogger.getInstance().e("BeaconScannerImpl: restart ranging failed " + e);
            this.onStatusChanged.invoke(BLEStatusEnum.BLE_ERR);
        }
    }

    /**
     * One tick of the watch timer while ranging runs. Bluetooth turned off pauses the scanner and
     * reports BLE_IS_OFF; turned on again it resumes (ranging restarts when autoRestart is set).
     * With no ranging result for ten scan cycles the ranging is restarted when autoRestart is set.
     */
    public static final void onTimerTick(BeaconScannerImpl owner) {
        if (!owner.running) {
            return;
        }
        BluetoothAdapter adapter = owner.bluetoothAdapter;
        if (adapter == null || !adapter.isEnabled()) {
            if (!owner.paused) {
                owner.paused = true;
                owner.onScanEnabledChanged.invoke(Boolean.FALSE);
                owner.onStatusChanged.invoke(BLEStatusEnum.BLE_IS_OFF);
            }
            return;
        }
        if (owner.paused) {
            owner.paused = false;
            owner.onScanEnabledChanged.invoke(Boolean.TRUE);
            if (owner.autoRestart) {
                owner.restartRanging();
            }
            return;
        }
        if (owner.autoRestart && System.currentTimeMillis() - owner.lastScanTime > 10 * owner.scanPeriod) {
            AppLogger.getInstance().warn("BeaconScannerImpl: no ranging result, restart");
            owner.restartRanging();
        }
    }
}
