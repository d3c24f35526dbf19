/*
 * Wraps the activity's back handling in a no-argument callable: invoke calls onBackPressed on the
 * stored activity and returns xc.i_2.a.
 */
package app.map.handlers;

import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

public final class BackPressAction extends jd.i_2 implements id.a_2 {
    public final VHMMapActivity activity;

    public BackPressAction(VHMMapActivity activityArg) {
        super(0);
        this.activity = activityArg;
    }

    @Override
    public final Object invoke() {
        this.activity.onBackPressed();
        return xc.i_2.a;
    }
}
