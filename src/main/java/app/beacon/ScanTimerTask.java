/*
 * Timer task that forwards each tick to BeaconScanController.onTimerTick for the controller given
 * at construction.
 */
package app.beacon;

import java.util.TimerTask;

public final class ScanTimerTask extends TimerTask {

    public final BeaconScanController owner;

    public ScanTimerTask(BeaconScanController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BeaconScanController.onTimerTick(this.owner);
    }

}
