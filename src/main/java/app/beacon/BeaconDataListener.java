/*
 * Turns each ranging callback into a list of BeaconBLEData for the owning BeaconScannerImpl and
 * tracks how many consecutive empty scans have occurred. Each call stamps owner.lastScanTime,
 * adjusts owner.missCount, then always invokes owner.onBeaconsFound, with an empty list when
 * nothing was seen. Once missCount passes 50, owner.onScanFinished fires, and the counter is reset
 * only while owner.wContext.get() is non-null.
 */
package app.beacon;

import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEData;
import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEIdentify;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import app.image.AppLogger;
import beacon.BeaconScannerImpl;

public final class BeaconDataListener implements RangeNotifier {

    public final BeaconScannerImpl owner;

    public BeaconDataListener(BeaconScannerImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void didRangeBeaconsInRegion(Collection<Beacon> beaconFrames, Region region) {

        // A null collection is treated as no beacons, so the rest of the method never has to
        // null-check.
        List frames = beaconFrames != null ? CollectionsKt.toList(beaconFrames) : EmptyList.INSTANCE;
        this.owner.lastScanTime = System.currentTimeMillis();
        AppLogger.getInstance().log("notifyBeaconDataToCallback found " + frames.size() + " beacons");
        List fowardList;

        if (!frames.isEmpty()) {
            fowardList = frames;
            int count = this.owner.missCount;
            // A hit lowers the count but only from zero or above, so it bottoms out at -1: from 0
            // it becomes -1, and at -1 it stays.
            if (count >= 0) {
                count = this.owner.missCount - 1;
                this.owner.missCount = count;
            }
        } else {
            fowardList = EmptyList.INSTANCE;
            // Each empty scan adds one; from 0, the 51st consecutive empty scan reaches 51 and
            // trips the limit below.
            int count = this.owner.missCount + 1;
            this.owner.missCount = count;
        }

        if (fowardList.isEmpty()) {
            ((Function1) this.owner.onBeaconsFound).invoke(EmptyList.INSTANCE);
        } else {
            List source;
            // Pre-sizes the result list; for a List this is its size, and 10 only applies to
            // non-collections.
            int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(fowardList, 10);
            source = fowardList;
            ArrayList listOf = new ArrayList(collectionSizeOrDefault);

            for (Object item : source) {
                Beacon frame = (Beacon) item;

                String id1 = frame.getIdentifiers().get(0).toString();
                String idText = frame.getIdentifiers().get(1).toString();
                // Identifiers 2 and 3 must be decimal text, otherwise parseInt throws
                // NumberFormatException and the whole callback aborts before onBeaconsFound is
                // called.
                int id2 = Integer.parseInt(idText);
                idText = frame.getIdentifiers().get(2).toString();
                int id3 = Integer.parseInt(idText);

                BeaconBLEIdentify identify = new BeaconBLEIdentify(id1, id2, id3);
                // BeaconBLEData takes the received signal strength (positioning weighs beacons by it), not
                // the beacon's calibrated tx power.
                int rssi = frame.getRssi();
                double distance = frame.getDistance();
                // Uses the first extra data field when present, otherwise -1 marks that the frame
                // carried none.
                Number dataValue = !frame.getDataFields().isEmpty() ? CollectionsKt.first(frame.getDataFields()) : (Number) (-1L);
                com.syrimex.indoorcore.model.Beacon.ICBeaconProximity proximity = com.syrimex.indoorcore.model.Beacon.ICBeaconProximity.IC_BEACON_PROXIMITY_UNSPECIFIED;
                BeaconBLEData beaconData = new BeaconBLEData(identify, rssi, distance, dataValue.longValue(), proximity);

                listOf.add(beaconData);
            }

            fowardList = listOf;
            ((Function1) this.owner.onBeaconsFound).invoke(fowardList);
        }
        boolean tooManyMisses;
        if (this.owner.missCount > 50) {
            tooManyMisses = true;
        } else {
            tooManyMisses = false;
        }

        if (tooManyMisses) {
            this.owner.onScanFinished.invoke();
            // If owner.wContext.get() is null, missCount stays above 50, so every later callback
            // fires onScanFinished again.
            boolean contextAlive = this.owner.wContext.get() != null;

            if (contextAlive) {
                this.owner.missCount = 0;
            }
        }
    }

}
