/*
 * A no-argument Kotlin function object that runs the held map activity's back-press handling when
 * invoked and returns Unit, for use as a callback.
 */
package app.map.handlers;

import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

public final class BackPressAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final VHMMapActivity activity;

    public BackPressAction(VHMMapActivity activityArg) {
        super(0);
        this.activity = activityArg;
    }

    @Override
    public final Object invoke() {
        this.activity.onBackPressed();
        return kotlin.Unit.INSTANCE;
    }
}
