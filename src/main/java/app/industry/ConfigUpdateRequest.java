/*
 * Sends user settings as a JSON POST to v1/global/configs with a bearer token, and announces
 * success on the shared EventBusHelper. One constructor sets a category and the other sets
 * notification flags and cities; every other field keeps its initial blank value. getParameters
 * puts fields in the body only when they pass PhoneUtils.isNotBlank, except cities, which is
 * always sent. On a response with code 0, handleResponse copies the sent values into a
 * ResetPasswordResult and posts it inside a ConfigEvent.
 */
package app.industry;

import app.network3.ApiResponse;
import app.account.actions.ResetPasswordResult;
import app.core.EventBusHelper;
import app.network3.JsonPostRequest;
import app.repo.TextUtils2;
import app.util.text.PhoneUtils;

import java.util.HashMap;

public final class ConfigUpdateRequest extends JsonPostRequest {

    public String category = "";
    public String token = "";
    public String notificationSound = "";
    public String receivePromotion = "";
    public String receiveNews = "";
    public String receiveTrend = "";
    public String cities = "";

    /**
     * The token must be non-null or checkNotNullParameter throws. Category may be null, and then
     * getParameters leaves it out of the body.
     */
    public ConfigUpdateRequest(String category, String token) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        String url = baseUrl + "v1/global/configs";
        this.setUrl(url);
        this.category = category;
        this.token = token;
    }

    /**
     * The EventBusHelper singleton is created lazily while the class is locked, so concurrent
     * callers share one instance. A null response or a non-zero code posts no event.
     */
    @Override
    public final void handleResponse(ApiResponse response) {
        EventBusHelper bus;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            bus = EventBusHelper.instance;
        }
        if (bus != null) {
            TextUtils2.install(bus);
        }
        if (response != null) {
            if (response.code == 0) {
                // Only the values this request sent are copied; cities is not.
                ResetPasswordResult result = new ResetPasswordResult(null, null);
                result.notificationSound = this.notificationSound;
                result.receivePromotion = this.receivePromotion;
                result.receiveNews = this.receiveNews;
                result.receiveTrend = this.receiveTrend;
                // the literal string "null" counts as no category
                result.category = !kotlin.jvm.internal.Intrinsics.areEqual(this.category, "null") ? this.category : "";
                EventBusHelper eventBus;
                synchronized (EventBusHelper.class) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = new EventBusHelper();
                    }
                    eventBus = EventBusHelper.instance;
                }
                if (eventBus != null) {
                    eventBus.post(new ConfigEvent(result));
                }
            }
        }
    }

    /**
     * Each call replaces headers with a new map that holds only the Authorization header, for
     * example "Bearer abc" for token "abc". The returned map is the request body, not the headers.
     */
    @Override
    public final HashMap<String, String> getParameters() {
        HashMap<String, String> map = new HashMap<>();
        this.headers = map;
        map.put("Authorization", "Bearer " + this.token);
        HashMap<String, String> body = new HashMap<>();
        if (PhoneUtils.isNotBlank(this.category)) {
            body.put("category", this.category);
        }

        if (PhoneUtils.isNotBlank(this.notificationSound)) {
            body.put("notification_sound", this.notificationSound);
        }

        if (PhoneUtils.isNotBlank(this.receivePromotion)) {
            body.put("receive_promotion", this.receivePromotion);
        }

        if (PhoneUtils.isNotBlank(this.receiveNews)) {
            body.put("receive_news", this.receiveNews);
        }

        if (PhoneUtils.isNotBlank(this.receiveTrend)) {
            body.put("receive_trend", this.receiveTrend);
        }

        // Unlike the other fields, cities is sent even when blank; with the category constructor
        // it keeps its initial value.
        body.put("cities", this.cities);
        return body;
    }

    /**
     * Cities must be non-null. Category stays blank, so the body has no category and the success
     * event carries an empty category.
     */
    public ConfigUpdateRequest(String token, String notificationSound, String receivePromotion, String receiveNews, String receiveTrend, String cities) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cities, "cities");
        String url = baseUrl + "v1/global/configs";
        this.setUrl(url);
        this.token = token;
        this.notificationSound = notificationSound;
        this.receivePromotion = receivePromotion;
        this.receiveNews = receiveNews;
        this.receiveTrend = receiveTrend;
        this.cities = cities;
    }
}
