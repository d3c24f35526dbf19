// Stand-in for the native half of com.syrimex.indoorcore.manager.VLocationManager (a Robolectric shadow
// registered for the run in robolectric.properties): its native calls are answered by IndoorEngine
// through the class's own did* callbacks, as the native library answers them.
package standin.indoorcore;

import com.syrimex.indoorcore.manager.VEventManager;
import com.syrimex.indoorcore.manager.VLocationManager;
import com.syrimex.indoorcore.model.Common;
import com.syrimex.indoorcore.model.Event;
import com.syrimex.indoorcore.model.Geo;
import com.syrimex.indoorcore.request.Request;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(VLocationManager.class)
public class ShadowVLocationManager {
    static final byte[] NONE = new byte[0];

    static byte[] error(int code, String msg) {
        return Common.ICError.newBuilder().setCode(code).setMsg(msg).build().toByteArray();
    }

    static byte[] count(int n) {
        return Common.ICCount.newBuilder().setCount(n).build().toByteArray();
    }

    @Implementation
    protected void nativeSetBeaconFloorData(byte[] request, Object callbackJava) {
        try {
            int n = 0;
            for (Request.ICBeaconFloor floor : Request.ICSetBeaconDataRequest.parseFrom(request).getBeaconFloorsList()) {
                n += IndoorEngine.addBeacons(floor.getFloor(), floor.getPayload());
            }
            VLocationManager.didSetBeaconFloorData(count(n), NONE, callbackJava);
        } catch (Exception bad) {
            VLocationManager.didSetBeaconFloorData(NONE, error(-1, "bad beacon data: " + bad), callbackJava);
        }
    }

    /** The fix from the beacons heard; while a route is tracked, the route from the fix follows as an event. */
    @Implementation
    protected void nativeFindCurrentLocation(byte[] request, Object callbackJava) {
        Geo.ICLatLngFloor fix;
        try {
            fix = IndoorEngine.locate(Request.ICFindCurrentLocationRequest.parseFrom(request));
        } catch (Exception bad) {
            VLocationManager.didFindCurrentLocation(NONE, error(-1, "bad request: " + bad), callbackJava);
            return;
        }
        if (fix == null) {
            VLocationManager.didFindCurrentLocation(NONE, error(-2, "no known beacon"), callbackJava);
            return;
        }
        VLocationManager.didFindCurrentLocation(fix.toByteArray(), NONE, callbackJava);
        Request.ICStartRoutingRequest tracked = IndoorEngine.tracked;
        Object receiver = IndoorEngine.eventReceiver;
        if (tracked != null && receiver != null) {
            Request.ICStartRoutingRequest fromFix = tracked.toBuilder()
                    .setStart(Geo.ICTarget.newBuilder().setLatLngFloor(fix)).build();
            Geo.ICRoute route = IndoorEngine.route(fromFix);
            if (route == null) return;
            // The engine's own thread sends the tracked route, after the fix has reached the app.
            Thread events = new Thread(() -> {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException stop) {
                    return;
                }
                VEventManager.didReceiveEvent(Event.ICEventType.IC_EVENT_TYPE_ROUTE_UPDATED.ordinal(), route.toByteArray(), receiver);
            }, "indoor-engine-events");
            events.setDaemon(true);
            events.start();
        }
    }

    @Implementation
    protected void nativeRelease() {
        IndoorEngine.releaseLocation();
    }

    @Resetter
    public static void reset() {
        IndoorEngine.reset();
    }
}
