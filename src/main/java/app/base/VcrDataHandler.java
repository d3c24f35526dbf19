/*
 * Reacts to mall data from the navigation SDK. It starts listening when data arrives and records
 * the mall's id in the static BaseActivity.connectionState. It shows the mall dialog at most once
 * per mall id for each dateKey. The stored date and the list of detected mall ids are kept in
 * PrefsStore, and both are reset whenever the stored date differs from dateKey.
 */
package app.base;

import android.content.SharedPreferences;

import app.core.PrefsStore;

import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper;
import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.VcrMallData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * VcrDataHandler — Kotlin Lambda (Function1<VcrMallData?, Unit>)
 *
 * Xử lý VcrMallData nhận được:
 *  - Bắt đầu lắng nghe navigation SDK
 *  - Lưu trung tâm đã phát hiện và hiển thị dialog trung tâm thương mại.
 */
public final class VcrDataHandler extends Lambda implements Function1 {

    public final VHMNavigationSDKWrapper navigationSdk;
    public final BaseActivity            activity;
    public final String dateKey;

    public VcrDataHandler(VHMNavigationSDKWrapper navigationSdk, BaseActivity activity, String dateKey) {
        super(1);
        this.navigationSdk = navigationSdk;
        this.activity      = activity;
        this.dateKey       = dateKey;
    }

    @Override
    public Object invoke(Object arg) {
        VcrMallData vcrData = (VcrMallData) arg;
        if (vcrData != null) navigationSdk.startListen();

        // Null data resets the state to 0, which is the value treated below as "no mall".
        BaseActivity.connectionState = vcrData != null ? vcrData.getVcrId() : 0;

        PrefsStore datePrefs = PrefsStore.holder.getInstance(activity);
        String localDate = datePrefs != null ? datePrefs.getString("DATE_SHOW_POPUP_WELCOME") : null;

        // If the stored date matches dateKey, earlier detections are kept and only new mall ids
        // trigger the dialog.
        if (Intrinsics.areEqual(localDate, dateKey)) {
            PrefsStore mallPrefs = PrefsStore.holder.getInstance(activity);
            ArrayList<String> mallIds = mallPrefs != null ? mallPrefs.getDetectedMallIds() : null;
            // Throws if the store cannot be obtained, since the list is needed for the duplicate
            // check.
            Intrinsics.checkNotNull(mallIds);

            // For example, with "12" already detected, id 12 shows nothing, while id 15 is added
            // and shows the dialog.
            if (BaseActivity.connectionState != 0 && !mallIds.contains(String.valueOf(BaseActivity.connectionState))) {
                PrefsStore addPrefs = PrefsStore.holder.getInstance(activity);
                if (addPrefs != null) addPrefs.addDetectedMallId(String.valueOf(BaseActivity.connectionState));
                activity.showMallDialog(vcrData);
            }
        } else {
            // On a different or missing date, both the stored date and the detected ids are
            // removed first. ensureEditor must succeed before the editor is used, and apply saves
            // the removal.
            PrefsStore dateClearPrefs = PrefsStore.holder.getInstance(activity);
            if (dateClearPrefs != null && dateClearPrefs.ensureEditor()) {
                SharedPreferences.Editor editor = dateClearPrefs.editor;
                if (editor != null) editor.remove("DATE_SHOW_POPUP_WELCOME");
                dateClearPrefs.apply();
            }
            PrefsStore mallClearPrefs = PrefsStore.holder.getInstance(activity);
            if (mallClearPrefs != null && mallClearPrefs.ensureEditor()) {
                SharedPreferences.Editor editor = mallClearPrefs.editor;
                if (editor != null) editor.remove("ARRAY_DETECTED_MALL_ID");
                mallClearPrefs.apply();
            }
            // After the reset, a non-zero id saves dateKey, records the id as the first detection
            // and shows the dialog. For example, id 12 leaves a list of just "12".
            if (BaseActivity.connectionState != 0) {
                PrefsStore dateSavePrefs = PrefsStore.holder.getInstance(activity);
                if (dateSavePrefs != null) dateSavePrefs.putString("DATE_SHOW_POPUP_WELCOME", dateKey);
                PrefsStore mallAddPrefs = PrefsStore.holder.getInstance(activity);
                if (mallAddPrefs != null) mallAddPrefs.addDetectedMallId(String.valueOf(BaseActivity.connectionState));
                activity.showMallDialog(vcrData);
            }
        }
        return Unit.INSTANCE;
    }
}
