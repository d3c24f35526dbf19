package app.map.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BooleanToggleHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final VHMMapFragment fragment;

    public BooleanToggleHandler(VHMMapFragment vHMMapFragment) {
        super(1);
        this.fragment = vHMMapFragment;
    }


    @Override
    public final Unit invoke(Boolean value) {
        Boolean bool = value;
        // A null value fails this check with an exception instead of counting as false.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool) {
            this.fragment.getUiVM().setMapVisible(true);
            this.fragment.getUiVM().showNormalMapScreen();
            this.fragment.getUiVM().hideRoadView();
        }
        return Unit.INSTANCE;
    }

}
