/*
 * Carries one scan result. When run, it posts a DeviceUpdater to its owner scanner's handler, so
 * the update runs on that handler's thread.
 */
package beacon;

import android.bluetooth.BluetoothDevice;

public final class ScanResultPoster implements Runnable {
  public final BluetoothDevice device;
  public final byte[] data;
  public final int rssi;
  public final ScanListenerHolder owner;

  /**
   * Takes rssi before data, while DeviceUpdater takes data before rssi.
   */
  public ScanResultPoster(ScanListenerHolder owner, BluetoothDevice dev, int rssi, byte[] data) {
    this.owner = owner;
    this.device = dev;
    this.rssi = rssi;
    this.data = data;
  }

  @Override
  public void run() {
    owner.scanner.handler.post(new DeviceUpdater(owner.scanner, device, data, rssi));
  }
}
