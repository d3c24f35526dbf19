/*
 * Logs the outcome of a beacon floor upload from the count the location core returns. It reports
 * success only when that count is positive and equals floorIndex, otherwise failure, and both
 * messages end with the count and floorIndex.
 */
package app.image;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.LazyKt;

public final class BeaconMapLogger extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        Integer itNumber = (Integer) obj;
        Intrinsics.checkNotNullExpressionValue(itNumber, "it");
        AppLogger logger;
        StringBuilder logMessageBuilder;

        // IndoorNavigator passes floorLevel as floorIndex and the uploaded floor as mapIndex. With
        // floorIndex 3, mapIndex 7 and a count of 3, the log reads "prepareBeaconMap successfully
        // floor index 7, number is 3 || 3". A count of 0 gives "prepareBeaconMap failed, number is
        // 0 || 3".
        if (itNumber.intValue() > 0 && floorIndex == itNumber.intValue()) {
            logger = AppLogger.AppLoggerHolder.getInstance();
            logMessageBuilder = new StringBuilder("prepareBeaconMap successfully floor index ").append(mapIndex).append(", number is ");
        } else {
            logger = AppLogger.AppLoggerHolder.getInstance();
            logMessageBuilder = new StringBuilder();
            logMessageBuilder.append("prepareBeaconMap failed, number is ");
        }

        logMessageBuilder.append(itNumber).append(" || ").append(floorIndex);
        logger.log(logMessageBuilder.toString());
        return Unit.INSTANCE;
    }

    public final int floorIndex;
    public final int mapIndex;

    public BeaconMapLogger(int floorIndex, int mapIndex) {
        super(1);
        this.floorIndex = floorIndex;
        this.mapIndex = mapIndex;
    }
}
