/*
 * Handles a failed beacon position lookup by emptying the navigator's beacon cache, so the next
 * scan starts from only the beacons it hears, and by logging the error message.
 */
package app.image;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.LazyKt;

public final class BeaconErrorHandler extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object item) {
        Throwable it = (Throwable) item;
        indoorNavigator.getBeaconCache().clear();
        AppLogger.AppLoggerHolder.getInstance()
                .log(new StringBuilder("findCurrentPositionByBeacons failed with error ")
                        .append(it.getMessage())
                        .toString());
        return Unit.INSTANCE;
    }

    public BeaconErrorHandler(IndoorNavigator navigator) {
        super(1);
        indoorNavigator = navigator;
    }

    public final IndoorNavigator indoorNavigator;
}
