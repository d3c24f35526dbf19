/*
 * Asks the server for the latest Android app version. When that version is numerically greater
 * than the built-in 2.4.4, it posts a ShopTabAdapter object on the shared EventBusHelper. The
 * constructor fixes the URL and handleResponse does all the parsing.
 */
package app.contact;

import org.json.JSONObject;

import app.core.EventBusHelper;
import app.network3.ApiResponse;
import app.network3.ApiRequest;
import kotlin.text.StringsKt;

public final class AppVersionRequest extends ApiRequest {
    public AppVersionRequest() {
        setUrl(baseUrl + "v1/app-versions/last-version?platform=android");
    }

    @Override
    public final void handleResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        try {
            JSONObject data = (JSONObject) response.data;
            // Reading lastVersion or version throws when the key is absent, and the outer catch
            // drops that silently, so nothing is posted.
            String lastVersion = data != null && data.getJSONObject("lastVersion") != null ?
                    data.getJSONObject("lastVersion").getString("version") : null;
            if (lastVersion == null) {
                lastVersion = "";
            }
            boolean isTrue = lastVersion.length() > 0;
            if (isTrue) {
                try {
                    // Versions are compared as numbers with the dots removed
                    int i = Integer.parseInt(StringsKt.replace("2.4.4", ".", ""));
                    int j = Integer.parseInt(StringsKt.replace(lastVersion, ".", ""));
                    // Example: a server version of 2.5.0 becomes 250, which beats 244 and posts. A
                    // non-numeric part makes parseInt throw, and the inner catch only prints the
                    // trace.
                    if (j > i) {
                        EventBusHelper bus;
                        synchronized (EventBusHelper.class) {
                            if (EventBusHelper.instance == null) {
                                EventBusHelper.instance = new EventBusHelper();
                            }
                            bus = EventBusHelper.instance;
                        }
                        if (bus != null) {
                            bus.post(new ShopTabAdapter());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }

    }
}
