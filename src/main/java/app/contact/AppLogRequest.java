/*
 * Sends a log text to the v1/global/app-log endpoint as the "data" parameter, alongside the
 * default "type" and "platform" values, and ignores the reply.
 */
package app.contact;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.network3.ApiResponse;
import app.network3.JsonPostRequest;
import app.util.text.PhoneUtils;

public final class AppLogRequest extends JsonPostRequest {
    public String type = "response";
    public String platform = "android";
    public String data = "";

    public AppLogRequest(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        setUrl(this.baseUrl + "v1/global/app-log");
        this.data = data;
    }

    // The reply to a log upload is not used.
    @Override
    public final void onResponse(ApiResponse apiResponse) {
    }


    /**
     * Adds a key only when its value is not blank, so an empty log text is left out of the body
     * entirely rather than sent as an empty value.
     */
    @Override
    public final HashMap<String, String> getParameters() {
        HashMap<String, String> hashMap = new HashMap<>();
        if (PhoneUtils.isNotBlank(this.type)) {
            hashMap.put("type", this.type);
        }
        if (PhoneUtils.isNotBlank(this.platform)) {
            hashMap.put("platform", this.platform);
        }
        if (PhoneUtils.isNotBlank(this.data)) {
            hashMap.put("data", this.data);
        }
        return hashMap;
    }
}
