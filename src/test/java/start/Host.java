package start;

import com.google.firebase.provider.FirebaseInitProvider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import app.core.EventBusHelper;
import app.core.IntentLauncher;
import app.core.PrefsStore;
import app.network.ApiClient;
import app.network2.GoogleReachabilityTask;
import app.network3.BaseRequest;
import app.session.AppSession;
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
        AppSession.INSTANCE.setNetworkStatus(-750511);
        // EventBus keeps its main-thread poster for good; a delivery that Robolectric dropped with the
        // last test's looper would leave that poster waiting forever, so each start takes a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBusHelper.instance = null;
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

    /** Clicks the view showing the text, or its nearest parent with a click listener (a list row). */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts shown under a view, joined by "|". */
    public static String texts(View view) {
        if (view instanceof TextView) return "|" + ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
