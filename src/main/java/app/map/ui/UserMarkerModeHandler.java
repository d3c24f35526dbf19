/*
 * Updates the user marker when the navigation mode changes. The marker is hidden only in
 * MODE_MARKER. The fragment is told about the new mode, and then the marker image and zoom level
 * are set for that mode. Route mode uses the navigation icon with zoom 0.5. Every other mode uses
 * the direction icon with zoom 0.5, or 0.8 when the sensor is ready.
 */
package app.map.ui;

import android.graphics.drawable.Drawable;

import app.navigation2.NavigationViewModel;
import app.screens.MapController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.core.graphics.drawable.DrawableKt;

public final class UserMarkerModeHandler extends Lambda implements Function1 {
    public final MapNavigationFragment mapScreen;

    public UserMarkerModeHandler(MapNavigationFragment mapNavigationFragment) {
        super(1);
        this.mapScreen = mapNavigationFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        NavigationViewModel.NavigationMode mode = (NavigationViewModel.NavigationMode) obj;
        // Visibility and the mode notice go to the fragment before the controller changes the
        // marker image.
        this.mapScreen.showUserMarker(mode != NavigationViewModel.NavigationMode.MODE_MARKER);
        this.mapScreen.onNavigationModeChanged(mode);
        MapController mapController;
        float zoomLevel;
        if (mode == NavigationViewModel.NavigationMode.MODE_ROUTE) {
            mapController = this.mapScreen.getMapController();
            Drawable navigationUserDrawable = this.mapScreen.getDrawUserWhileNavigation();
            // The icon is drawn as a square bitmap whose side is the navigation marker size.
            mapController.showMapImage(DrawableKt.toBitmap(navigationUserDrawable, this.mapScreen.getUserMarkerSizeNavigation(),
                    this.mapScreen.getUserMarkerSizeNavigation(), null));
            mapController = this.mapScreen.getMapController();
            zoomLevel = 0.5F;
        } else {
            mapController = this.mapScreen.getMapController();
            Drawable userDrawableWithDirection = this.mapScreen.getDrawUserIc();
            // The direction icon uses its own marker size, also as a square bitmap.
            mapController.showMapImage(DrawableKt.toBitmap(userDrawableWithDirection, this.mapScreen.getUserMarkerSizeWithDirection(), this.mapScreen.getUserMarkerSizeWithDirection(), null));
            mapController = this.mapScreen.getMapController();
            zoomLevel = 0.5F;
            // For example, a non-route mode gives 0.8 once isSensorReady() is true, and 0.5 before
            // that.
            if (this.mapScreen.getNavigationVM().isSensorReady()) {
                zoomLevel = 0.8F;
            }
        }
        mapController.setZoomLevel(zoomLevel);
        return Unit.INSTANCE;
    }
}
