/*
 * Builds the request for the newest Android version and, on a response, reads lastVersion.version
 * from the JSON body, compares it part by part with the built-in version and posts on the shared
 * EventBusHelper when the server's version is higher.
 */
package app.contact;

import org.json.JSONObject;

import app.core.EventBusHelper;
import app.network3.ApiResponse;
import app.network3.ApiRequest;

/**
 * Asks for the latest Android version and posts a ConfigChangedEvent only when it is newer than
 * the built-in "2.4.4". All failures stay silent.
 */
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
            // With org.json, getJSONObject throws on an absent key rather than returning null, so
            // a body without lastVersion ends in the outer empty catch.
            String lastVersion = data != null && data.getJSONObject("lastVersion") != null ?
                    data.getJSONObject("lastVersion").getString("version") : null;
            // A null version becomes the empty string, so the length check below skips the
            // comparison instead of failing on split.
            if (lastVersion == null) {
                lastVersion = "";
            }
            boolean isTrue = lastVersion.length() > 0;
            if (isTrue) {
                try {
                    // Versions are compared part by part ("3.0" is newer than "2.4.4"); a part
                    // that is not numeric throws and is only logged.
                    String[] mine = "2.4.4".split("\\.");
                    String[] last = lastVersion.split("\\.");
                    int diff = 0;
                    for (int k = 0; diff == 0 && k < Math.max(mine.length, last.length); k++) {
                        diff = Integer.compare(k < last.length ? Integer.parseInt(last[k].trim()) : 0,
                                k < mine.length ? Integer.parseInt(mine[k].trim()) : 0);
                    }
                    if (diff > 0) {
                        EventBusHelper bus;
                        // Creates the shared EventBusHelper on first use; the null check and the
                        // assignment sit under the class lock so concurrent responses here end up
                        // with one instance.
                        synchronized (EventBusHelper.class) {
                            if (EventBusHelper.instance == null) {
                                EventBusHelper.instance = new EventBusHelper();
                            }
                            bus = EventBusHelper.instance;
                        }
                        if (bus != null) {
                            bus.post(new ConfigChangedEvent(lastVersion));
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
