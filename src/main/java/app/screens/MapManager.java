/*
 * Drives a Google map that shows a floor picture as a ground overlay, with markers, route
 * polylines and invisible tap areas kept in three id-keyed stores. onItemBound must run first: it
 * stores the map, turns off the map's own indoor, building and traffic layers, wires taps and
 * camera events to the private handlers, and sets hasInit, which showLocation, showDialog,
 * showSheet and showOption check. The show methods create an element for a new id or update the
 * stored one in place, and the clear methods remove elements from both the map and their store.
 * Map events leave through four replaceable listener fields, which start as no-ops.
 */
package app.screens;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.log.Logger;
import app.map.overlay.AreaMarker;
import app.map.overlay.AreaPolygon;
import app.map.overlay.GroundOverlayData;
import app.map.overlay.RouteMarker;
import app.map.ui.BooleanToggleHandler2;
import app.map.ui.CameraMoveHandler;
import app.map.ui.ClusterUpdateHandler;
import app.map.ui.PolygonClickHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import vn.syrimex.welrerix.app.R;

public final class MapManager extends MapController {
    private static final String TAG = "MapManager";
    /**
     * Held weakly so the manager does not keep the activity alive; isActive needs it to load the
     * map style and skips styling once it has been cleared.
     */
    public WeakReference<Context> wContext;
    /**
     * Set by onItemBound; showRoute and showMarkerAt read it without checking hasInit, so they
     * need onItemBound to have run.
     */
    public GoogleMap map;
    /**
     * The single floor picture; showRoute removes the previous one before adding the next.
     */
    public GroundOverlay groundOverlay;
    /**
     * Set once every listener is attached in onItemBound; until then drawing calls are dropped.
     */
    public boolean hasInit;
    /**
     * When true the user marker glides to a new position instead of jumping.
     */
    public boolean animateMarker = true;
    /**
     * Markers by id, created on first access through the Kotlin lazy; the user marker is stored
     * under MAP_MARKER_CURRENT_USER.
     */
    public final Lazy markerMap = LazyKt.lazy(MarkerMapFactory.INSTANCE);
    /**
     * Polylines by id; the default route is stored under ROUTE_LINE_DEFAULT, which onStart
     * removes.
     */
    public final Lazy polylineMap = LazyKt.lazy(PolylineMapFactory.INSTANCE);
    /**
     * Tap-area polygons by id, created on first access; onMapClicked and onPolygonClicked look
     * areas up here.
     */
    public final Lazy polygonMap = LazyKt.lazy(GroundOverlayMapFactory.INSTANCE);

    /**
     * Receives the camera target, bearing and zoom each time the camera stops; replaced through
     * showZone.
     */
    public Function3 coordinateListener = NoOpCoordinateListener.INSTANCE;
    /**
     * Receives whether a camera move was started by a user gesture; replaced through showRoom.
     */
    public Function1 flagListener = NoOpFlagListener.INSTANCE;
    /**
     * Receives an area id, its vertices and a point, from both polygon taps and map clicks;
     * replaced through showFloor.
     */
    public Function3 polygonListener = NoOpPolygonListener.INSTANCE;
    /**
     * Receives a tapped marker's id and position; replaced through showSearch.
     */
    public Function2 clickListener = NoOpClickListener.INSTANCE;

    /**
     * Moves the camera to the given point over 245 ms and keeps its tilt and bearing; a null zoom
     * keeps the current zoom, so passing null only pans.
     */
    @Override
    public final void showLocation(double lat, double lng, Double zoom) {
        if (!this.hasInit) {
            Logger.error(TAG, "hasInit is false");
            return;
        }
        GoogleMap map = this.map;
        float currentZoom = map.getCameraPosition().zoom;
        CameraPosition previous = map.getCameraPosition();
        float tilt = previous.tilt;
        float bearing = previous.bearing;
        LatLng target = new LatLng(lat, lng);
        float newZoom = zoom == null ? currentZoom : zoom.floatValue();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(target, newZoom, tilt, bearing)), 245, null);
    }

    /**
     * obj must be the GoogleMap. The handlers registered here read the listener fields when each
     * event fires, so the listener setters work whether they are called before or after this
     * method.
     */
    @Override
    public final void onItemBound(FragmentActivity activity, Object obj, ClusterUpdateHandler handler) {
        this.wContext = new WeakReference<>(activity);
        GoogleMap map = (GoogleMap) obj;
        this.map = map;
        // The floor picture is the map: the map's own indoor plans, 3D buildings and traffic
        // are switched off, and so are the compass, tilt and the indoor level picker.
        map.setIndoorEnabled(false);
        UiSettings settings = map.getUiSettings();
        settings.setCompassEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setIndoorLevelPickerEnabled(false);
        map.setBuildingsEnabled(false);
        map.setTrafficEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        // The clusters are drawn once the map has loaded.
        map.setOnMapLoadedCallback(handler::invoke);
        // A gesture (reason 1) tells the fragment the user moved the map.
        map.setOnCameraMoveStartedListener(reason -> flagListener.invoke(reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE));
        map.setOnMarkerClickListener(this::onMarkerClicked);
        map.setOnPolylineClickListener(this::onPolylineClicked);
        map.setOnPolygonClickListener(this::onPolygonClicked);
        map.setOnMapClickListener(this::onMapClicked);
        map.setOnCameraIdleListener(this::onCameraIdle);
        this.hasInit = true;
    }

    /**
     * A marker tap reports the id the marker is stored under (null when it is not stored here)
     * and its position; the tap is consumed.
     */
    private boolean onMarkerClicked(Marker marker) {
        String markerName = null;
        // Linear scan by equality, so the cost grows with the number of stored markers; a marker
        // not held in the store yields a null id.
        for (String key : getMarkers().keySet()) {
            if (marker.equals(getMarkers().get(key))) {
                markerName = key;
                break;
            }
        }
        Logger.instance.d("Marker anme: " + markerName + " is clicked");
        clickListener.invoke(markerName, new Coordinate(marker.getPosition().latitude, marker.getPosition().longitude));
        // Returning true consumes the tap, so the map does not also move the camera or open an
        // info window.
        return true;
    }

    /**
     * A route line tap is only logged with the id the line is stored under.
     */
    private void onPolylineClicked(Polyline polyline) {
        String name = null;
        for (String key : getPolylines().keySet()) {
            if (polyline.equals(getPolylines().get(key))) {
                name = key;
                break;
            }
        }
        Logger.instance.d("Polyline name: " + name + " is clicked");
    }

    /**
     * A polygon tap reports the polygon's id, its vertices and the centre of its vertices to the
     * polygon listener.
     */
    private void onPolygonClicked(Polygon polygon) {
        String polygonName = null;
        for (String key : getPolygons().keySet()) {
            if (polygon.equals(getPolygons().get(key))) {
                polygonName = key;
                break;
            }
        }
        Logger.instance.d("Polygon name: " + polygonName + " is clicked");
        List<Coordinate> coordinates = toCoordinates(polygon.getPoints());
        // The centre is the plain mean of the vertex latitudes and longitudes; for example (0,0),
        // (0,2), (2,2) and (2,0) give (1,1).
        double lat = 0.0;
        double lng = 0.0;
        for (Coordinate coordinate : coordinates) {
            lat += coordinate.getLat();
            lng += coordinate.getLng();
        }
        // The max with one keeps an empty point list from dividing by zero; in that case the
        // centre reported is (0, 0).
        int count = Math.max(coordinates.size(), 1);
        polygonListener.invoke(polygonName, coordinates, new Coordinate(lat / count, lng / count));
    }

    /**
     * Finds the first stored polygon that contains the click and reports it to the polygon
     * listener with its vertices and the clicked position.
     */
    private void onMapClicked(LatLng pos) {
        String polygonName = "";
        boolean isInside = false;
        // ConcurrentHashMap has no fixed iteration order, so when areas overlap, which one is
        // reported is not fixed; the first hit ends the search.
        for (Map.Entry<String, Polygon> entry : getPolygons().entrySet()) {
            // Each polygon's own geodesic flag selects the edge model for the test.
            if (containsLocation(pos, entry.getValue().getPoints(), entry.getValue().isGeodesic())) {
                polygonName = entry.getKey();
                isInside = true;
                break;
            }
        }
        // A click outside every area is only logged, with an empty name, and nothing reaches the
        // listener.
        if (isInside) {
            polygonListener.invoke(polygonName, toCoordinates(getPolygons().get(polygonName).getPoints()),
                    new Coordinate(pos.latitude, pos.longitude));
        }
        Logger.instance.d("On Map Clicked: " + pos.latitude + " - " + pos.longitude + "\nisInside = " + isInside
                + ", polygon name = " + polygonName);
    }

    /**
     * When the camera stops, its target, bearing and zoom go to the coordinate listener.
     */
    private void onCameraIdle() {
        // This runs after gestures and after programmatic animations such as showLocation, so the
        // listener also sees moves made by this class.
        CameraPosition position = map.getCameraPosition();
        coordinateListener.invoke(new Coordinate(position.target.latitude, position.target.longitude), position.bearing, position.zoom);
    }

    /**
     * Copies map points into Coordinates in the same order; an empty list gives an empty list.
     */
    private static List<Coordinate> toCoordinates(List<LatLng> points) {
        ArrayList<Coordinate> coordinates = new ArrayList<>(points.size());
        for (LatLng vertex : points) {
            coordinates.add(new Coordinate(vertex.latitude, vertex.longitude));
        }
        return coordinates;
    }

    /**
     * The reverse of toCoordinates; every point list handed to the map passes through here.
     */
    private static List<LatLng> toLatLngs(List<Coordinate> coordinates) {
        ArrayList<LatLng> latLngs = new ArrayList<>(coordinates.size());
        for (Coordinate coordinate : coordinates) {
            latLngs.add(new LatLng(coordinate.getLat(), coordinate.getLng()));
        }
        return latLngs;
    }

    /**
     * Point-in-polygon test: counts the edges crossed by a ray from the point towards the north
     * pole. A point on a vertex counts as inside. Geodesic edges are compared as great-circle arcs,
     * other edges as straight lines in Mercator-projected latitude.
     */
    private static boolean containsLocation(LatLng point, List<LatLng> polygon, boolean geodesic) {
        int size = polygon.size();
        if (size == 0) {
            return false;
        }
        double lat3 = Math.toRadians(point.latitude);
        double lng3 = Math.toRadians(point.longitude);
        // The walk starts from the last vertex, so the first edge tested is the closing edge from
        // the last vertex back to the first.
        LatLng prev = polygon.get(size - 1);
        double lat1 = Math.toRadians(prev.latitude);
        double lng1 = Math.toRadians(prev.longitude);
        int nIntersect = 0;
        for (LatLng point2 : polygon) {
            // Longitude of the point relative to the edge start, wrapped so that edges crossing
            // the 180th meridian still compare correctly.
            double dLng3 = wrap(lng3 - lng1);
            // Same point as the edge start.
            if (lat3 == lat1 && dLng3 == 0) {
                return true;
            }
            double lat2 = Math.toRadians(point2.latitude);
            double lng2 = Math.toRadians(point2.longitude);
            if (intersects(lat1, lat2, wrap(lng2 - lng1), lat3, dLng3, geodesic)) {
                ++nIntersect;
            }
            lat1 = lat2;
            lng1 = lng2;
        }
        // An odd number of crossings means inside: a point whose ray crosses one edge of a square
        // is inside, and one whose ray crosses two edges is outside.
        return (nIntersect & 1) != 0;
    }

    /** Wraps an angle in radians into [-PI, PI). */
    private static double wrap(double n) {
        // Values already in range are returned unchanged. For 4, which is above PI, ((4 + PI) mod
        // 2PI) - PI gives about -2.283, which equals 4 - 2PI; adding 2PI before the second mod
        // handles negative inputs, because Java's % keeps the sign of the dividend.
        return (n >= -Math.PI && n < Math.PI) ? n : ((((n + Math.PI) % (2 * Math.PI)) + 2 * Math.PI) % (2 * Math.PI)) - Math.PI;
    }

    /**
     * Mercator y of a latitude in radians; 0 maps to log(tan(PI/4)) = 0. intersects rules out the
     * poles before calling it.
     */
    private static double mercator(double lat) {
        return Math.log(Math.tan(lat * 0.5 + Math.PI / 4));
    }

    /**
     * Whether the edge from (lat1, 0) to (lat2, lng2) is crossed by the ray going north from
     * (lat3, lng3); longitudes are relative to the edge start.
     */
    private static boolean intersects(double lat1, double lat2, double lng2, double lat3, double lng3, boolean geodesic) {
        // The click's longitude must lie within the edge's longitude span.
        if ((lng3 >= 0 && lng3 >= lng2) || (lng3 < 0 && lng3 < lng2)) {
            return false;
        }
        // Edges and points at the south pole never count.
        if (lat3 <= -Math.PI / 2) {
            return false;
        }
        // Edges with an end at either pole are never counted.
        if (lat1 <= -Math.PI / 2 || lat2 <= -Math.PI / 2 || lat1 >= Math.PI / 2 || lat2 >= Math.PI / 2) {
            return false;
        }
        // An edge that spans exactly half a turn after wrapping is not counted.
        if (lng2 <= -Math.PI) {
            return false;
        }
        // Latitude of the edge at the point's longitude, found by straight interpolation. lng2
        // cannot be zero here, because the first test returns for it. Example: lat1 0, lat2 0.2,
        // lng2 0.4 and lng3 0.1 give (0*0.3 + 0.2*0.1)/0.4 = 0.05.
        double linearLat = (lat1 * (lng2 - lng3) + lat2 * lng3) / lng2;
        // Both ends north of the point's interpolated latitude: not crossed.
        if (lat1 >= 0 && lat2 >= 0 && lat3 < linearLat) {
            return false;
        }
        // Both ends south and the point above, or the point at the north pole: crossed.
        if (lat1 <= 0 && lat2 <= 0 && lat3 >= linearLat) {
            return true;
        }
        if (lat3 >= Math.PI / 2) {
            return true;
        }
        // In the remaining mixed-sign cases the edge counts when the point lies at or north of the
        // edge's latitude at lng3. That latitude comes from the tangent form for geodesic edges
        // and from interpolated Mercator y otherwise.
        return geodesic
                ? Math.tan(lat3) >= (Math.tan(lat1) * Math.sin(lng2 - lng3) + Math.tan(lat2) * Math.sin(lng3)) / Math.sin(lng2)
                : mercator(lat3) >= (mercator(lat1) * (lng2 - lng3) + mercator(lat2) * lng3) / lng2;
    }

    /**
     * Moves the marker stored as MAP_MARKER_CURRENT_USER to coor. It jumps when animateMarker is
     * false and otherwise glides over 1500 ms; without that marker nothing happens.
     */
    @Override
    public final void showCoordinate(Coordinate coor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coor, "coor");
        Marker marker = getMarkers().get("MAP_MARKER_CURRENT_USER");
        if (marker != null) {
            if (!this.animateMarker) {
                marker.setPosition(new LatLng(coor.getLat(), coor.getLng()));
                return;
            }
            double startLat = marker.getPosition().latitude;
            double startLng = marker.getPosition().longitude;
            // The offsets are taken from the marker's current spot, so a glide that is interrupted
            // restarts from wherever the marker then stands.
            double lat = coor.getLat() - startLat;
            double lng = coor.getLng() - startLng;
            ValueAnimator valueAnimator = this.markerAnimator;
            if (valueAnimator != null) {
                // The previous glide is cancelled before the new one starts, so the two do not
                // both move the marker.
                valueAnimator.cancel();
            }
            ValueAnimator valueAnimator2 = this.markerAnimator;
            if (valueAnimator2 != null) {
                valueAnimator2.removeAllListeners();
            }
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
            ofFloat.setDuration(1500L);
            ofFloat.addUpdateListener(new MarkerMoveListener(marker, startLat, lat, startLng, lng));
            ofFloat.start();
            this.markerAnimator = ofFloat;
        }
    }

    /**
     * A null image leaves the current picture in place. Otherwise the old overlay is removed, and
     * a new one is added at zIndex 0 and fully opaque.
     */
    @Override
    public final void showRoute(GroundOverlayData groundInfo) {
        Bitmap bitmap = groundInfo.image;
        if (bitmap == null) {
            Logger.error(TAG, "groundInfo.image is null !!!");
            return;
        }
        GroundOverlay overlay = this.groundOverlay;
        if (overlay != null) {
            overlay.remove();
        }
        GoogleMap map = this.map;
        // The picture is centred on this point. Its bearing below is folded into [0, 360), so -30
        // becomes 330 and 750 becomes 30.
        LatLng latLng = new LatLng(groundInfo.lat, groundInfo.lng);
        // Width and height are in metres and may not be negative.
        GroundOverlayOptions options = new GroundOverlayOptions()
                .image(BitmapDescriptorFactory.fromBitmap(groundInfo.image))
                .zIndex(0.0f)
                .position(latLng, groundInfo.width, groundInfo.height)
                .bearing(((groundInfo.bearing % 360.0f) + 360.0f) % 360.0f)
                .transparency(0.0f);
        // If the map returns no overlay the field becomes null, so clearOverlays and the next
        // showRoute skip removal.
        this.groundOverlay = map.addGroundOverlay(options);
    }

    /**
     * Centres the camera on cd over 300 ms with tilt 0 and the current zoom, using bearing when
     * one is given and the current bearing otherwise. Nothing happens while the rotation animator
     * stored in cameraAnimator by setAlpha is running.
     */
    @Override
    public final void showMarkerAt(Float bearing, Coordinate cd) {
        ValueAnimator valueAnimator = this.cameraAnimator;
        boolean running = false;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            running = true;
        }
        if (running) {
            return;
        }
        LatLng latLng = new LatLng(cd.getLat(), cd.getLng());
        float newBearing = bearing != null ? bearing : this.map.getCameraPosition().bearing;
        float zoom = this.map.getCameraPosition().zoom;
        CameraPosition position = new CameraPosition(latLng, zoom, 0.0f, newBearing);
        this.map.animateCamera(CameraUpdateFactory.newCameraPosition(position), 300, null);
    }

    /**
     * Removes the marker stored under id from both the map and the store; an unknown id changes
     * nothing.
     */
    @Override
    public final void showMessage(String id) {
        Marker marker = getMarkers().get(id);
        if (marker != null) {
            marker.remove();
        }
        getMarkers().remove(id);
    }

    /**
     * Holes and points are converted to map points on every call, and the same holes list serves
     * both the create and the update branch.
     */
    @Override
    public final void showDialog(String id, AreaPolygon dialogInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        if (!this.hasInit) {
            Logger.error(TAG, "hasInit is false");
            return;
        }
        List<List<LatLng>> holes = new ArrayList<>();
        for (List<Coordinate> hole : dialogInfo.holes) {
            holes.add(toLatLngs(hole));
        }
        // A new id creates a polygon; an existing id reuses it and replaces its points, holes and
        // visibility in place. The polygon is drawn without stroke or fill: it only marks where a
        // tap selects the area on the floor picture.
        Polygon existing = getPolygons().get(id);
        if (existing == null) {
            PolygonOptions options = new PolygonOptions()
                    .strokeColor(0)
                    .fillColor(0)
                    .addAll(toLatLngs(dialogInfo.points))
                    .strokeWidth(0.0f)
                    .clickable(false)
                    .visible(dialogInfo.visible)
                    .zIndex(0.0f);
            for (List<LatLng> hole : holes) {
                options.addHole(hole);
            }
            // The polygon is stored only after creation succeeds.
            getPolygons().put(id, this.map.addPolygon(options));
            return;
        }
        // Old holes and points are replaced, so an update never merges with the previous outline.
        existing.setHoles(holes);
        existing.setPoints(toLatLngs(dialogInfo.points));
        existing.setStrokeWidth(0.0f);
        // Geodesic is switched off, so onMapClicked tests an updated area with straight Mercator
        // edges.
        existing.setGeodesic(false);
        existing.setVisible(dialogInfo.visible);
        existing.setClickable(false);
    }

    /**
     * Creates or updates the marker stored under id. The anchor is always centred horizontally,
     * with its vertical point taken from anchorV; a null icon returns before any stored marker is
     * touched.
     */
    @Override
    public final void showSheet(String id, AreaMarker markerInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(markerInfo, "markerInfo");
        if (!this.hasInit) {
            Logger.error(TAG, "hasInit is false");
            return;
        }
        if (markerInfo.icon == null) {
            Logger.error(TAG, "markerInfo.icon is null !!!");
            return;
        }
        Marker existing = getMarkers().get(id);
        if (existing == null) {
            MarkerOptions options = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(markerInfo.icon))
                    .position(new LatLng(markerInfo.lat, markerInfo.lng))
                    .rotation(markerInfo.rotation)
                    .zIndex(markerInfo.zIndex)
                    .draggable(false)
                    .anchor(0.5f, markerInfo.anchorV)
                    .flat(false)
                    .visible(markerInfo.visible);
            Marker marker = this.map.addMarker(options);
            // When the map returns no marker nothing is stored, so the next call with this id
            // tries to create again.
            if (marker != null) {
                getMarkers().put(id, marker);
            }
        } else {
            // Every property is rewritten here, so an update needs a complete AreaMarker, not only
            // the fields that changed.
            existing.setIcon(BitmapDescriptorFactory.fromBitmap(markerInfo.icon));
            existing.setPosition(new LatLng(markerInfo.lat, markerInfo.lng));
            existing.setRotation(markerInfo.rotation);
            existing.setZIndex(markerInfo.zIndex);
            existing.setAnchor(0.5f, markerInfo.anchorV);
            existing.setVisible(markerInfo.visible);
            existing.setFlat(false);
        }
    }

    @Override
    public final void showOption(String id, RouteMarker lineInfo) {
        if (!this.hasInit) {
            Logger.error(TAG, "hasInit is false");
            return;
        }
        // A new id creates a polyline; an existing one has its points, color, width, visibility
        // and zIndex replaced.
        Polyline existing = getPolylines().get(id);
        if (existing == null) {
            PolylineOptions options = new PolylineOptions()
                    .addAll(toLatLngs(lineInfo.points))
                    .color(lineInfo.color)
                    .width(lineInfo.width)
                    .clickable(false)
                    .visible(lineInfo.visible)
                    .zIndex(lineInfo.zIndex);
            getPolylines().put(id, this.map.addPolyline(options));
        } else {
            existing.setPoints(toLatLngs(lineInfo.points));
            existing.setColor(lineInfo.color);
            existing.setWidth(lineInfo.width);
            existing.setClickable(false);
            existing.setVisible(lineInfo.visible);
            existing.setZIndex(lineInfo.zIndex);
        }
        // Dashes are 20 px long with 10 px gaps, and the pattern is set only when dashed is true,
        // on new and updated lines alike.
        if (lineInfo.dashed) {
            Polyline polyline3 = getPolylines().get(id);
            if (polyline3 != null) {
                List<PatternItem> pattern = Arrays.asList(new Dash(20.0f), new Gap(10.0f));
                polyline3.setPattern(pattern);
            }
        }
    }

    /**
     * Returns true only when onItemBound has run, the activity is still reachable and the map
     * accepts the style. The raw style resource is applied again on every call.
     */
    @Override
    public final boolean isActive() {
        boolean active = false;
        if (this.hasInit) {
            boolean styled = false;
            Context context = this.wContext.get();
            if (context != null) {
                // The style resource is read as UTF-8 JSON; a read failure throws
                // Resources.NotFoundException.
                styled = this.map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.google_map_style));
            }
            if (styled) {
                active = true;
            }
        }
        return active;
    }

    /**
     * Removes everything drawn: the floor picture, every marker including the user marker, every
     * route line through clearRoutes, and every tap area. hasInit and the listeners stay set, so
     * drawing can resume at once.
     */
    @Override
    public final void clearOverlays() {
        GroundOverlay overlay = this.groundOverlay;
        if (overlay != null) {
            overlay.remove();
        }
        for (Marker marker : getMarkers().values()) {
            marker.remove();
        }
        getMarkers().clear();
        clearRoutes();
        for (Polygon polygon : getPolygons().values()) {
            polygon.remove();
        }
        getPolygons().clear();
    }

    /**
     * Rotates the user marker to the given angle in degrees over 245 ms. The animator is stored in
     * cameraAnimator, which showMarkerAt checks before moving the camera.
     */
    @Override
    public final void setAlpha(float rotation) {
        Marker marker = getMarkers().get("MAP_MARKER_CURRENT_USER");
        if (marker != null) {
            float start = marker.getRotation();
            float target = rotation;
            // Rotate the short way round
            if (Math.abs(start - target) > 180.0f) {
                start = start < target ? start + ((float) 360) : start - ((float) 360);
            }
            ValueAnimator valueAnimator = this.cameraAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            ValueAnimator valueAnimator2 = this.cameraAnimator;
            if (valueAnimator2 != null) {
                valueAnimator2.removeAllListeners();
            }
            ValueAnimator ofFloat = ValueAnimator.ofFloat(start, rotation);
            ofFloat.setDuration(245L);
            ofFloat.addUpdateListener(new MarkerRotateListener(marker));
            ofFloat.start();
            this.cameraAnimator = ofFloat;
        }
    }

    /**
     * Every polyline is removed from the map first, then the store is emptied so that ids can be
     * reused for new lines.
     */
    @Override
    public final void clearRoutes() {
        for (Polyline polyline : getPolylines().values()) {
            polyline.remove();
        }
        getPolylines().clear();
    }

    /**
     * Drops only the line stored as ROUTE_LINE_DEFAULT; other lines stay, and a missing entry
     * changes nothing.
     */
    @Override
    public final void onStart() {
        Polyline polyline = getPolylines().get("ROUTE_LINE_DEFAULT");
        if (polyline != null) {
            polyline.remove();
        }
        getPolylines().remove("ROUTE_LINE_DEFAULT");
    }

    /**
     * Sets the user marker's vertical anchor to the argument and keeps it centred horizontally;
     * without that marker nothing happens.
     */
    @Override
    public final void setZoomLevel(float zoomLevel) {
        Marker marker = getMarkers().get("MAP_MARKER_CURRENT_USER");
        if (marker != null) {
            marker.setAnchor(0.5f, zoomLevel);
        }
    }

    /**
     * Swaps the user marker's icon for the given bitmap; without that marker nothing happens.
     */
    @Override
    public final void showMapImage(Bitmap image) {
        Marker marker = getMarkers().get("MAP_MARKER_CURRENT_USER");
        if (marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(image));
        }
    }

    /**
     * Each of these four setters replaces one listener field. The map handlers read the field on
     * each event, so the change takes effect with the next event.
     */
    @Override
    public final void showFloor(PolygonClickHandler handler) {
        this.polygonListener = handler;
    }

    @Override
    public final void showRoom(BooleanToggleHandler2 handler) {
        this.flagListener = handler;
    }

    @Override
    public final void showZone(CameraMoveHandler handler) {
        this.coordinateListener = handler;
    }

    @Override
    public final void showSearch(Function2 handler) {
        this.clickListener = handler;
    }

    /**
     * Shows or hides only the user marker; other markers are untouched.
     */
    @Override
    public final void setLoading(boolean visible) {
        Marker marker = getMarkers().get("MAP_MARKER_CURRENT_USER");
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    /**
     * Each getter forces its lazy store and casts it; the lazy returns the same map instance on
     * every call.
     */
    public final ConcurrentHashMap<String, Polyline> getPolylines() {
        return (ConcurrentHashMap) this.polylineMap.getValue();
    }

    public final ConcurrentHashMap<String, Marker> getMarkers() {
        return (ConcurrentHashMap) this.markerMap.getValue();
    }

    public final ConcurrentHashMap<String, Polygon> getPolygons() {
        return (ConcurrentHashMap) this.polygonMap.getValue();
    }
}
