// Stand-in for the native half of com.syrimex.indoorcore.manager.VGeoManager (a Robolectric shadow
// registered for the run in robolectric.properties): area and way-finding uploads, the nearest areas and
// routing are answered by IndoorEngine through the class's own did* callbacks.
package standin.indoorcore;

import com.syrimex.indoorcore.manager.VGeoManager;
import com.syrimex.indoorcore.model.Geo;
import com.syrimex.indoorcore.request.Request;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static standin.indoorcore.ShadowVLocationManager.NONE;
import static standin.indoorcore.ShadowVLocationManager.count;
import static standin.indoorcore.ShadowVLocationManager.error;

/**
 * Answers VGeoManager's native calls in-process: each request is parsed as its protobuf message
 * and handed to IndoorEngine, and the result, or an error (-1 for an unparsable request, -3 when
 * no route is found), returns through the matching VGeoManager.did* callback, while routing sets
 * or clears IndoorEngine.tracked.
 */
@Implements(VGeoManager.class)
public class ShadowVGeoManager {

    @Implementation
    protected void nativeSetAreaFloorData(byte[] request, Object callbackJava) {
        try {
            int n = 0;
            for (Request.ICAreaFloor floor : Request.ICSetAreaDataRequest.parseFrom(request).getAreaFloorsList()) {
                n += IndoorEngine.addAreas(floor.getFloor(), floor.getPayload());
            }
            VGeoManager.didSetAreaFloorData(count(n), NONE, callbackJava);
        } catch (Exception bad) {
            VGeoManager.didSetAreaFloorData(NONE, error(-1, "bad area data: " + bad), callbackJava);
        }
    }

    @Implementation
    protected void nativeSetWayFindingFloorData(byte[] request, Object callbackJava) {
        try {
            int n = 0;
            for (Request.ICWayFindingFloor floor : Request.ICSetWayFindingDataRequest.parseFrom(request).getWayfindingFloorsList()) {
                n += IndoorEngine.addWayFinding(floor.getFloor(), floor.getPayload());
            }
            VGeoManager.didSetWayFindingFloorData(count(n), NONE, callbackJava);
        } catch (Exception bad) {
            VGeoManager.didSetWayFindingFloorData(NONE, error(-1, "bad way-finding data: " + bad), callbackJava);
        }
    }

    @Implementation
    protected void nativeFindNearestAreaList(byte[] request, Object callbackJava) {
        try {
            Geo.ICAreaExtraList list = IndoorEngine.nearestAreas(Request.ICFindNearestAreaListRequest.parseFrom(request));
            VGeoManager.didFindNearestAreaList(list.toByteArray(), NONE, callbackJava);
        } catch (Exception bad) {
            VGeoManager.didFindNearestAreaList(NONE, error(-1, "bad request: " + bad), callbackJava);
        }
    }

    /** The route now; with enableTracking, it is re-computed from each later fix and sent as an event. */
    @Implementation
    protected void nativeStartRouting(byte[] request, Object callbackJava) {
        Request.ICStartRoutingRequest routing;
        try {
            routing = Request.ICStartRoutingRequest.parseFrom(request);
        } catch (Exception bad) {
            VGeoManager.didStartRouting(NONE, error(-1, "bad request: " + bad), callbackJava);
            return;
        }
        Geo.ICRoute route = IndoorEngine.route(routing);
        if (route == null) {
            IndoorEngine.tracked = null;
            VGeoManager.didStartRouting(NONE, error(-3, "no route"), callbackJava);
            return;
        }
        IndoorEngine.tracked = routing.getEnableTracking() ? routing : null;
        VGeoManager.didStartRouting(route.toByteArray(), NONE, callbackJava);
    }

    @Implementation
    protected void nativeStopRouting() {
        IndoorEngine.tracked = null;
    }

    @Implementation
    protected void nativeRelease() {
        IndoorEngine.releaseGeo();
    }
}
