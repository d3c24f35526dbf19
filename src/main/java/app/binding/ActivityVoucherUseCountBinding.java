/*
 * Holds the voucher use-count screen's views and builds itself in two passes over the inflated
 * layout. The first pass checks that every required id exists. The second pass looks each view up
 * again for the constructor and binds the toolbar include through ToolbarBinding. The count label
 * is stored under two field names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import layouts.ToolbarBinding;
import vn.syrimex.welrerix.app.R;

/**
 * Views of activity_voucher_use_count: where the voucher is used, the count with its plus and minus
 * buttons, the redeem error and the "use now" button.
 */
public final class ActivityVoucherUseCountBinding {
    public final ConstraintLayout rootView;
    public final View errorContainer;
    public final TextView redeemErrorText;
    public final TextView couponLocation;
    public final TextView couponMallLocation;
    public final TextView couponCount;
    /** The count label under the name the plus and minus handlers use. */
    public final TextView countText;
    public final ImageView couponAdd;
    public final ImageView couponMinus;
    public final View useNowContainer;
    public final ToolbarBinding includeToolbar;

    public ActivityVoucherUseCountBinding(ConstraintLayout rootView, View errorContainer, TextView redeemErrorText,
            TextView couponLocation, TextView couponMallLocation, TextView couponCount, ImageView couponAdd,
            ImageView couponMinus, View useNowContainer, ToolbarBinding includeToolbar) {
        this.rootView = rootView;
        this.errorContainer = errorContainer;
        this.redeemErrorText = redeemErrorText;
        this.couponLocation = couponLocation;
        this.couponMallLocation = couponMallLocation;
        this.couponCount = couponCount;
        // countText and couponCount are the same view, so text set through either name shows on
        // the one label.
        this.countText = couponCount;
        this.couponAdd = couponAdd;
        this.couponMinus = couponMinus;
        this.useNowContainer = useNowContainer;
        this.includeToolbar = includeToolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityVoucherUseCountBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_voucher_use_count, null, false);
        // The order of ids decides which missing view the error names when several are absent.
        int[] ids = {R.id.errorContainer, R.id.redeemErrorText, R.id.couponLocation, R.id.couponMallLocation,
                R.id.couponCount, R.id.couponAdd, R.id.couponMinus, R.id.useNowContainer, R.id.includeToolbar};
        // Checks every id before constructing, so a layout without any one of them fails with the
        // first missing id's resource name.
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // Each view is found a second time here, and the generic findViewById return is cast to
        // the constructor's parameter types, so a view of the wrong class throws
        // ClassCastException.
        return new ActivityVoucherUseCountBinding((ConstraintLayout) view, view.findViewById(R.id.errorContainer),
                view.findViewById(R.id.redeemErrorText), view.findViewById(R.id.couponLocation),
                view.findViewById(R.id.couponMallLocation), view.findViewById(R.id.couponCount),
                view.findViewById(R.id.couponAdd), view.findViewById(R.id.couponMinus),
                view.findViewById(R.id.useNowContainer), ToolbarBinding.bind(view.findViewById(R.id.includeToolbar)));
    }
}
