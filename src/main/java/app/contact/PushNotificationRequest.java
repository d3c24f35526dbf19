/*
 * Sends a center, store ids, user id and brands to the v1/push-notification-promotion endpoint,
 * each as a body parameter only when it is not blank. The reply content is never read: onResponse
 * only checks whether a response arrived. When the shared PrefsStore has "is_write_log" set, it
 * writes a success or failure line through AppConfig.log. The context given to the constructor is
 * needed both to create PrefsStore on first use and for that log call.
 */
package app.contact;

import android.content.Context;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.network3.ApiResponse;
import app.network3.JsonPostRequest;
import app.core.PrefsStore;
import app.util.text.PhoneUtils;
import app.clicks.AppConfig;

public final class PushNotificationRequest extends JsonPostRequest {
    public Context context;
    public String center = "";
    public String storeIds = "";
    public String uid = "";
    public String brands = "";

    public PushNotificationRequest(Context context, String center, String storeIds, String uid, String brands) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(center, "center");
        Intrinsics.checkNotNullParameter(storeIds, "storeIds");
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(brands, "brands");
        setUrl(this.baseUrl + "v1/push-notification-promotion");
        this.context = context;
        this.center = center;
        this.storeIds = storeIds;
        this.uid = uid;
        this.brands = brands;
    }

    // Only writes a local log entry, and only when the "is_write_log" preference is on.
    @Override
    public final void onResponse(ApiResponse apiResponse) {
        PrefsStore prefsStore;
        PrefsStore prefsStore2;
        boolean writeLog = false;
        // A null response counts as a failed push. The log line lists center, store ids and brands
        // on separate lines and leaves out uid.
        if (apiResponse == null) {
            Context context = this.context;
            // PrefsStore is created lazily, under a lock on its class, with this request's context
            // when no instance exists yet.
            synchronized ((Class) PrefsStore.class) {
                if (PrefsStore.instance == null) {
                    PrefsStore.instance = new PrefsStore(context);
                }
                prefsStore = PrefsStore.instance;
            }
            if (prefsStore != null && prefsStore.getBoolean("is_write_log")) {
                writeLog = true;
            }
            if (writeLog) {
                Context context2 = this.context;
                Intrinsics.checkNotNull(context2);
                AppConfig.log(context2, "Push Fail: " + this.center + " \n " + this.storeIds + " \n " + this.brands);
                return;
            }
            return;
        }
        Context context3 = this.context;
        synchronized ((Class) PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context3);
            }
            prefsStore2 = PrefsStore.instance;
        }
        if (prefsStore2 != null && prefsStore2.getBoolean("is_write_log")) {
            writeLog = true;
        }
        if (writeLog) {
            Context context4 = this.context;
            Intrinsics.checkNotNull(context4);
            AppConfig.log(context4, "Push Success: " + this.center + " \n " + this.storeIds + " \n " + this.brands);
        }
    }


    /**
     * Maps the fields to the body keys center, store_ids, uid and brands, dropping blank ones.
     * With all four blank, the body is an empty map.
     */
    @Override
    public final HashMap<String, String> getParameters() {
        HashMap<String, String> hashMap = new HashMap<>();
        if (PhoneUtils.isNotBlank(this.center)) {
            hashMap.put("center", this.center);
        }
        if (PhoneUtils.isNotBlank(this.storeIds)) {
            hashMap.put("store_ids", this.storeIds);
        }
        if (PhoneUtils.isNotBlank(this.uid)) {
            hashMap.put("uid", this.uid);
        }
        if (PhoneUtils.isNotBlank(this.brands)) {
            hashMap.put("brands", this.brands);
        }
        return hashMap;
    }
}
