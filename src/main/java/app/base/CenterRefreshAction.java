/*
 * Saves the current center id and the mall slug to the shared PrefsStore, then restarts the
 * activity 300 ms later. Both preference writes go through the same lazily created PrefsStore
 * singleton before the restart is scheduled.
 */
package app.base;

import android.os.Handler;

import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.VcrMallData;

import app.core.PrefsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * CenterRefreshAction — Kotlin Lambda (Function0<Unit>)
 * Lưu CENTER_ID và SLUG_CENTER vào PrefsStore, rồi chạy một tác vụ trên activity sau 300ms.
 */
public final class CenterRefreshAction extends Lambda<Unit> implements Function0<Unit> {

    public final BaseActivity   activity;
    public final VcrMallData vcrData;

    public CenterRefreshAction(BaseActivity activity, VcrMallData vcrData) {
        super(0);
        this.activity = activity;
        this.vcrData  = vcrData;
    }

    @Override
    public Unit invoke() {
        BaseActivity a1 = activity;
        PrefsStore p1;
        // Lazily creates the singleton under the class lock, so two threads cannot each build one.
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) PrefsStore.instance = new PrefsStore(a1);
            p1 = PrefsStore.instance;
        }
        // CENTER_ID comes from the static BaseActivity.connectionState, not from vcrData; for
        // example, a state of 7 is stored as "7".
        if (p1 != null) p1.putString("CENTER_ID", String.valueOf(BaseActivity.connectionState));

        BaseActivity a2 = activity;
        PrefsStore p2;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) PrefsStore.instance = new PrefsStore(a2);
            p2 = PrefsStore.instance;
        }
        // A null vcrData stores null as the slug instead of skipping the write.
        if (p2 != null) p2.putString("SLUG_CENTER", vcrData != null ? vcrData.getSlug() : null);

        // The no-argument Handler posts to the calling thread's Looper, so invoke must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(activity::restartApp, 300L);
        return Unit.INSTANCE;
    }
}
