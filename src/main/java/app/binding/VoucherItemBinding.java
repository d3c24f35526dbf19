/*
 * Inflates the voucher row layout and keeps its five views as final fields, so an adapter reads
 * them without repeated lookups. inflate checks that the views exist before it builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import vn.syrimex.welrerix.app.R;

/**
 * Views of item_voucher_info, the voucher row of the voucher detail list: name, expiry, the number
 * of places that accept it and the button that lists them.
 */
public final class VoucherItemBinding {
    public final ConstraintLayout root;
    public final TextView textPlacesCount;
    public final TextView textVoucherName;
    public final TextView textExpiryDate;
    public final View applyButton;

    public VoucherItemBinding(ConstraintLayout root, TextView textPlacesCount, TextView textVoucherName,
            TextView textExpiryDate, View applyButton) {
        this.root = root;
        this.textPlacesCount = textPlacesCount;
        this.textVoucherName = textVoucherName;
        this.textExpiryDate = textExpiryDate;
        this.applyButton = applyButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The row is inflated against parent without being attached, so it gets the parent's layout
     * params and the adapter adds it itself. The four child ids are checked in array order, and
     * the first absent one throws with its full resource name; a layout without applyButton stops
     * at the fourth id.
     */
    public static VoucherItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_voucher_info, parent, false);
        int[] ids = {R.id.textPlacesCount, R.id.textVoucherName, R.id.textExpiryDate, R.id.applyButton};
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // Each view is looked up again here; after the loop none of them can be null. The root
        // cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new VoucherItemBinding((ConstraintLayout) view, view.findViewById(R.id.textPlacesCount),
                view.findViewById(R.id.textVoucherName), view.findViewById(R.id.textExpiryDate),
                view.findViewById(R.id.applyButton));
    }
}
