package app.map.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import vn.syrimex.welrerix.app.R;

public final class MoveToCurrentOnTrue extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final VHMMapFragment fragment;

    public MoveToCurrentOnTrue(VHMMapFragment vHMMapFragment) {
        super(1);
        this.fragment = vHMMapFragment;
    }

    @Override
    public final Unit invoke(Boolean bool) {
        // areEqual treats null and false the same, so neither one changes anything.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            this.fragment.isFollowingUser = true;
            this.fragment.getFragmentBinding().currentLocationButton.setImageResource(R.drawable.ic_move_to_current_location);
        }
        return Unit.INSTANCE;
    }

}
