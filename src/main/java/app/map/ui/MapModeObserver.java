package app.map.ui;

import app.navigation2.NavigationViewModel;

public final class MapModeObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final MapModeObserver INSTANCE = new MapModeObserver();

    public MapModeObserver() {
        super(1);
    }

    /**
     * Casts the value to the navigation mode, so another type throws, but otherwise ignores it.
     */
    @Override
    public final Object invoke(Object value) {
        NavigationViewModel.NavigationMode it = (NavigationViewModel.NavigationMode) value;
        return kotlin.Unit.INSTANCE;
    }
}
