/*
 * Handles a tap on a map polygon, passed as area id, an unused middle value and the tapped
 * coordinate. It looks up the matching area in the cluster, reports the selection to the fragment,
 * then drops a red pin at the tap point through the map controller. Taps whose id matches no area
 * in the cluster do nothing.
 */
package app.map.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea;
import com.zalsarex.vhmnavigationsdk.data.entity.map.cluster.MapDataCluster;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import app.screens.MapController;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import app.map.overlay.AreaMarker;
import androidx.core.graphics.drawable.DrawableKt;

import java.util.Iterator;
import java.util.Objects;

public final class PolygonClickHandler extends Lambda implements Function3 {

    public final MapDataCluster cluster;
    public final MapNavigationFragment mapScreen;
    public final MapController markers;

    public PolygonClickHandler(MapDataCluster mapDataCluster, MapNavigationFragment mapNavigationFragment, MapController mapController) {
        super(3);
        this.cluster = mapDataCluster;
        this.mapScreen = mapNavigationFragment;
        this.markers = mapController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String id = (String) obj;
        Coordinate coordinate = (Coordinate) obj3;
        // This is a linear search that stops at the first area whose id equals the tapped id.
        // Objects.equals treats two nulls as a match, so a null id can select an area that also
        // has a null id.
        Iterator<MapArea> it = this.cluster.getMapAreas().iterator();
        Object obj4;
        while (true) {
            if (!it.hasNext()) {
                obj4 = null;
                break;
            }
            obj4 = it.next();
            if (Objects.equals(id, ((MapArea) obj4).getId())) {
                break;
            }
        }
        MapArea mapArea = (MapArea) obj4;
        // If no area matches, obj4 is null and the handler returns without any side effect.
        if (mapArea != null) {
            final MapNavigationFragment mapNavigationFragment = this.mapScreen;

            final MapController mapController = this.markers;
            mapNavigationFragment.onMapAreaSelected(mapArea);
            // The marker key passed to showMessage is the same one used by the showSheet call
            // below, so the pin goes through the controller in the same order on every tap.
            mapController.showMessage("MAP_MARKER_POLYGON_CLICK");
            final Drawable drawPinRed = mapNavigationFragment.getMapPinRedDrawable();
            // The bitmap keeps the drawable's intrinsic size, so the pin's size on screen comes
            // from the drawable resource itself.
            final Bitmap bitmap = DrawableKt.toBitmap(drawPinRed, drawPinRed.getIntrinsicWidth(), drawPinRed.getIntrinsicHeight(), null);
            float anchorV = 0.9f;
            float zIndex = 1.0f;
            double lat = coordinate.getLat();
            double lng = coordinate.getLng();
            String pin = "MAP_MARKER_POLYGON_CLICK";
            // The anchor is 0.5 horizontally and 0.9 vertically (z-index 1.0), so the bottom edge of the pin
            // sits on the tap point.
            AreaMarker pinMarker = new AreaMarker(bitmap, lat, lng, anchorV, zIndex, true);
            mapController.showSheet(pin, pinMarker);
        }
        return Unit.INSTANCE;
    }
}
