// Stand-in for the indoor core's native engine (com.syrimex.indoorcore's JNI library, packaged with Qt;
// no registry serves it and no .so runs under Robolectric). It keeps the floor data the app uploads and
// computes from it: the position from the detected beacons and the uploaded beacon positions, the areas
// nearest a point by distance to their polygons, and the shortest way-finding route between POIs. The
// Robolectric shadows of the three managers (registered for the run in robolectric.properties) call it.
package standin.indoorcore;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrimex.indoorcore.model.Geo;
import com.syrimex.indoorcore.request.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

public final class IndoorEngine {
    private IndoorEngine() {}

    /** An uploaded beacon: identity, floor and position. */
    static final class BeaconPoint { String uuid; int major; int minor; int floor; double lat; double lng; }
    /** An uploaded area: id, type, floor and polygon ([lat, lng] pairs). */
    static final class Area { String id; Geo.ICAreaType type; int floor; List<double[]> ring = new ArrayList<>(); }
    /** A way-finding node (POI): id, floor, position, area and links to other nodes. */
    static final class Node { String id; int floor; double lat; double lng; String areaId; List<String> links = new ArrayList<>(); }

    static final Map<String, BeaconPoint> beacons = new HashMap<>();
    static final Map<String, Area> areas = new HashMap<>();
    static final Map<String, Node> nodes = new HashMap<>();
    /** The route being tracked (enableTracking): re-computed from each new position. */
    static Request.ICStartRoutingRequest tracked;
    /** The object the event manager registered: events go back to it. */
    static Object eventReceiver;

    static synchronized void reset() {
        beacons.clear(); areas.clear(); nodes.clear(); tracked = null; eventReceiver = null;
    }

    /** The location manager's release: the beacon data goes. */
    static synchronized void releaseLocation() { beacons.clear(); }

    /** The geo manager's release: areas, way-finding data and the tracked route go. */
    static synchronized void releaseGeo() { areas.clear(); nodes.clear(); tracked = null; }

    private static String key(String uuid, int major, int minor) { return uuid.toLowerCase() + "/" + major + "/" + minor; }

    /** Metres between two points (equirectangular; fine within a mall). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371000.0;
    }

    // ---- uploads: each payload is the floor's entities as the app serialises them (Gson) ----

    static synchronized int addBeacons(int floor, String payload) {
        JsonArray list = JsonParser.parseString(payload).getAsJsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            JsonArray c = o.getAsJsonObject("feature").getAsJsonObject("geometry").getAsJsonArray("coordinates");
            BeaconPoint b = new BeaconPoint();
            b.uuid = o.get("uuid").getAsString(); b.major = o.get("major").getAsInt(); b.minor = o.get("minor").getAsInt();
            b.floor = floor; b.lng = c.get(0).getAsDouble(); b.lat = c.get(1).getAsDouble();
            beacons.put(key(b.uuid, b.major, b.minor), b);
        }
        return list.size();
    }

    static synchronized int addAreas(int floor, String payload) {
        JsonArray list = JsonParser.parseString(payload).getAsJsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Area a = new Area();
            a.id = o.get("id").getAsString(); a.floor = floor; a.type = areaType(o.get("type"));
            JsonElement coords = o.getAsJsonObject("feature").getAsJsonObject("geometry").get("coordinates");
            // A Polygon is [[[lng, lat]...]]; a MultiPolygon has one more level: its first ring counts.
            JsonArray ring = coords.getAsJsonArray();
            while (ring.size() > 0 && ring.get(0).getAsJsonArray().get(0).isJsonArray()) ring = ring.get(0).getAsJsonArray();
            for (JsonElement p : ring) a.ring.add(new double[]{p.getAsJsonArray().get(1).getAsDouble(), p.getAsJsonArray().get(0).getAsDouble()});
            areas.put(a.id, a);
        }
        return list.size();
    }

    private static Geo.ICAreaType areaType(JsonElement type) {
        if (type == null || type.isJsonNull()) return Geo.ICAreaType.IC_AREA_TYPE_UNSPECIFIED;
        try {
            return Geo.ICAreaType.valueOf("IC_AREA_TYPE_" + type.getAsString().toUpperCase());
        } catch (IllegalArgumentException other) {
            return Geo.ICAreaType.IC_AREA_TYPE_UNSPECIFIED;
        }
    }

    static synchronized int addWayFinding(int floor, String payload) {
        JsonArray list = JsonParser.parseString(payload).getAsJsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            JsonArray c = o.getAsJsonObject("feature").getAsJsonObject("geometry").getAsJsonArray("coordinates");
            Node n = new Node();
            n.id = o.get("id").getAsString(); n.floor = floor; n.lng = c.get(0).getAsDouble(); n.lat = c.get(1).getAsDouble();
            JsonElement area = o.get("area");
            n.areaId = area != null && area.isJsonObject() && area.getAsJsonObject().has("id") ? area.getAsJsonObject().get("id").getAsString() : null;
            JsonElement links = o.get("links");
            if (links != null && !links.isJsonNull()) {
                for (String link : links.getAsString().split("[,;]")) if (!link.trim().isEmpty()) n.links.add(link.trim());
            }
            nodes.put(n.id, n);
        }
        return list.size();
    }

    // ---- position ----

    /**
     * The weighted centre of the known beacons heard, on the floor heard best: a beacon weighs
     * 1/d^2 by its estimated distance d (metres), or by its signal when no distance came. Null when
     * none of the beacons is known.
     */
    static synchronized Geo.ICLatLngFloor locate(Request.ICFindCurrentLocationRequest request) {
        Map<Integer, double[]> byFloor = new HashMap<>();
        for (Request.ICDetectedBeacon heard : request.getBeaconsList()) {
            BeaconPoint b = beacons.get(key(heard.getUuid(), heard.getMajor(), heard.getMinor()));
            if (b == null) continue;
            double w = heard.getDistance() > 0 ? 1.0 / Math.max(0.25, heard.getDistance() * heard.getDistance())
                    : Math.pow(10, (heard.getRssi() + 100) / 20.0);
            double[] sum = byFloor.computeIfAbsent(b.floor, f -> new double[3]);
            sum[0] += w; sum[1] += w * b.lat; sum[2] += w * b.lng;
        }
        Integer best = null;
        for (Map.Entry<Integer, double[]> e : byFloor.entrySet()) if (best == null || e.getValue()[0] > byFloor.get(best)[0]) best = e.getKey();
        if (best == null) return null;
        double[] sum = byFloor.get(best);
        return Geo.ICLatLngFloor.newBuilder().setFloor(best).setLat(sum[1] / sum[0]).setLng(sum[2] / sum[0]).build();
    }

    // ---- nearest areas ----

    /** The areas within the radius of the centre (0 inside the polygon), on its floor unless all floors are asked. */
    static synchronized Geo.ICAreaExtraList nearestAreas(Request.ICFindNearestAreaListRequest request) {
        Geo.ICLatLngFloor c = request.getCenter();
        Set<Geo.ICAreaType> types = new HashSet<>(request.getFilterAreaTypesList());
        List<Geo.ICAreaExtra> found = new ArrayList<>();
        for (Area a : areas.values()) {
            if (!request.getIsAllFloors() && a.floor != c.getFloor()) continue;
            if (!types.isEmpty() && !types.contains(a.type)) continue;
            double d = distanceToPolygon(c.getLat(), c.getLng(), a.ring);
            if (request.getRadius() == 0.0 || d <= request.getRadius()) {
                found.add(Geo.ICAreaExtra.newBuilder().setAreaId(a.id).setDistance(d).build());
            }
        }
        found.sort((x, y) -> Double.compare(x.getDistance(), y.getDistance()));
        return Geo.ICAreaExtraList.newBuilder().addAllAreaExtras(found).build();
    }

    static double distanceToPolygon(double lat, double lng, List<double[]> ring) {
        if (ring.isEmpty()) return Double.MAX_VALUE;
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double[] a = ring.get(i), b = ring.get(j);
            if ((a[0] > lat) != (b[0] > lat) && lng < (b[1] - a[1]) * (lat - a[0]) / (b[0] - a[0]) + a[1]) inside = !inside;
        }
        if (inside) return 0.0;
        double best = Double.MAX_VALUE;
        double kx = Math.cos(Math.toRadians(lat));
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double[] a = ring.get(j), b = ring.get(i);
            // Projects onto the edge in a local flat frame (x = lng scaled, y = lat).
            double ax = (a[1] - lng) * kx, ay = a[0] - lat, bx = (b[1] - lng) * kx, by = b[0] - lat;
            double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len));
            double px = ax + t * dx, py = ay + t * dy;
            best = Math.min(best, Math.toRadians(Math.sqrt(px * px + py * py)) * 6371000.0);
        }
        return best;
    }

    // ---- routing ----

    /**
     * The shortest way from the start to the target over the POI graph (Dijkstra; a link's length
     * is the distance between its POIs): the start joins the nearest POI of its floor; an area
     * target ends at any POI of that area, a point target at the POI nearest it on its floor.
     * Null when no way leads there.
     */
    static synchronized Geo.ICRoute route(Request.ICStartRoutingRequest request) {
        Geo.ICLatLngFloor start = request.getStart().getLatLngFloor();
        Node entry = nearest(start.getFloor(), start.getLat(), start.getLng());
        if (entry == null) return null;
        Set<String> goals = new HashSet<>();
        Geo.ICTarget target = request.getTarget();
        if (!target.getAreaId().isEmpty()) {
            for (Node n : nodes.values()) if (target.getAreaId().equals(n.areaId)) goals.add(n.id);
        } else {
            Node n = nearest(target.getLatLngFloor().getFloor(), target.getLatLngFloor().getLat(), target.getLatLngFloor().getLng());
            if (n != null) goals.add(n.id);
        }
        Map<String, Double> dist = new HashMap<>();
        Map<String, String> previous = new HashMap<>();
        PriorityQueue<Object[]> queue = new PriorityQueue<>((x, y) -> Double.compare((Double) x[1], (Double) y[1]));
        dist.put(entry.id, 0.0);
        queue.add(new Object[]{entry.id, 0.0});
        String reached = null;
        while (!queue.isEmpty()) {
            Object[] head = queue.poll();
            String id = (String) head[0];
            if ((Double) head[1] > dist.get(id)) continue;
            if (goals.contains(id)) { reached = id; break; }
            Node n = nodes.get(id);
            for (String link : neighbours(n)) {
                Node m = nodes.get(link);
                double d = dist.get(id) + metres(n.lat, n.lng, m.lat, m.lng);
                if (d < dist.getOrDefault(link, Double.MAX_VALUE)) {
                    dist.put(link, d); previous.put(link, id); queue.add(new Object[]{link, d});
                }
            }
        }
        if (reached == null) return null;
        List<Node> path = new ArrayList<>();
        for (String id = reached; id != null; id = previous.get(id)) path.add(0, nodes.get(id));
        Geo.ICRoute.Builder route = Geo.ICRoute.newBuilder();
        Geo.ICRouteMeta.Builder meta = Geo.ICRouteMeta.newBuilder();
        Map<Integer, Double> floorMeters = new HashMap<>();
        double away = metres(start.getLat(), start.getLng(), entry.lat, entry.lng);
        route.addPoints(Geo.ICWayPoint.newBuilder().setId("KEY_START_FROM_USER").setLatLngFloor(start));
        floorMeters.merge(start.getFloor(), away, Double::sum);
        double total = away;
        for (int i = 0; i < path.size(); i++) {
            Node n = path.get(i);
            Geo.ICWayPointType type = i == path.size() - 1 ? Geo.ICWayPointType.IC_WAYPOINT_TYPE_TARGET_END
                    : path.get(i + 1).floor != n.floor ? Geo.ICWayPointType.IC_WAYPOINT_TYPE_CONNECTOR
                    : Geo.ICWayPointType.IC_WAYPOINT_TYPE_UNSPECIFIED;
            route.addPoints(Geo.ICWayPoint.newBuilder().setId(n.id).setType(type)
                    .setLatLngFloor(Geo.ICLatLngFloor.newBuilder().setFloor(n.floor).setLat(n.lat).setLng(n.lng)));
            if (i > 0) {
                Node p = path.get(i - 1);
                double d = metres(p.lat, p.lng, n.lat, n.lng);
                total += d;
                floorMeters.merge(n.floor, d, Double::sum);
            }
        }
        for (Map.Entry<Integer, Double> e : floorMeters.entrySet()) {
            meta.addFloorMetas(Geo.ICRouteMetaFloor.newBuilder().setFloor(e.getKey()).setMeters(e.getValue()));
        }
        return route.setRouteMeta(meta.setTotalMeters(total).setAwayMeters(away).setSkywayMeters(0.0)).build();
    }

    private static List<String> neighbours(Node n) {
        List<String> out = new ArrayList<>();
        for (String link : n.links) if (nodes.containsKey(link)) out.add(link);
        // Links are walkable both ways.
        for (Node m : nodes.values()) if (m.links.contains(n.id) && !out.contains(m.id)) out.add(m.id);
        return out;
    }

    private static Node nearest(int floor, double lat, double lng) {
        Node best = null;
        double bestD = Double.MAX_VALUE;
        for (Node n : nodes.values()) {
            if (n.floor != floor) continue;
            double d = metres(lat, lng, n.lat, n.lng);
            if (d < bestD) { bestD = d; best = n; }
        }
        return best;
    }
}
