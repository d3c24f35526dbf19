/*
 * Holds the seven views of one voucher card, passed in already found. The constructor checks none
 * of them for null.
 */
package app.voucher.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of item_voucher, the voucher card of the wallet lists.
 */
public final class ItemVoucherBinding {
    public final ConstraintLayout root;
    public final ImageView imageThumbnail;
    public final TextView textExpiredDate;
    public final TextView textUseCount;
    public final TextView textUseNow;
    public final TextView textVoucherName;
    public final ConstraintLayout topContainer;

    /**
     * The caller supplies the views in this argument order. Two arguments of the same type can be
     * swapped without a compile error, such as the expiry text and the use-count text.
     */
    public ItemVoucherBinding(ConstraintLayout root, ImageView imageThumbnail, TextView textExpiredDate,
            TextView textUseCount, TextView textUseNow, TextView textVoucherName, ConstraintLayout topContainer) {
        this.root = root;
        this.imageThumbnail = imageThumbnail;
        this.textExpiredDate = textExpiredDate;
        this.textUseCount = textUseCount;
        this.textUseNow = textUseNow;
        this.textVoucherName = textVoucherName;
        this.topContainer = topContainer;
    }

    /**
     * The card holder passes this root to its super constructor and also sets it as the card's
     * click target.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
