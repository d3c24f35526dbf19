/*
 * A floor-level observer. When the emitted level differs from the view model's currentFloorLevel,
 * it stores it, redraws the user marker for preview mode and calls onFloorLevelChanged.
 */
package app.map.ui;

import app.navigation2.NavigationViewModel;

public final class UserStateObserver extends jd.i_2 implements id.l_2 {
    public final MapNavigationFragment fragment;

    public UserStateObserver(MapNavigationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Integer it = (Integer) value;
        int tmp = fragment.getNavigationViewModel().currentFloorLevel;
        // The comparison unboxes the Integer, so an equal level is skipped. Because the new level
        // is stored first, emitting the same value again does nothing.
        if (it == null || it != tmp) {
            NavigationViewModel nvm = fragment.getNavigationViewModel();
            x7.e_2.l(it, "it");
            nvm.currentFloorLevel = it;
            fragment.showUserMarker(fragment.getNavigationViewModel().isInPreviewMode());
            fragment.onFloorLevelChanged(it);
        }
        return xc.i_2.a;
    }
}
