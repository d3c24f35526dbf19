package welrerix.retail.myvincom;

import org.json.JSONObject;

import app.clicks.ProfileData;
import app.clicks.ProfileUpdatedEvent;
import app.core.EventBusHelper;
import app.network3.ApiRequest;
import app.network3.ApiResponse;

/**
 * Loads the signed-in user's profile (GET v2/profile with the caller's Bearer header) and posts
 * it as ProfileUpdatedEvent. A failed call posts nothing; a refused token already posts
 * FinishEvent from the request base.
 */
public final class ProfileRequest extends ApiRequest {

    public ProfileRequest() {
        setUrl(baseUrl + "v2/profile");
    }

    @Override
    public void handleResponse(ApiResponse response) {
        if (response == null || response.code != 0 || !(response.data instanceof JSONObject)) {
            return;
        }
        JSONObject data = (JSONObject) response.data;
        ProfileData profile = new ProfileData(text(data, "email"), text(data, "method"));
        profile.userId = text(data, "cities");
        profile.firstName = text(data, "first_name");
        profile.lastName = text(data, "last_name");
        profile.birthday = text(data, "dob");
        profile.phone = text(data, "phone");
        profile.gender = data.has("gender") && !data.isNull("gender") ? data.optInt("gender") : null;
        profile.citizenId = text(data, "id_card_number");
        profile.address = text(data, "address");
        profile.avatar = text(data, "picture");
        profile.sound = text(data, "notification_sound");
        profile.promotion = text(data, "receive_promotion");
        profile.news = text(data, "receive_news");
        profile.trends = text(data, "receive_trend");
        profile.categories = text(data, "category");
        EventBusHelper.getInstance().post(new ProfileUpdatedEvent(profile));
    }

    /** The value under key as text, null when absent or null. */
    private static String text(JSONObject data, String key) {
        return data.has(key) && !data.isNull(key) ? data.optString(key) : null;
    }
}
