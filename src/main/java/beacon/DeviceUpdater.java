package beacon;

import android.bluetooth.BluetoothDevice;

import common.CollectionUtils;

/**
 * Applies one scan result to the shared device collections. A new address with a recognized frame
 * type gets a BeaconDevice: rssi and lastSeen are stamped, the record is parsed, and the device is
 * added to both collections. A known address is updated the same way unless its frame type is
 * FrameUnknown. In both paths the listener gets the full device list when it is set and scanning
 * is on.
 */
public final class DeviceUpdater implements Runnable {
  public final BeaconScanner scanner;
  public final BluetoothDevice device;
  public final byte[] data;
  public final int rssi;

  public DeviceUpdater(BeaconScanner scanner, BluetoothDevice device, byte[] data, int rssi) {
    this.scanner = scanner;
    this.device = device;
    this.data = data;
    this.rssi = rssi;
  }

  @Override
  public void run() {
    String addr = device.getAddress();
    // The device we've found is not present so we add to our list
    if (!BeaconScanner.devicesByAddress.containsKey(addr)) {
      // Check if it is beacon we should monitor
      switch (CollectionUtils.detectFrameType(data)) {
        case FrameUID:
        case FrameURL:
        case FrameiBeacon:
        case FrameTLM:
        case FrameHTSensor:
        case FrameAccSensor:
        case FrameLightSensor:
        case FrameDeviceInfo:
        case FrameConfig:
        case FramePIRSensor:
        case FrameTVOCSensor:
        case FrameTempSensor:
        case FrameForceSensor:
        case FrameLineBeacon:
          BeaconDevice bleScanState = new BeaconDevice();
          bleScanState.frame.rssi = rssi;
          device.getAddress();
          // lastSeen is stamped before parsing, so it changes even when parseFrame returns early
          // or rejects the frame.
          bleScanState.frame.lastSeen = System.currentTimeMillis();
          bleScanState.frame.parseFrame(data);
          BeaconScanner.devices.add(bleScanState);
          BeaconScanner.devicesByAddress.put(addr, bleScanState);
          if (scanner.listener != null && scanner.scanning) {
            // The whole list is passed, not just the device that changed.
            scanner.listener.processBeacons(BeaconScanner.devices);
          }
      }
      // A device that is already being tracked has been found again, so we update the data.
    } else {
      BeaconDevice bleScanState = BeaconScanner.devicesByAddress.get(addr);
      // For a device already tracked, only FrameUnknown records are dropped. Every other type
      // updates rssi, lastSeen and the parsed frames.
      switch (CollectionUtils.detectFrameType(data)) {
        case FrameUnknown:
          return;
        default:
          // Do nothing.
          break;
      }
      bleScanState.frame.rssi = rssi;
      device.getAddress();
      long lastSeen = bleScanState.frame.lastSeen;
      bleScanState.frame.lastSeen = System.currentTimeMillis();
      bleScanState.frame.parseFrame(data);
      if (scanner.listener != null && scanner.scanning) {
        scanner.listener.processBeacons(BeaconScanner.devices);
      }
    }
  }
}
