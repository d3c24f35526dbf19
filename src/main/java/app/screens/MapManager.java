/*
 * Places map objects on a Google Maps map held as p6.a_2, and keeps string-keyed
 * ConcurrentHashMaps of markers, polylines and polygons, plus one ground overlay. onItemBound must
 * run first: it stores the map and a weak reference to the activity, applies the settings calls,
 * registers the dispatcher objects, and only then sets hasInit. Several show methods and
 * moveCamera log and return while hasInit is false. The show methods create an object the first
 * time an id appears and update that same object in place on later calls. The entry keyed
 * "MAP_MARKER_CURRENT_USER" is the one marker that showCoordinate, setAlpha, setZoomLevel,
 * showMapImage and setLoading act on, and every RemoteException from the map is rethrown wrapped
 * in w3.a_2.
 */
package app.screens;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.map.model.AreaMarker;
import app.map.model.AreaPolygon;
import app.map.model.GroundOverlayData;
import app.map.model.RouteMarker;
import app.map.ui.BooleanToggleHandler2;
import app.map.ui.CameraMoveHandler;
import app.map.ui.ClusterUpdateHandler;
import app.map.ui.ShapeSelectHandler;

import com.google.android.gms.internal.maps.zzo;

import com.google.android.gms.maps.zzo;
import com.google.android.gms.maps.zzp;
import p6.l_2;
import p6.m_2;

import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import vn.syrimex.welrerix.app.R;

import com.google.android.gms.common.internal.Preconditions;

public final class MapManager extends MapController {
    /**
     * Set in onItemBound and read only by isActive; it is weak, so once the activity is collected
     * isActive returns false rather than keeping the activity alive.
     */
    public WeakReference<Context> wContext;
    /**
     * Assigned only in onItemBound; every method that needs it calls x7.e_2.v("map") and then
     * throws while it is still null.
     */
    public p6.a_2 map;
    /**
     * Holds the single overlay from the latest showRoute call, and is set to null when the map
     * returned no delegate for it.
     */
    public r6.h_2 groundOverlay;
    /**
     * Keyed by caller-chosen ids; "MAP_MARKER_CURRENT_USER" is the key the current-user methods
     * look up.
     */
    public final xc.g_2 markerMap = (xc.g_2) b.b_2.E(MarkerMapFactory.INSTANCE);
    public final xc.g_2 polylineMap = (xc.g_2) b.b_2.E(PolylineMapFactory.INSTANCE);
    /**
     * GroundOverlayMapFactory produces the same empty ConcurrentHashMap as the other two
     * factories; getPolygons reads this map as ids to r6.n_2.
     */
    public final xc.g_2 polygonMap = (xc.g_2) b.b_2.E(GroundOverlayMapFactory.INSTANCE);

    /**
     * All four listener fields start as shared no-op singletons, so they are never null before
     * showZone, showRoom, showFloor and showSearch replace them in that order.
     */
    public jd.i_2 coordinateListener = NoOpCoordinateListener.INSTANCE;
    public jd.i_2 flagListener = NoOpFlagListener.INSTANCE;
    public jd.i_2 polygonListener = NoOpPolygonListener.INSTANCE;
    public jd.i_2 clickListener = NoOpClickListener.INSTANCE;

    @Override
    public final void moveCamera(double lat, double lng, Double zoom) {
        // Called before onItemBound finishes, this only logs and leaves the camera where it is.
        if (!this.hasInit) {
            ve.a_2.a.e("hasInit is false");
            return;
        }
        p6.a_2 map = this.map;
        if (map == null) {
            x7.e_2.v("map");
            throw null;
        }
        // Zoom falls back to the current value, so moveCamera(lat, lng, null) at zoom 17 recentres
        // and stays at 17.
        float currentZoom = map.b().b_4;
        p6.a_2 map2 = this.map;
        if (map2 == null) {
            x7.e_2.v("map");
            throw null;
        }
        CameraPosition previous = map2.b();
        Preconditions.k(previous, "previous must not be null.");
        // Tilt and bearing are copied from the current position, so only the target and possibly
        // the zoom change.
        float tilt = previous.n;
        float bearing = previous.o;
        LatLng target = new LatLng(lat, lng);
        float newZoom = zoom == null ? currentZoom : zoom.floatValue();
        // The new CameraPosition is passed to map2.a together with 245, the same figure setAlpha
        // uses for its rotation duration.
        map2.a(bf.b_2.v(new CameraPosition(target, newZoom, tilt, bearing)), 245);
    }

    @Override
    public final void onItemBound(FragmentActivity activity, Object obj, ClusterUpdateHandler handler) {
        // Only a weak reference is kept, so this object does not keep the activity alive.
        this.wContext = new WeakReference<>(activity);
        // The map arrives untyped; anything other than a p6.a_2 throws ClassCastException here,
        // before any field but wContext is set.
        p6.a_2 map = (p6.a_2) obj;
        this.map = map;
        try {
            // The settings calls run one after another, each in its own try; the first
            // RemoteException is rethrown as w3.a_2 and skips every later step.
            map.a.e0();
            u3.c_2 settings = map.c();
            settings.getClass();
            try {
                ((q6.d_2) settings.b).J0();
                u3.c_2 settings2 = map.c();
                settings2.getClass();
                try {
                    ((q6.d_2) settings2.b).C0();
                    u3.c_2 settings3 = map.c();
                    settings3.getClass();
                    try {
                        ((q6.d_2) settings3.b).F();
                        try {
                            map.a.Q0();
                            try {
                                map.a.y0();
                                u3.c_2 uiSettings = map.c();
                                uiSettings.getClass();
                                try {
                                    ((q6.d_2) uiSettings.b).Z();
                                    // The cluster handler goes to the map inside a TaskDispatcher,
                                    // while the remaining dispatchers and binders are built around
                                    // this manager.
                                    TaskDispatcher taskDispatcher = new TaskDispatcher(handler, 0);
                                    try {
                                        map.a.F0(new p6.i_2(taskDispatcher));
                                        PresenterBinder binder = new PresenterBinder(this);
                                        try {
                                            map.a.V(new m_2(binder));
                                            ServiceDispatcher service = new ServiceDispatcher(this, 0);
                                            try {
                                                map.a.g0(new p6.d_2(service));
                                                NotifyRefreshListener listener = new NotifyRefreshListener(this, 0);
                                                try {
                                                    map.a.P(new zzp(listener));
                                                    ActionDispatcher dispatcher = new ActionDispatcher(this, 0);
                                                    try {
                                                        map.a.j0(new zzo(dispatcher));
                                                        TaskDispatcher taskDispatcher2 = new TaskDispatcher(this, 1);
                                                        try {
                                                            map.a.G0(new p6.n_2(taskDispatcher2));
                                                            PresenterBinder binder2 = new PresenterBinder(this);
                                                            try {
                                                                map.a.u(new l_2(binder2));
                                                                // Reached only after every call above succeeded, so
                                                                // a failure part-way leaves hasInit false and the
                                                                // guarded methods stay inert.
                                                                this.hasInit = true;
                                                            } catch (RemoteException e) {
                                                                throw new w3.a_2(e);
                                                            }
                                                        } catch (RemoteException e3) {
                                                            throw new w3.a_2(e3);
                                                        }
                                                    } catch (RemoteException e4) {
                                                        throw new w3.a_2(e4);
                                                    }
                                                } catch (RemoteException e5) {
                                                    throw new w3.a_2(e5);
                                                }
                                            } catch (RemoteException e6) {
                                                throw new w3.a_2(e6);
                                            }
                                        } catch (RemoteException e7) {
                                            throw new w3.a_2(e7);
                                        }
                                    } catch (RemoteException e8) {
                                        throw new w3.a_2(e8);
                                    }
                                } catch (RemoteException e9) {
                                    throw new w3.a_2(e9);
                                }
                            } catch (RemoteException e10) {
                                throw new w3.a_2(e10);
                            }
                        } catch (RemoteException e11) {
                            throw new w3.a_2(e11);
                        }
                    } catch (RemoteException e12) {
                        throw new w3.a_2(e12);
                    }
                } catch (RemoteException e13) {
                    throw new w3.a_2(e13);
                }
            } catch (RemoteException e14) {
                throw new w3.a_2(e14);
            }
        } catch (RemoteException e15) {
            throw new w3.a_2(e15);
        }
    }

    @Override
    public final void showCoordinate(Coordinate coor) {
        x7.e_2.m(coor, "coor");
        r6.k_2 marker = (r6.k_2) getMarkers().get("MAP_MARKER_CURRENT_USER");
        if (marker != null) {
            // Without animation the marker jumps straight to the new coordinate.
            if (!this.animateMarker) {
                marker.d(new LatLng(coor.getLat(), coor.getLng()));
                return;
            }
            double startLat = marker.a().a;
            double startLng = marker.a().b_4;
            // Deltas rather than end points go to the listener; from a marker at (10.000, 106.000)
            // to (10.002, 106.001) they are 0.002 and 0.001.
            double lat = coor.getLat() - startLat;
            double lng = coor.getLng() - startLng;
            // The previous move is cancelled and its listeners dropped, so an unfinished animation
            // cannot keep updating the marker alongside the new one.
            ValueAnimator valueAnimator = this.markerAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            ValueAnimator valueAnimator2 = this.markerAnimator;
            if (valueAnimator2 != null) {
                valueAnimator2.removeAllListeners();
            }
            // Runs 0 to 1 over 1500 ms and is stored so that the next call can cancel it.
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
            ofFloat.setDuration(1500L);
            ofFloat.addUpdateListener(new MarkerMoveListener(marker, startLat, lat, startLng, lng));
            ofFloat.start();
            this.markerAnimator = ofFloat;
        }
    }

    @Override
    public final void showRoute(GroundOverlayData groundInfo) {
        Bitmap bitmap = groundInfo.image;
        // Without an image nothing changes, and any earlier overlay stays on the map.
        if (bitmap == null) {
            ve.a_2.a.e("groundInfo.image is null !!!");
            return;
        }
        r6.h_2 overlay = this.groundOverlay;
        // The old overlay gets zzn before a new one is added; the field is overwritten further
        // down, not cleared here.
        if (overlay != null) {
            try {
                overlay.a.zzn();
            } catch (RemoteException e) {
                throw new w3.a_2(e);
            }
        }
        p6.a_2 map = this.map;
        if (map == null) {
            x7.e_2.v("map");
            throw null;
        }
        r6.h_2 newOverlay = null;
        r6.i_2 options = new r6.i_2();
        options.a = b.b_2.s(groundInfo.image);
        options.r = 0.0f;
        LatLng latLng = new LatLng(groundInfo.lat, groundInfo.lng);
        float width = groundInfo.width;
        float height = groundInfo.height;
        // The options are new, so p is still null; a negative width or height fails the check
        // before any options field is set.
        Preconditions.m(options.p == null, "Position has already been set using positionFromBounds");
        Preconditions.b(width >= 0.0f, "Width must be non-negative");
        Preconditions.b(height >= 0.0f, "Height must be non-negative");
        options.b_4 = latLng;
        options.n = width;
        options.o = height;
        // Brings any bearing into 0 to 360: -30 gives -30 + 360 = 330, then 330 % 360 = 330; 725
        // gives 5, then 365 % 360 = 5.
        options.q = ((groundInfo.bearing % 360.0f) + 360.0f) % 360.0f;
        options.t = 0.0f;
        try {
            // A null delegate sets groundOverlay to null, so later calls skip the zzn step.
            zzo delegate = map.a.N(options);
            if (delegate != null) {
                newOverlay = new r6.h_2(delegate);
            }
            this.groundOverlay = newOverlay;
        } catch (RemoteException e3) {
            throw new w3.a_2(e3);
        }
    }

    @Override
    public final void showMarkerAt(Float bearing, Coordinate cd) {
        ValueAnimator valueAnimator = this.cameraAnimator;
        boolean running = false;
        // While the rotation animation from setAlpha is still running, camera moves requested here
        // are dropped, not queued.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            running = true;
        }
        if (running) {
            return;
        }
        LatLng latLng = new LatLng(cd.getLat(), cd.getLng());
        float newBearing;
        // A null bearing keeps the camera's current bearing.
        if (bearing != null) {
            newBearing = bearing;
        } else {
            p6.a_2 map = this.map;
            if (map == null) {
                x7.e_2.v("map");
                throw null;
            }
            newBearing = map.b().o;
        }
        p6.a_2 map2 = this.map;
        if (map2 != null) {
            float zoom = map2.b().b_4;
            // Tilt is always reset to 0 and the current zoom is kept.
            CameraPosition position = new CameraPosition(latLng, zoom, 0.0f, newBearing);
            p6.a_2 map3 = this.map;
            if (map3 != null) {
                map3.a(bf.b_2.v(position), 300);
            } else {
                x7.e_2.v("map");
                throw null;
            }
        } else {
            x7.e_2.v("map");
            throw null;
        }
    }

    @Override
    public final void removeMarker(String id) {
        r6.k_2 marker = (r6.k_2) getMarkers().get(id);
        if (marker != null) {
            try {
                // The delegate gets zzo before the id is dropped from the map.
                marker.a.zzo();
            } catch (RemoteException e) {
                throw new w3.a_2(e);
            }
        }
        // The id is removed even when no marker was stored; a null id throws NullPointerException,
        // because ConcurrentHashMap rejects null keys.
        getMarkers().remove(id);
    }

    @Override
    public final void showDialog(String id, AreaPolygon dialogInfo) {
        x7.e_2.m(id, "id");
        if (!this.hasInit) {
            ve.a_2.a.e("hasInit is false");
            return;
        }
        // The first call for an id builds a new polygon from the outline points, then adds the
        // holes to it.
        if (getPolygons().get(id) == null) {
            p6.a_2 map = this.map;
            if (map == null) {
                x7.e_2.v("map");
                throw null;
            }
            PolygonOptions options = new PolygonOptions();
            options.o = 0;
            options.p = 0;
            Iterable list = dialogInfo.points;
            ArrayList arrayList = new ArrayList(yc.i_2.S(list));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Coordinate coordinate = (Coordinate) it.next();
                arrayList.add(new LatLng(coordinate.getLat(), coordinate.getLng()));
            }
            LatLng[] latLngs = (LatLng[]) arrayList.toArray(new LatLng[0]);
            // The converted LatLng array is copied once more before its points go into the
            // options.
            LatLng[] points = Arrays.copyOf(latLngs, latLngs.length);
            Preconditions.k(points, "points must not be null.");
            options.a.addAll(Arrays.asList(points));
            options.n = 0.0f;
            options.t = false;
            options.r = dialogInfo.clickable;
            options.q = 0.0f;
            r6.n_2 polygon;
            try {
                polygon = new r6.n_2(map.a.D(options));
            } catch (RemoteException e) {
                throw new w3.a_2(e);
            }
            // The holes are not set in the options; each hole's Coordinate list is converted and
            // added to the list that polygon.a() returns after creation.
            List holes = polygon.a();
            Iterable list2 = dialogInfo.holes;
            ArrayList arrayList2 = new ArrayList(yc.i_2.S(list2));
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                List<Coordinate> list3 = (List) it2.next();
                ArrayList arrayList3 = new ArrayList(yc.i_2.S(list3));
                for (Coordinate coordinate2 : list3) {
                    arrayList3.add(new LatLng(coordinate2.getLat(), coordinate2.getLng()));
                }
                arrayList2.add(arrayList3);
            }
            holes.addAll(arrayList2);
            // The polygon is stored only after the holes were added, so a failure above leaves the
            // id free and the next call tries to create it again.
            getPolygons().put(id, polygon);
            return;
        }
        r6.n_2 polygon2 = (r6.n_2) getPolygons().get(id);
        // On later calls for the same id the stored polygon is reused. Both lists are cleared,
        // then e and h are called, then holes and points are refilled in that order, then k(0),
        // zzp, S(clickable) and p are applied.
        if (polygon2 != null) {
            List oldHoles = polygon2.a();
            oldHoles.clear();
            List oldPoints = polygon2.b();
            oldPoints.clear();
            try {
                polygon2.a.e();
                try {
                    polygon2.a.h();
                    List holes2 = polygon2.a();
                    Iterable list4 = dialogInfo.holes;
                    ArrayList arrayList4 = new ArrayList(yc.i_2.S(list4));
                    Iterator it3 = list4.iterator();
                    while (it3.hasNext()) {
                        List<Coordinate> list5 = (List) it3.next();
                        ArrayList arrayList5 = new ArrayList(yc.i_2.S(list5));
                        for (Coordinate coordinate3 : list5) {
                            arrayList5.add(new LatLng(coordinate3.getLat(), coordinate3.getLng()));
                        }
                        arrayList4.add(arrayList5);
                    }
                    holes2.addAll(arrayList4);
                    List points2 = polygon2.b();
                    Iterable list6 = dialogInfo.points;
                    ArrayList arrayList6 = new ArrayList(yc.i_2.S(list6));
                    Iterator it4 = list6.iterator();
                    while (it4.hasNext()) {
                        Coordinate coordinate4 = (Coordinate) it4.next();
                        arrayList6.add(new LatLng(coordinate4.getLat(), coordinate4.getLng()));
                    }
                    points2.addAll(arrayList6);
                    try {
                        polygon2.a.k(0.0f);
                        try {
                            polygon2.a.zzp();
                            boolean clickable = dialogInfo.clickable;
                            try {
                                polygon2.a.S(clickable);
                                try {
                                    polygon2.a.p();
                                    return;
                                } catch (RemoteException e3) {
                                    throw new w3.a_2(e3);
                                }
                            } catch (RemoteException e4) {
                                throw new w3.a_2(e4);
                            }
                        } catch (RemoteException e5) {
                            throw new w3.a_2(e5);
                        }
                    } catch (RemoteException e6) {
                        throw new w3.a_2(e6);
                    }
                } catch (RemoteException e7) {
                    throw new w3.a_2(e7);
                }
            } catch (RemoteException e8) {
                throw new w3.a_2(e8);
            }
        }
    }

    @Override
    public final void showSheet(String id, AreaMarker markerInfo) {
        x7.e_2.m(markerInfo, "markerInfo");
        if (!this.hasInit) {
            ve.a_2.a.e("hasInit is false");
            return;
        }
        // A marker is never created or updated without an icon; this check comes before the id
        // lookup, so an existing marker also stays as it was.
        if (markerInfo.icon == null) {
            ve.a_2.a.e("markerInfo.icon is null !!!");
            return;
        }
        if (getMarkers().get(id) == null) {
            p6.a_2 map = this.map;
            r6.k_2 marker = null;
            if (map == null) {
                x7.e_2.v("map");
                throw null;
            }
            r6.l_2 options = new r6.l_2();
            Bitmap bitmap = markerInfo.icon;
            x7.e_2.i(bitmap);
            options.o = b.b_2.s(bitmap);
            options.a = new LatLng(markerInfo.lat, markerInfo.lng);
            options.u = markerInfo.rotation;
            options.y = markerInfo.zIndex;
            options.r = false;
            // anchorV goes into q while p is fixed at 0.5.
            float anchor = markerInfo.anchorV;
            options.p = 0.5f;
            options.q = anchor;
            options.t = false;
            options.s = markerInfo.visible;
            try {
                k6.d_2 delegate = map.a.l0(options);
                if (delegate != null) {
                    // options.B picks the wrapper: 1 gives r6.a_2, any other value r6.k_2; a null
                    // delegate stores nothing, so the next call tries to create the marker again.
                    marker = options.B == 1 ? new r6.a_2(delegate) : new r6.k_2(delegate);
                }
            } catch (RemoteException e) {
                throw new w3.a_2(e);
            }
            if (marker != null) {
                getMarkers().put(id, marker);
            }
        } else {
            // For an id already present, the icon, position, rotation, zIndex, anchorV and
            // visibility are pushed onto the existing marker one call at a time.
            r6.k_2 marker2 = (r6.k_2) getMarkers().get(id);
            if (marker2 != null) {
                Bitmap bitmap2 = markerInfo.icon;
                x7.e_2.i(bitmap2);
                marker2.c(b.b_2.s(bitmap2));
                marker2.d(new LatLng(markerInfo.lat, markerInfo.lng));
                float rotation = markerInfo.rotation;
                try {
                    marker2.a.k(rotation);
                    float zIndex = markerInfo.zIndex;
                    try {
                        marker2.a.d(zIndex);
                        float anchor2 = markerInfo.anchorV;
                        try {
                            marker2.a.v(anchor2);
                            boolean visible = markerInfo.visible;
                            try {
                                marker2.a.G(visible);
                                try {
                                    marker2.a.zzs();
                                } catch (RemoteException e4) {
                                    throw new w3.a_2(e4);
                                }
                            } catch (RemoteException e5) {
                                throw new w3.a_2(e5);
                            }
                        } catch (RemoteException e6) {
                            throw new w3.a_2(e6);
                        }
                    } catch (RemoteException e7) {
                        throw new w3.a_2(e7);
                    }
                } catch (RemoteException e8) {
                    throw new w3.a_2(e8);
                }
            }
        }
    }

    @Override
    public final void showOption(String id, RouteMarker lineInfo) {
        if (!this.hasInit) {
            ve.a_2.a.e("hasInit is false");
            return;
        }
        // The first call for an id builds the line from the converted points, colour, width,
        // geodesic flag and zIndex.
        if (getPolylines().get(id) == null) {
            Map polylines = getPolylines();
            p6.a_2 map = this.map;
            if (map == null) {
                x7.e_2.v("map");
                throw null;
            }
            PolylineOptions options = new PolylineOptions();
            Iterable list = lineInfo.points;
            ArrayList arrayList = new ArrayList(yc.i_2.S(list));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Coordinate cordinates = (Coordinate) it.next();
                arrayList.add(new LatLng(cordinates.getLat(), cordinates.getLng()));
            }
            LatLng[] latLngs = (LatLng[]) arrayList.toArray(new LatLng[0]);
            LatLng[] points = Arrays.copyOf(latLngs, latLngs.length);
            Preconditions.k(points, "points must not be null.");
            Collections.addAll(options.a, points);
            options.n = lineInfo.color;
            options.b_4 = lineInfo.width;
            options.r = false;
            options.p = lineInfo.geodesic;
            options.o = lineInfo.zIndex;
            r6.p_2 polyline;
            try {
                polyline = new r6.p_2(map.a.s0(options));
            } catch (RemoteException e3) {
                throw new w3.a_2(e3);
            }
            // The new polyline is stored under the id only after the map accepted it.
            polylines.put(id, polyline);
        } else {
            // Later calls for the id replace the points through zzw, then reapply colour, width,
            // w0, geodesic and zIndex on the same object.
            r6.p_2 polyline2 = (r6.p_2) getPolylines().get(id);
            if (polyline2 != null) {
                Iterable list2 = lineInfo.points;
                ArrayList arrayList2 = new ArrayList(yc.i_2.S(list2));
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    Coordinate cordinates2 = (Coordinate) it2.next();
                    arrayList2.add(new LatLng(cordinates2.getLat(), cordinates2.getLng()));
                }
                try {
                    polyline2.a.zzw(arrayList2);
                    int color = lineInfo.color;
                    try {
                        polyline2.a.T(color);
                        float width = lineInfo.width;
                        try {
                            polyline2.a.t(width);
                            try {
                                polyline2.a.w0();
                                boolean geodesic = lineInfo.geodesic;
                                try {
                                    polyline2.a.H0(geodesic);
                                    float zIndex = lineInfo.zIndex;
                                    try {
                                        polyline2.a.d(zIndex);
                                    } catch (RemoteException e6) {
                                        throw new w3.a_2(e6);
                                    }
                                } catch (RemoteException e7) {
                                    throw new w3.a_2(e7);
                                }
                            } catch (RemoteException e8) {
                                throw new w3.a_2(e8);
                            }
                        } catch (RemoteException e9) {
                            throw new w3.a_2(e9);
                        }
                    } catch (RemoteException e10) {
                        throw new w3.a_2(e10);
                    }
                } catch (RemoteException e11) {
                    throw new w3.a_2(e11);
                }
            }
        }
        // The dash pattern is applied after both branches, so it reaches new lines and updated
        // ones alike.
        if (lineInfo.dashed) {
            r6.p_2 polyline3 = (r6.p_2) getPolylines().get(id);
            if (polyline3 != null) {
                List pattern = g8.a_2.x(new r6.m_2[]{new r6.g_2(), new r6.f_2()});
                try {
                    polyline3.a.zzv(pattern);
                } catch (RemoteException e12) {
                    throw new w3.a_2(e12);
                }
            }
        }
    }

    @Override
    public final boolean isActive() {
        boolean active = false;
        // Returns false until onItemBound has completed.
        if (this.hasInit) {
            boolean styled = false;
            WeakReference<Context> contextRef = this.wContext;
            if (contextRef == null) {
                x7.e_2.v("wContext");
                throw null;
            }
            Context context = contextRef.get();
            // Once the activity has been collected, nothing is read and the result stays false.
            if (context != null) {
                p6.a_2 map = this.map;
                if (map == null) {
                    x7.e_2.v("map");
                    throw null;
                }
                Parcelable.Creator<r6.j_2> creator = r6.j_2.CREATOR;
                InputStream stream = context.getResources().openRawResource(R.raw.google_map_style);
                r6.j_2 style;
                try {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    try {
                        while (true) {
                            // The style resource is read in chunks of up to 1024 bytes until read
                            // returns -1.
                            int read = stream.read(buffer, 0, 1024);
                            if (read == -1) {
                                break;
                            }
                            output.write(buffer, 0, read);
                        }
                    } finally {
                        // The stream and the buffer are passed to a6.d_2.a even when a read
                        // throws.
                        a6.d_2.a(stream);
                        a6.d_2.a(output);
                    }
                    // The bytes are decoded as UTF-8 to form the style string.
                    String json = new String(output.toByteArray(), "UTF-8");
                    style = new r6.j_2(json);
                } catch (IOException e) {
                    // A read failure surfaces as Resources.NotFoundException, not IOException.
                    throw new Resources.NotFoundException("Failed to read resource 2131886081: " + e.toString());
                }
                try {
                    // The result is true only when map.a.Q accepts the style.
                    styled = map.a.Q(style);
                } catch (RemoteException e) {
                    throw new w3.a_2(e);
                }
            }
            if (styled) {
                active = true;
            }
        }
        return active;
    }

    @Override
    public final void clearOverlays() {
        r6.h_2 overlay = this.groundOverlay;
        // The ground overlay, then every marker, route and polygon gets its zzn, zzo or L call,
        // and each map is emptied afterwards.
        if (overlay != null) {
            try {
                overlay.a.zzn();
            } catch (RemoteException e) {
                throw new w3.a_2(e);
            }
        }
        Iterator it = getMarkers().entrySet().iterator();
        while (it.hasNext()) {
            r6.k_2 marker = (r6.k_2) ((Map.Entry) it.next()).getValue();
            marker.getClass();
            try {
                marker.a.zzo();
            } catch (RemoteException e3) {
                throw new w3.a_2(e3);
            }
        }
        getMarkers().clear();
        // The routes are handled through clearRoutes, so they follow the same steps as a direct
        // clearRoutes call.
        clearRoutes();
        Iterator it2 = getPolygons().entrySet().iterator();
        while (it2.hasNext()) {
            r6.n_2 polygon = (r6.n_2) ((Map.Entry) it2.next()).getValue();
            polygon.getClass();
            try {
                polygon.a.zzo();
            } catch (RemoteException e4) {
                throw new w3.a_2(e4);
            }
        }
        getPolygons().clear();
    }

    @Override
    public final void setAlpha(float rotation) {
        // Does nothing when no current-user marker is stored; the parameter is a rotation target
        // in degrees.
        r6.k_2 marker = (r6.k_2) getMarkers().get("MAP_MARKER_CURRENT_USER");
        if (marker != null) {
            float start = marker.b();
            float target = rotation;
            // Rotate the short way round
            if (Math.abs(start - target) > 180.0f) {
                // From 350 to 10, the gap of 340 exceeds 180, so start becomes -10 and the marker
                // turns 20 degrees; from 10 to 350 start becomes 370.
                start = start < target ? start + ((float) 360) : start - ((float) 360);
            }
            // Shares cameraAnimator with showMarkerAt, so during these 245 ms showMarkerAt returns
            // without moving the camera.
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

    @Override
    public final void clearRoutes() {
        // Every stored polyline gets L, then the map is emptied.
        Iterator it = getPolylines().entrySet().iterator();
        while (it.hasNext()) {
            r6.p_2 polyline = (r6.p_2) ((Map.Entry) it.next()).getValue();
            polyline.getClass();
            try {
                polyline.a.L();
            } catch (RemoteException e) {
                throw new w3.a_2(e);
            }
        }
        getPolylines().clear();
    }

    @Override
    public final void onStart() {
        // Only the "ROUTE_LINE_DEFAULT" line is handled; other routes stay.
        r6.p_2 polyline = (r6.p_2) getPolylines().get("ROUTE_LINE_DEFAULT");
        if (polyline != null) {
            try {
                polyline.a.L();
            } catch (RemoteException e) {
                throw new w3.a_2(e);
            }
        }
        getPolylines().remove("ROUTE_LINE_DEFAULT");
    }

    @Override
    public final void setZoomLevel(float zoomLevel) {
        // The value goes to the marker's v, the same call showSheet uses for anchorV.
        if (getMarkers().get("MAP_MARKER_CURRENT_USER") != null) {
            r6.k_2 marker = (r6.k_2) getMarkers().get("MAP_MARKER_CURRENT_USER");
            if (marker != null) {
                try {
                    marker.a.v(zoomLevel);
                } catch (RemoteException e) {
                    throw new w3.a_2(e);
                }
            }
        }
    }

    @Override
    public final void showMapImage(Bitmap image) {
        if (getMarkers().get("MAP_MARKER_CURRENT_USER") != null) {
            r6.k_2 marker = (r6.k_2) getMarkers().get("MAP_MARKER_CURRENT_USER");
            if (marker != null) {
                // Only the icon changes; position and rotation stay as they are.
                marker.c(b.b_2.s(image));
            }
        }
    }

    @Override
    public final void showFloor(ShapeSelectHandler handler) {
        // Replaces polygonListener.
        this.polygonListener = handler;
    }

    @Override
    public final void showRoom(BooleanToggleHandler2 handler) {
        // Replaces flagListener.
        this.flagListener = handler;
    }

    @Override
    public final void showZone(CameraMoveHandler handler) {
        // Replaces coordinateListener.
        this.coordinateListener = handler;
    }

    @Override
    public final void showSearch(PolygonClickHandler handler) {
        // Replaces clickListener.
        this.clickListener = handler;
    }

    @Override
    public final void setLoading(boolean visible) {
        r6.k_2 marker = (r6.k_2) getMarkers().get("MAP_MARKER_CURRENT_USER");
        if (marker != null) {
            try {
                // Uses G, the same call showSheet uses for markerInfo.visible.
                marker.a.G(visible);
            } catch (RemoteException e) {
                throw new w3.a_2(e);
            }
        }
    }

    public final ConcurrentHashMap<String, r6.p_2> getPolylines() {
        // The three getters cast the value behind each field to its typed ConcurrentHashMap.
        return (ConcurrentHashMap) this.polylineMap.getValue();
    }

    public final ConcurrentHashMap<String, r6.k_2> getMarkers() {
        return (ConcurrentHashMap) this.markerMap.getValue();
    }

    public final ConcurrentHashMap<String, r6.n_2> getPolygons() {
        return (ConcurrentHashMap) this.polygonMap.getValue();
    }
}
