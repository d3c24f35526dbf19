/*
 * Callback for a chosen mall. It first destroys the activity's navigation SDK instance. If a
 * VcrMallData arrived, it stores the mall's id and slug as CENTER_ID and SLUG_CENTER and launches
 * MainActivity through IntentLauncher. PrefsStore and IntentLauncher are both lazily created
 * singletons guarded by their class locks. A null argument still destroys the SDK but saves and
 * launches nothing.
 */
package app.base;

import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper;
import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.VcrMallData;

import app.core.IntentLauncher;
import app.core.PrefsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import welrerix.retail.myvincom.MainActivity;

/**
 * CenterSelectHandler — Kotlin Lambda (Function1<VcrMallData?, Unit>)
 *
 * Huỷ navigation SDK hiện tại, lưu CENTER_ID và SLUG_CENTER
 * của trung tâm nhận được, rồi chuyển về MainActivity.
 */
public final class CenterSelectHandler extends Lambda implements Function1 {

    public final BaseActivity activity;

    public CenterSelectHandler(BaseActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object arg) {
        VcrMallData data = (VcrMallData) arg;
        VHMNavigationSDKWrapper nav1 = activity.navigationSdk;
        // Runs before anything else, even when data is null, so the SDK is torn down on every
        // call.
        if (nav1 != null) nav1.destroy();

        if (data != null) {
            BaseActivity a = activity;
            PrefsStore p;
            synchronized (PrefsStore.class) {
                if (PrefsStore.instance == null) PrefsStore.instance = new PrefsStore(a);
                p = PrefsStore.instance;
            }
            // The id is saved as text; for example, vcrId 7 becomes "7".
            if (p != null) p.putString("CENTER_ID", String.valueOf(data.getVcrId()));

            BaseActivity a2 = activity;
            PrefsStore p2;
            synchronized (PrefsStore.class) {
                if (PrefsStore.instance == null) PrefsStore.instance = new PrefsStore(a2);
                p2 = PrefsStore.instance;
            }
            if (p2 != null) p2.putString("SLUG_CENTER", data.getSlug());

            BaseActivity a3 = activity;
            IntentLauncher i;
            synchronized (IntentLauncher.class) {
                // Same lazy-singleton pattern as PrefsStore, locked on IntentLauncher.class.
                if (IntentLauncher.instance == null) IntentLauncher.instance = new IntentLauncher(a3);
                i = IntentLauncher.instance;
            }
            // Launching is the last step, so both prefs writes above are issued before
            // MainActivity is started.
            if (i != null) i.launchExtraFlag(MainActivity.class);
        }
        return Unit.INSTANCE;
    }
}
