/*
 * Applies a floor level value from the observed source. When it differs from the view model's
 * current floor, it stores the new level. It then refreshes the user marker for preview mode and
 * tells the fragment.
 */
package app.map.ui;

import app.navigation2.NavigationViewModel;

public final class UserStateObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MapNavigationFragment fragment;

    public UserStateObserver(MapNavigationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Integer it = (Integer) value;
        int tmp = fragment.getNavigationVM().currentFloorLevel;
        // A null value enters the branch and then fails the not-null check, so only a differing
        // non-null level is applied.
        if (it == null || it != tmp) {
            NavigationViewModel nvm = fragment.getNavigationVM();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
            nvm.currentFloorLevel = it;
            fragment.showUserMarker(fragment.getNavigationVM().isInPreviewMode());
            fragment.onFloorLevelChanged(it);
        }
        return kotlin.Unit.INSTANCE;
    }
}
