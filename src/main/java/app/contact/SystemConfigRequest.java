/*
 * Requests the global system configuration and copies time_scan_push_noti into a new ScanSettings
 * posted on the shared EventBusHelper. When parsing fails, including when the key is absent, it
 * posts an ErrorEvent instead.
 */
package app.contact;

import org.json.JSONObject;

import app.core.EventBusHelper;
import app.events.ErrorEvent;
import app.network3.ApiResponse;
import app.network3.ApiRequest;
import vn.syrimex.welrerix.app.R;

/**
 * Loads the global system config and posts its scan settings as a SystemConfigEvent. A null
 * response posts nothing.
 */
public final class SystemConfigRequest extends ApiRequest {
    public SystemConfigRequest() {
        setUrl(baseUrl + "v1/global/config_system");
    }

    @Override
    public final void handleResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        try {
            JSONObject data = (JSONObject) response.data;
            ScanSettings scanSettings = new ScanSettings();
            // A null body leaves the value at 0 and still posts; an absent key or one that cannot
            // be read as an int throws and takes the error path.
            scanSettings.timeScanPushNoti = data != null ? data.getInt("time_scan_push_noti") : 0;
            EventBusHelper bus;
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                bus = EventBusHelper.instance;
            }
            if (bus != null) {
                bus.post(new SystemConfigEvent(scanSettings));
            }
        } catch (Exception e) {
            EventBusHelper bus;
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                bus = EventBusHelper.instance;
            }
            if (bus != null) {
                // The event holds the resource id R.string.serverNotGood, not the message text.
                bus.post(new ErrorEvent(R.string.serverNotGood));
            }
        }
    }

}
