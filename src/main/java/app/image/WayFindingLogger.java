/*
 * Logs the indoor core's answer for one floor's way-finding upload. The answer counts as success
 * only when it is positive and equals floorIndex.
 */
package app.image;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Logs the indoor core's answer to one floor's way-finding upload, as BeaconMapLogger does for beacons.
 */
public final class WayFindingLogger extends Lambda implements Function1 {
    public final int floorIndex;
    public final int mapIndex;

    public WayFindingLogger(int floorIndex, int mapIndex) {
        // Declares that this Kotlin lambda takes exactly one argument.
        super(1);
        this.floorIndex = floorIndex;
        this.mapIndex = mapIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any value that is not an Integer fails this cast.
        Integer number = (Integer) obj;
        // With floorIndex 2, an answer of 2 logs success with mapIndex. An answer of 0 or 3 logs
        // failure.
        String result = number.intValue() > 0 && floorIndex == number.intValue()
                ? "prepareWayFinding successfully floor index " + mapIndex + ", number is " : "prepareWayFinding failed, number is ";
        AppLogger.AppLoggerHolder.getInstance().log(result + number + " || " + floorIndex);
        return Unit.INSTANCE;
    }
}
