/*
 * Checks that NetworkConnectivityChecker reports status 0 when the API host answers its health
 * check and status 1 when that host is unreachable but the reachability URL answers. The status is
 * read from the ConnectionEvent it posts on EventBus.
 */
package app.network2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.net.ServerSocket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network3.BaseRequest;
import standin.RetailStandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkConnectivityCheckerTest {
    /**
     * Defaults saved at construction so stop can restore both static URLs for later tests.
     */
    private final String defaultBaseUrl = BaseRequest.apiBaseUrl;
    private final String defaultReachabilityUrl = GoogleReachabilityTask.Companion.getReachabilityUrl();
    private final LinkedBlockingQueue<ConnectionEvent> events = new LinkedBlockingQueue<>();
    private RetailStandInServer server;

    @Subscribe
    public void on(ConnectionEvent event) { events.add(event); }

    @Before
    public void start() throws Exception {
        server = RetailStandInServer.start();
        BaseRequest.apiBaseUrl = server.baseUrl();
        // Both the API base URL and the reachability check point at the local server.
        GoogleReachabilityTask.Companion.setReachabilityUrl(server.rootUrl());
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        BaseRequest.apiBaseUrl = defaultBaseUrl;
        GoogleReachabilityTask.Companion.setReachabilityUrl(defaultReachabilityUrl);
        server.stop();
    }

    private int nextStatus() throws InterruptedException {
        // Up to 200 rounds of idling the main looper and sleeping 50 ms, about 10 seconds, until
        // an event is queued.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // poll returns null if nothing came, which then fails the test with a
        // NullPointerException.
        return events.poll(1, TimeUnit.SECONDS).getStatus();
    }

    @Test
    public void healthCheckOnTheApiHostThenInternetFallback() throws Exception {
        NetworkConnectivityChecker.INSTANCE.checkConnectivity(ApplicationProvider.getApplicationContext());
        assertEquals(0, nextStatus());

        // Opening a socket on a free port and closing it leaves a port where nothing listens, so
        // the health check cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            BaseRequest.apiBaseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/api/";
        }
        NetworkConnectivityChecker.INSTANCE.checkConnectivity(ApplicationProvider.getApplicationContext());
        assertEquals(1, nextStatus());
    }
}
