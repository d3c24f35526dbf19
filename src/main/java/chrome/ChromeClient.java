package chrome;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient of the app's HTML views: pages that ask for the location (geolocation is enabled
 * on these WebViews) are granted it for the session without a prompt.
 */
public final class ChromeClient extends WebChromeClient {
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }
}
