package menuconfig;

import org.json.JSONObject;

import app.core.EventBusHelper;
import app.events.ErrorEvent;
import app.network3.ApiRequest;
import app.network3.ApiResponse;
import vn.syrimex.welrerix.app.R;

/**
 * Loads the links of the side menu (GET v1/global/config_menu) and posts them as a
 * MenuConfigEvent. A null response posts nothing; a reply without the four links posts
 * serverNotGood.
 */
public final class MenuConfigRequest extends ApiRequest {
    public MenuConfigRequest() {
        setUrl(baseUrl + "v1/global/config_menu");
    }

    @Override
    public final void handleResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        EventBusHelper bus = EventBusHelper.holder.getInstance();
        try {
            JSONObject data = (JSONObject) response.data;
            MenuConfigEvent.MenuConfig config = new MenuConfigEvent.MenuConfig();
            config.advertisement = data.getString("advertisement");
            config.introduce = data.getString("introduce");
            config.recruit = data.getString("recruit");
            config.policy = data.getString("policy");
            bus.post(new MenuConfigEvent(config));
        } catch (Exception e) {
            bus.post(new ErrorEvent(R.string.serverNotGood));
        }
    }
}
