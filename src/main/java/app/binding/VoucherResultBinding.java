/*
 * Inflates the voucher result screen and exposes its eleven views, root included, as final fields
 * for the screen to fill. The constructor only stores what it is given. inflate finds each view
 * and checks all ten child ids before it builds the binding, so a binding returned from it holds
 * no null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import vn.syrimex.welrerix.app.R;

/**
 * Views of activity_voucher_result: the redeemed voucher's barcode, QR code, raw code and usage
 * lines, the back icon, the copy action and its "copied" toast.
 */
public final class VoucherResultBinding {
    public final ConstraintLayout rootView;
    public final ImageView voucherBarcode;
    public final ImageView voucherQr;
    public final TextView voucherRaw;
    public final TextView voucherTitle;
    public final TextView voucherUsedCount;
    public final TextView voucherUsedDetail;
    public final ImageView imgBack;
    public final View copyQr;
    public final View actionButton;
    public final View toastContainer;

    public VoucherResultBinding(ConstraintLayout rootView, ImageView voucherBarcode, ImageView voucherQr,
            TextView voucherRaw, TextView voucherTitle, TextView voucherUsedCount, TextView voucherUsedDetail,
            ImageView imgBack, View copyQr, View actionButton, View toastContainer) {
        this.rootView = rootView;
        this.voucherBarcode = voucherBarcode;
        this.voucherQr = voucherQr;
        this.voucherRaw = voucherRaw;
        this.voucherTitle = voucherTitle;
        this.voucherUsedCount = voucherUsedCount;
        this.voucherUsedDetail = voucherUsedDetail;
        this.imgBack = imgBack;
        this.copyQr = copyQr;
        this.actionButton = actionButton;
        this.toastContainer = toastContainer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root comes back unattached and its layout params are not
     * resolved against any container; whoever shows it must add it.
     */
    public static VoucherResultBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_voucher_result, null, false);
        int[] ids = {R.id.voucherBarcode, R.id.voucherQr, R.id.voucherRaw, R.id.voucherTitle, R.id.voucherUsedCount,
                R.id.voucherUsedDetail, R.id.imgBack, R.id.copyQr, R.id.actionButton, R.id.toastContainer};
        // The ids are checked in array order, and the first missing one throws a
        // NullPointerException naming it. If both voucherQr and copyQr are absent, only voucherQr
        // is reported.
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // The second lookups cannot return null after the check above. The cast requires the
        // layout's root to be a ConstraintLayout.
        return new VoucherResultBinding((ConstraintLayout) view, view.findViewById(R.id.voucherBarcode),
                view.findViewById(R.id.voucherQr), view.findViewById(R.id.voucherRaw), view.findViewById(R.id.voucherTitle),
                view.findViewById(R.id.voucherUsedCount), view.findViewById(R.id.voucherUsedDetail),
                view.findViewById(R.id.imgBack), view.findViewById(R.id.copyQr), view.findViewById(R.id.actionButton),
                view.findViewById(R.id.toastContainer));
    }
}
