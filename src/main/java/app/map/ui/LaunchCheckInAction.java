/*
 * No-argument action that starts a CheckInTask for the fragment. It passes the scope obtained from
 * the UI view model, xd.n_2.a and the flag 2 to bf.b_2.r.
 */
package app.map.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LaunchCheckInAction extends Lambda implements Function0<Unit> {
    public final VHMMapFragment fragment;

    public LaunchCheckInAction(VHMMapFragment vHMMapFragment) {
        super(0);
        this.fragment = vHMMapFragment;
    }

    @Override
    public final Unit invoke() {
        sd.b0_2 scope = b.b_2.x(this.fragment.getUiVM());
        bf.b_2.r(scope, xd.n_2.a, new CheckInTask(this.fragment, null), 2);
        return Unit.INSTANCE;
    }

}
