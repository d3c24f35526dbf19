package start;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

import app.core.IntentLauncher;
import app.core.PrefsStore;
import app.network.ApiClient;
import app.network2.GoogleReachabilityTask;
import app.network3.BaseRequest;
import standin.RetailStandInServer;

/** The host's part of a start: the stand-in server, the app's settings pointed at it, the manifest's providers. */
public final class Host {
    private Host() {}

    /** Starts the stand-in server and points the app's one base URL, reachability check and SDK host at it. */
    public static RetailStandInServer start() throws Exception {
        // The app's singletons outlive a test in Robolectric's sandbox: each start begins without them.
        PrefsStore.instance = null;
        IntentLauncher.instance = null;
        ApiClient.instance = null;
        RetailStandInServer server = RetailStandInServer.start();
        BaseRequest.apiBaseUrl = server.baseUrl();
        GoogleReachabilityTask.Companion.setReachabilityUrl(server.rootUrl());
        ApiClient.sdkServerUrl = server.httpsRootUrl();
        // Android creates the manifest's providers before Application.onCreate; Robolectric leaves them out.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "vn.syrimex.welrerix.app.firebaseinitprovider");
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on their own threads), at most 10 s. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
