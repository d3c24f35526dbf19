/*
 * Declares the display and state operations a map screen must provide and leaves all of them to
 * subclasses. It also holds shared flags and two optional animators. Its only concrete behavior is
 * stopAnimations, which clears overlays through the subclass and then halts whichever animators
 * are set.
 */
package app.screens;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import app.map.ui.BooleanToggleHandler2;
import app.map.ui.CameraMoveHandler;
import app.map.ui.ClusterUpdateHandler;
import app.map.ui.PolygonClickHandler;

import kotlin.jvm.functions.Function2;

import app.map.overlay.AreaMarker;
import app.map.overlay.AreaPolygon;
import app.map.overlay.GroundOverlayData;
import app.map.overlay.RouteMarker;

public abstract class MapController {

    public abstract void onStart();

    public abstract void clearRoutes();

    public abstract void showSearch(Function2 handler);

    public abstract void showRoom(BooleanToggleHandler2 room);

    public abstract void showFloor(PolygonClickHandler floor);

    public abstract void showZone(CameraMoveHandler zone);

    public abstract void showLocation(double x, double y, Double mapWidth);

    public abstract void showMarkerAt(Float aFloat, Coordinate coordinate);

    public abstract void showCoordinate(Coordinate coordinate);

    public abstract void showRoute(GroundOverlayData routeData);

    public abstract void onItemBound(FragmentActivity lifecycleOwner, Object itemConverter,
                                     ClusterUpdateHandler clusterUpdateListener);

    public abstract void showSheet(String title, AreaMarker data);

    public abstract void showDialog(String title, AreaPolygon data);

    public abstract void showOption(String title, RouteMarker data);

    public abstract void showMessage(String message);

    public abstract void showMapImage(Bitmap image);

    public abstract void setAlpha(float alpha);

    public abstract void setZoomLevel(float zoomLevel);

    public abstract void setLoading(final boolean value);

    public abstract boolean isActive();

    /**
     * Both flags start true and isAnimating starts false; nothing in this class changes them
     * afterwards.
     */
    public boolean isEnabled = true;

    public boolean isVisible = true;

    /**
     * Either animator may be null, so stopAnimations checks each one before use.
     */
    public ValueAnimator markerAnimator;

    public ValueAnimator cameraAnimator;

    public boolean isAnimating = false;

    public abstract void clearOverlays();

    public final void stopAnimations() {
        // Overlays are cleared first, even when no animator is set.
        clearOverlays();
        if (markerAnimator != null) {
            // cancel() runs before removeAllListeners(), so listeners on a running animator still
            // receive their cancel and end callbacks before they are detached.
            markerAnimator.cancel();
            markerAnimator.removeAllListeners();
        }

        if (cameraAnimator != null) {
            cameraAnimator.cancel();
            cameraAnimator.removeAllListeners();
        }
    }
}
