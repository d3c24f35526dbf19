/*
 * A TimerTask that forwards each timer tick, on the Timer's thread, to
 * BeaconScannerImpl.onTimerTick for its owner.
 */
package app.beacon;

import java.util.TimerTask;

import beacon.BeaconScannerImpl;

public final class ScanTimerTask extends TimerTask {

    public final BeaconScannerImpl owner;

    public ScanTimerTask(BeaconScannerImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BeaconScannerImpl.onTimerTick(this.owner);
    }

}
