/*
 * A click handler that shows the fragment's SaveLocationDialog on its activity. The title comes
 * from sdk_save_location, and the description is do_you_wanna_save_this_location formatted with
 * the floor name for the view model's current floor level. EmptyLambda.INSTANCE and a
 * CheckInLocationHandler bound to the fragment are passed as the dialog's two callbacks, together
 * with two true flags.
 */
package app.map.ui;

import android.view.View;

import common.LifecycleScopes;
import ui.dialog.SaveLocationDialog;

public final class SaveLocationClickLambda extends jd.i_2 implements id.l_2 {
    public final VHMMapFragment fragment;

    public SaveLocationClickLambda(VHMMapFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        x7.e_2.m((View) value, "it");
        VHMMapFragment fragment = this.fragment;
        SaveLocationDialog dialog = fragment.getMapStateHolderState();
        androidx.fragment.app.v_2 activity = fragment.d0();
        String title = fragment.getString(
                vn.syrimex.welrerix.app.R.string.sdk_save_location);
        x7.e_2.l(title, "getString(R.string.sdk_save_location)");
        Object[] str = new Object[]{
                LifecycleScopes.getFloorName(fragment.getNavigationViewModel().currentFloorLevel, fragment.requireContext())
        };
        String description = fragment.getString(
                vn.syrimex.welrerix.app.R.string.do_you_wanna_save_this_location, str);
        x7.e_2.l(description, "getString(R.string.do_yo\u2026tring2(requireContext()))");

        dialog.show(activity, title, description, true, true, EmptyLambda.INSTANCE, new CheckInLocationHandler(fragment));
        return xc.i_2.a;
    }
}
