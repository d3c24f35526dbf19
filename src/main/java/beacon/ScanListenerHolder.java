/*
 * Implements BeaconListener and holds the scanner whose handler ScanResultPoster posts to.
 */
package beacon;

import listener.BeaconListener;

public final class ScanListenerHolder implements BeaconListener {
  public final BeaconScanner scanner;

  public ScanListenerHolder(BeaconScanner scanner) {this.scanner = scanner;}

}
