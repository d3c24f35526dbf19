/*
 * Forwards a boolean tracking flag to the map screen's onUserTrackingChanged and, only when the
 * flag is true, then clears the screen's shouldRecenter; a false flag leaves shouldRecenter as it
 * was.
 */
package app.map.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanToggleHandler2 extends Lambda implements Function1 {

    public final MapNavigationFragment mapScreen;

    public BooleanToggleHandler2(final MapNavigationFragment mapNavigationFragment) {
        super(1);
        this.mapScreen = mapNavigationFragment;
    }

    @Override
    public final Object invoke(Object enabled) {
        boolean track = (Boolean) enabled;
        this.mapScreen.onUserTrackingChanged(track);
        if (track) {
            // Cleared after the callback, so onUserTrackingChanged still sees the old
            // shouldRecenter value.
            this.mapScreen.shouldRecenter = false;
        }
        return Unit.INSTANCE;
    }
}
