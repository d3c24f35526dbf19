package app.map.ui;

import app.navigation2.NavigationViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RouteModeHandler extends Lambda<Unit> implements Function1<NavigationViewModel.NavigationMode, Unit> {
    public final VHMMapFragment fragment;

    public RouteModeHandler(VHMMapFragment vHMMapFragment) {
        super(1);
        this.fragment = vHMMapFragment;
    }


    @Override
    public final Unit invoke(NavigationViewModel.NavigationMode mode) {
        // Enum constants are matched by reference, so a null mode simply fails this test.
        if (mode == NavigationViewModel.NavigationMode.MODE_ROUTE) {
            this.fragment.getUiVM().setMapVisible(false);
        }
        return Unit.INSTANCE;
    }

}
