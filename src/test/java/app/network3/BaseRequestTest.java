/*
 * Sends real requests from the network3 request classes to RetailStandInServer and checks how
 * replies are unpacked into ApiResponse: the data envelope, a server error code with message and
 * field errors, null on a refused connection, and a FinishEvent posted when the token is refused.
 * Each request subclass completes a CompletableFuture from its response hook, so tests block on
 * get with a 10-second limit.
 */
package app.network3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.clicks.FinishEvent;
import standin.RetailStandInServer;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {
    /**
     * Kept so the static base URL can be restored after each test.
     */
    private final String defaultBaseUrl = BaseRequest.apiBaseUrl;
    private RetailStandInServer server;

    /** The system config call as the home screen makes it, keeping the reply. */
    static class ConfigRequest extends ApiRequest {
        final CompletableFuture<ApiResponse> reply = new CompletableFuture<>();
        ConfigRequest() { setUrl(baseUrl + "v1/global/config_system"); }
        @Override public void handleResponse(ApiResponse response) { reply.complete(response); }
    }

    /** The device token update (JSON POST with a bearer token), keeping the reply. */
    static class DeviceTokenPost extends JsonPostRequest {
        final CompletableFuture<ApiResponse> reply = new CompletableFuture<>();
        final HashMap<String, String> body = new HashMap<>();
        DeviceTokenPost(String accessToken) {
            setUrl(baseUrl + "v1/global/update-device-token");
            // The token goes in a bearer Authorization header; whether it is accepted depends on
            // server.sessions.
            headers.put("Authorization", "Bearer " + accessToken);
        }
        /**
         * The mutable body map is sent as the request's parameters, so tests fill it before
         * execute.
         */
        @Override public HashMap<String, String> getParameters() { return body; }
        @Override public void onResponse(ApiResponse response) { reply.complete(response); }
    }

    /**
     * Completed by the first FinishEvent delivered to this test.
     */
    public final CompletableFuture<FinishEvent> finished = new CompletableFuture<>();

    @Subscribe
    public void on(FinishEvent event) { finished.complete(event); }

    @Before
    public void startServer() throws Exception {
        server = RetailStandInServer.start();
        BaseRequest.apiBaseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        BaseRequest.apiBaseUrl = defaultBaseUrl;
        server.stop();
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void dataComesBackInTheEnvelope() throws Exception {
        ConfigRequest request = new ConfigRequest();
        request.doAction();
        ApiResponse response = request.reply.get(10, TimeUnit.SECONDS);
        // statusCode is the HTTP status as an Integer, while code is the envelope's own code, 0 on
        // success.
        assertEquals(Integer.valueOf(200), response.statusCode);
        assertEquals(0, response.code);
        assertEquals(60, ((JSONObject) response.data).getInt("time_scan_push_noti"));
    }

    @Test
    public void serverErrorCodeCarriesMessageAndFieldErrors() throws Exception {
        // Registers token-an as a known session, so the request passes authorisation and fails on
        // its empty body instead.
        server.sessions.put("token-an", "an@mail.example");
        DeviceTokenPost request = new DeviceTokenPost("token-an");
        request.execute();
        ApiResponse response = request.reply.get(10, TimeUnit.SECONDS);
        // Validation failure: errorData holds one message per field.
        assertEquals(422, response.code);
        assertEquals("The given data was invalid.", response.message);
        assertNull(response.data);
        assertEquals("The device token is required.", ((JSONObject) response.errorData).getString("device_token"));
    }

    @Test
    public void unreachableServerGivesNullResponse() throws Exception {
        int closedPort;
        // A port opened and then closed, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        BaseRequest.apiBaseUrl = "http://127.0.0.1:" + closedPort + "/api/";
        ConfigRequest request = new ConfigRequest();
        // Sent with send rather than doAction; the hook is still called, with null in place of a
        // response.
        request.send();
        assertNull(request.reply.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void refusedTokenPostsFinishEvent() throws Exception {
        EventBus.getDefault().register(this);
        // "expired" is not in server.sessions, so the server answers 401 even though the body
        // holds a device token.
        DeviceTokenPost request = new DeviceTokenPost("expired");
        request.body.put("device_token", "fcm-1");
        request.execute();
        // The request reacts to 401 by posting FinishEvent on the default bus, which this test
        // registered for above.
        assertNotNull(finished.get(10, TimeUnit.SECONDS));
        assertEquals(401, request.reply.get(10, TimeUnit.SECONDS).code);
    }
}
