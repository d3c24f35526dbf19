/*
 * Wraps the BeaconFrame that holds one scanned device's parsed data.
 */
package beacon;

public final class BeaconDevice {
  public BeaconFrame frame=new BeaconFrame();

  public BeaconDevice() {
    new ScanState();
  }

}
