/*
 * Handles a click by opening the save-location dialog on the fragment's activity. The title comes
 * from a string resource. The description fills a string resource with the current floor level's
 * name, which FloorName.floorName builds from the view model. The dialog also receives
 * EmptyLambda, which does nothing, and a CheckInLocationHandler bound to the fragment.
 */
package app.map.ui;

import android.view.View;

import ui.dialog.SaveLocationDialog;

public final class SaveLocationClickLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final VHMMapFragment fragment;

    public SaveLocationClickLambda(VHMMapFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // The clicked view is only checked for null; the handler does not use it otherwise.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) value, "it");
        VHMMapFragment fragment = this.fragment;
        SaveLocationDialog dialog = fragment.getSaveLocationDialog();
        androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
        String title = fragment.getString(
                vn.syrimex.welrerix.app.R.string.sdk_save_location);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.sdk_save_location)");
        // The one format argument is the floor name, which goes into the description resource's
        // placeholder.
        Object[] str = new Object[]{
                FloorName.floorName(fragment.getNavigationVM().currentFloorLevel, fragment.requireContext())
        };
        String description = fragment.getString(
                vn.syrimex.welrerix.app.R.string.do_you_wanna_save_this_location, str);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.do_yo\u2026tring2(requireContext()))");

        dialog.show(activity, title, description, true, true, EmptyLambda.INSTANCE, new CheckInLocationHandler(fragment));
        return kotlin.Unit.INSTANCE;
    }
}
