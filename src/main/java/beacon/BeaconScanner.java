/*
 * BLE scan callbacks are handed to handler as DeviceUpdater tasks. All device bookkeeping
 * therefore runs on the handler's thread, not the Bluetooth callback thread. devices and
 * devicesByAddress are static, so every scanner instance shares them.
 */
package beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

import app.beacon.TaskHandler;

/** Scans and maintains a list of currently visible Beacons. */
public final class BeaconScanner extends Observable {
  public static BeaconScanner instance = null;
  public Handler handler;
  public TaskHandler listener;
  /**
   * While false, DeviceUpdater still records devices but doesn't call listener.
   */
  public boolean scanning;
  public static Context context;
  public ScanListenerHolder scanListener;
  public static ArrayList<BeaconDevice> devices = new ArrayList<BeaconDevice>();
  public static HashMap<String, BeaconDevice> devicesByAddress = new HashMap<String, BeaconDevice>();


  public BeaconScanner() {
    // A no-argument Handler binds to the constructing thread's Looper, so the scanner must be
    // created on a thread that has one.
    handler = new Handler();
    scanListener = new ScanListenerHolder(BeaconScanner.this);
  }

  public BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
      handler.post(new DeviceUpdater(BeaconScanner.this, device, scanRecord, rssi));
    }
  };


}
