/*
 * Fetches beacons for a mall and a list of floors from the manager's map service and merges them
 * into the manager's beacon collection. A held beacon with the same minor and major as a loaded
 * one is removed before the loaded list is appended. The constructor only stores its four
 * arguments, and call() casts context and input to the types kind 0 needs, so the caller must pass
 * a MapDataManager and a List. Any other kind throws IllegalArgumentException.
 */
package app.mapdata;


import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconMapData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the job picked by kind: 0 merges beacons into the manager.
 */
public final class AppMapDataLoadCallable implements Callable {
    public final int kind;
    public final Object context;
    public final String shoppingMallId;
    public final Object input;

    public AppMapDataLoadCallable(Object context, String shoppingMallId, Object input, int kind) {
        this.kind = kind;
        this.context = context;
        this.shoppingMallId = shoppingMallId;
        this.input = input;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                MapDataManager manager = (MapDataManager) context;
                String mallId = shoppingMallId;
                List floors = (List) input;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Intrinsics.checkNotNullParameter(mallId, "$shoppingMallId");
                Intrinsics.checkNotNullParameter(floors, "$lstFloor");
                // The manager's server-unavailable flag goes to queryBeacons along with the mall
                // and floors; the loop below assumes the returned list holds BeaconMapData.
                ArrayList beacons = manager.getMapService().queryBeacons(manager.isServerUnavailable(), mallId, floors);
                // Replace known beacons that share minor and major with the loaded ones
                for (BeaconMapData beacon : (ArrayList<BeaconMapData>) beacons) {
                    Iterator<BeaconMapData> iterator = manager.getBeaconData().iterator();
                    BeaconMapData duplicate = null;
                    // Linear search that stops at the first match, so at most one held beacon is
                    // removed per loaded one and the cost is loaded times held. For example, held
                    // (minor 3, major 1) and loaded (3, 1) leaves only the loaded copy.
                    while (iterator.hasNext()) {
                        BeaconMapData existing = iterator.next();
                        if (existing.getMinor() == beacon.getMinor() && existing.getMajor() == beacon.getMajor()) {
                            duplicate = existing;
                            break;
                        }
                    }
                    if (duplicate != null) {
                        manager.getBeaconData().remove(duplicate);
                    }
                }
                // Boxes addAll's result: true when the collection changed, false for an empty
                // loaded list.
                return Boolean.valueOf(manager.getBeaconData().addAll(beacons));
            }
            default:
                // The other kind loaded a Lottie composition through copies of Lottie's internals;
                // that branch was cut (no caller passes it).
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
