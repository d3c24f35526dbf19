/*
 * Handles a remote map-click transaction by finding which of the map manager's named polygons
 * contains the clicked position. If one does, it calls the shared polygon listener with that
 * polygon's name, its vertices and the click point as Coordinates. Polygons are tested in the
 * map's iteration order, and the first containing one wins. Each test counts how many polygon
 * edges a ray running south from the click crosses, and an odd count means inside. Every click is
 * logged, whether or not it matched.
 */
package maps;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import collections.CollectionsSizeKt;
import delegate.ParcelHelper;
import maps.delegate.RemoteStub;
import errors.WrappedException;
import functions.Function3;
import intrinsics.Intrinsics;
import lambda.Lambda;
import listeners.MapClickListenerImpl;
import logging.Logger;
import model.PolygonWrapper;
import scopes.LifecycleScopes;
import app.screens.MapManager;
import app.screens.TaskDispatcher;
import text.StringUtils;
import app.util2.CoroutineLauncher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class OnMapClickListenerStub extends RemoteStub implements OnMapClickListener {
    public OnMapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override // maps.delegate.RemoteStub
    public final boolean dispatchTransaction(int parcel1Code, Parcel parcel1, Parcel parcel2) {
        // Only code 1 is a click; other codes return false without reading the parcel.
        if (parcel1Code != 1) {
            return false;
        }
        LatLng pos = (LatLng) ParcelHelper.readParcelable(parcel1, LatLng.CREATOR);
        ParcelHelper.checkInterface(parcel1);
        MapManager map = (MapManager) ((TaskDispatcher) ((MapClickListenerImpl) this).dispatcher).target;
        Intrinsics.checkNotNullParameter(map, "this$0");
        Intrinsics.checkNotNullParameter(pos, "it");
        // With overlapping polygons, whichever entry the map yields first is reported, and later
        // entries are not tested.
        Iterator<Map.Entry<String, PolygonWrapper>> iterator = map.getPolygons().entrySet().iterator();
        String polygonName;
        boolean isInside;
        while (true) {
            if (!iterator.hasNext()) {
                // When no polygon contains the click, the name stays empty and the listener is not
                // called, but the log line below still runs.
                polygonName = "";
                isInside = false;
                break;
            }
            Map.Entry<String, PolygonWrapper> entry = iterator.next();
            List<LatLng> points = entry.getValue().getPoints();
            PolygonWrapper polygon = entry.getValue();
            Objects.requireNonNull(polygon);
            boolean isClickable;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // The clickable flag chooses the edge model used below: true compares along
                // great-circle arcs, and false interpolates the values from
                // CoroutineLauncher.mercator.
                isClickable = polygon.delegate.isClickable();
            } catch (RemoteException e) {
                throw new WrappedException(e);
            }
            double latitude = pos.latitude;
            double longitude = pos.longitude;
            int size = points.size();
            int inside;
            // Point-in-polygon test: counts edge crossings of a ray from the clicked point
            containsCheck: {
                // A polygon with no vertices never contains the click.
                if (size != 0) {
                    double lat3 = Math.toRadians(latitude);
                    double lng3 = Math.toRadians(longitude);
                    // Starting from the last vertex makes the first edge the closing one; with 4
                    // vertices the edges are 3 to 0, 0 to 1, 1 to 2 and 2 to 3.
                    size--;
                    LatLng previous = points.get(size);
                    double lat1 = Math.toRadians(previous.latitude);
                    double lng1 = Math.toRadians(previous.longitude);
                    Iterator<LatLng> pointIterator = points.iterator();
                    int intersections = 0;
                    while (true) {
                        if (pointIterator.hasNext()) {
                            LatLng current = pointIterator.next();
                            // Longitudes are taken relative to the edge start lng1, so the start
                            // sits at 0 and the end at dLng2.
                            double dLng3 = lng3 - lng1;
                            // wrap into [-PI, PI)
                            if (!(dLng3 >= -3.141592653589793) || !(dLng3 < 3.141592653589793)) {
                                // Example: a difference of 3.5 becomes ((3.5 + π) mod 2π + 2π) mod
                                // 2π − π, about −2.783, which is the same direction as 3.5 − 2π.
                                dLng3 = ((dLng3 - -3.141592653589793) % 6.283185307179586 + 6.283185307179586)
                                        % 6.283185307179586 + -3.141592653589793;
                            }
                            // When the click lands exactly on the edge's start vertex, this branch
                            // is skipped and control falls to inside = 1, so vertices count as
                            // inside.
                            if (lat3 != lat1 || dLng3 != 0.0) {
                                double lat2 = Math.toRadians(current.latitude);
                                double lng2 = Math.toRadians(current.longitude);
                                double dLng2 = lng2 - lng1;
                                if (!(dLng2 >= -3.141592653589793) || !(dLng2 < 3.141592653589793)) {
                                    dLng2 = ((dLng2 - -3.141592653589793) % 6.283185307179586 + 6.283185307179586)
                                            % 6.283185307179586 + -3.141592653589793;
                                }
                                int crosses;
                                // There is no crossing in four cases: the click's relative
                                // longitude lies outside the half-open span from 0 to dLng2, the
                                // click is at or below −π/2, either endpoint is at or beyond ±π/2,
                                // or dLng2 wrapped to exactly −π.
                                if ((!(dLng3 >= 0.0) || !(dLng3 >= dLng2)) && (!(dLng3 < 0.0) || !(dLng3 < dLng2))
                                        && !(lat3 <= -1.5707963267948966)
                                        && !(lat1 <= -1.5707963267948966)
                                        && !(lat2 <= -1.5707963267948966)
                                        && !(lat1 >= 1.5707963267948966)
                                        && !(lat2 >= 1.5707963267948966) && !(dLng2 <= -3.141592653589793)) {
                                    double dLngRest = dLng2 - dLng3;
                                    // Linear interpolation of the edge latitude at the click's
                                    // longitude; with lat1 0, lat2 0.2, dLng2 0.4 and dLng3 0.1,
                                    // edgeLat is (0.02 + 0) / 0.4 = 0.05.
                                    double edgeLat = (lat2 * dLng3 + lat1 * dLngRest) / dLng2;
                                    // The chord gives quick answers. If both endpoints are at or
                                    // north of the equator and the click is below the chord, there
                                    // is no crossing. If both are at or south and the click is at
                                    // or above it, there is a crossing. A click at or past π/2
                                    // always crosses. Only the remaining cases need the exact
                                    // test.
                                    if (!(lat1 >= 0.0) || !(lat2 >= 0.0) || !(lat3 < edgeLat)) {
                                        if ((!(lat1 <= 0.0) || !(lat2 <= 0.0) || !(lat3 >= edgeLat))
                                                && !(lat3 >= 1.5707963267948966)) {
                                            if (isClickable) {
                                                // The exact test along a great circle counts a
                                                // crossing when tan(lat3) is at least the
                                                // sine-weighted blend of tan(lat1) and tan(lat2) at
                                                // the click's longitude.
                                                double tanLat3 = Math.tan(lat3);
                                                double tanLat1 = Math.tan(lat1);
                                                double term = Math.sin(dLngRest) * tanLat1;
                                                double tanLat2 = Math.tan(lat2);
                                                if (!(tanLat3 >= (Math.sin(dLng3) * tanLat2 + term) / Math.sin(dLng2))) {
                                                    crosses = 0;
                                                } else {
                                                    crosses = 1;
                                                }
                                            } else {
                                                // Otherwise the same comparison is made on the
                                                // CoroutineLauncher.mercator values, blended
                                                // linearly in longitude just as edgeLat is.
                                                double mercatorLat3 = CoroutineLauncher.mercator(lat3);
                                                double term = CoroutineLauncher.mercator(lat1) * dLngRest;
                                                if (!(mercatorLat3 >= (CoroutineLauncher.mercator(lat2) * dLng3 + term) / dLng2)) {
                                                    crosses = 0;
                                                } else {
                                                    crosses = 1;
                                                }
                                            }
                                        } else {
                                            crosses = 1;
                                        }
                                    } else {
                                        crosses = 0;
                                    }
                                } else {
                                    crosses = 0;
                                }
                                // A crossing means the edge lies at or south of the click at the
                                // click's longitude.
                                if (crosses != 0) {
                                    intersections++;
                                }
                                // The end of this edge becomes the start of the next one.
                                lng1 = lng2;
                                lat1 = lat2;
                                continue;
                            }
                        } else if ((intersections & 1) == 0) {
                            break;
                        }
                        inside = 1;
                        break containsCheck;
                    }
                }
                // Reached for an empty vertex list or an even crossing count.
                inside = 0;
            }
            if (inside != 0) {
                polygonName = entry.getKey();
                isInside = true;
                break;
            }
        }
        // The listener gets the polygon name, its vertices converted to Coordinate, and the click
        // point; it is the same polygonListener that the polygon-click stub calls.
        if (isInside) {
            Lambda listener = map.polygonListener;
            Object polygonObject = map.getPolygons().get(polygonName);
            Intrinsics.checkNotNull(polygonObject);
            Iterable pointList = ((PolygonWrapper) polygonObject).getPoints();
            Intrinsics.checkNotNullExpressionValue(pointList, "polygonCollector[polygonName]!!.points");
            ArrayList coordinates = new ArrayList<>(CollectionsSizeKt.collectionSizeOrDefault(pointList));
            for (LatLng vertex : (Iterable<LatLng>) pointList) {
                coordinates.add(new Coordinate(vertex.latitude, vertex.longitude));
            }
            ((Function3) listener).invoke(polygonName, coordinates, new Coordinate(pos.latitude, pos.longitude));
        }
        // Logged for every click, including misses where the name is empty.
        Logger.instance.d(StringUtils.concat(LifecycleScopes.newBuilder("On Map Clicked: ").append(pos.latitude).append(" - ")
                .append(pos.longitude).append("\nisInside = ").append(isInside), ", polygon name = ", polygonName));
        // Success is always written back, whether or not a polygon matched.
        parcel2.writeNoException();
        return true;
    }
}
