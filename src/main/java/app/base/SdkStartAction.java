/*
 * Starts the navigation SDK held by the activity when it is invoked.
 */
package app.base;

import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * SdkStartAction — Kotlin Lambda (Function0<Unit>)
 * Khởi động navigation SDK.
 */
public final class SdkStartAction extends Lambda<Unit> implements Function0<Unit> {

    public final BaseActivity activity;

    public SdkStartAction(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // The field is read at call time, so an SDK set on the activity after construction is
        // still used; a null SDK makes this a no-op.
        VHMNavigationSDKWrapper nav = activity.navigationSdk;
        if (nav != null) nav.startSDK(0);
        return Unit.INSTANCE;
    }
}
