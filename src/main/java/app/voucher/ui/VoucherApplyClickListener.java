/*
 * Holds the row's holder, voucher and count text captured at bind time, and on click passes them
 * to the shared IntentLauncher's clear-top launch.
 */
package app.voucher.ui;

import android.content.Context;
import android.view.View;

import app.core.IntentLauncher;

import welrerix.retail.myvincom.voucher.VoucherPlaceApplyActivity;

/**
 * Opens the apply-places screen for one voucher, passing its id, the place count text and its
 * places JSON.
 */
public final class VoucherApplyClickListener implements View.OnClickListener {
    public final VoucherViewHolder owner;
    public final VoucherEvent model;
    public final String placesApplyCount;

    @Override
    public final void onClick(View view) {
        // The context is read from the holder at click time; it only seeds IntentLauncher when no
        // instance exists yet, so later clicks reuse the first instance created.
        Context context = this.owner.context;
        IntentLauncher launcher;
        synchronized (IntentLauncher.class) {
            if (IntentLauncher.instance == null) {
                IntentLauncher.instance = new IntentLauncher(context);
            }
            launcher = IntentLauncher.instance;
        }
        if (launcher != null) {
            launcher.launchClearTop(
                    VoucherPlaceApplyActivity.class,
                    model.getItemId(),
                    placesApplyCount,
                    model.placesApply
            );
        }
    }

    public VoucherApplyClickListener(VoucherViewHolder owner, VoucherEvent model, String placesApplyCount) {
        super();
        this.owner = owner;
        this.model = model;
        this.placesApplyCount = placesApplyCount;
    }
}
