/*
 * Binds one VoucherEvent into a VoucherItemBinding row: place count, name and expiry text, plus an
 * apply-button listener.
 */
package app.voucher.ui;

import app.base.ItemViewHolder;

import app.binding.VoucherItemBinding;

import kotlin.jvm.internal.Intrinsics;

import vn.syrimex.welrerix.app.R;

public final class VoucherViewHolder extends ItemViewHolder<VoucherEvent> {
    public final VoucherItemBinding binding;

    @Override
    public final void bind(VoucherEvent model) {
        // Converted once and used both in the shown text and by the listener, so both carry the
        // same value.
        String placesApplyCount = String.valueOf(model.placesApplyCount);
        binding.textPlacesCount.setText(context != null ? context.getString(
                R.string.voucher_location_count,
                placesApplyCount
        ) : null);
        binding.textVoucherName.setText(model.name);
        binding.textExpiryDate.setText(model.formatExpiryDate);
        // A new listener on every bind keeps a recycled row's button tied to its current voucher.
        binding.applyButton.setOnClickListener(new VoucherApplyClickListener(
                this,
                model,
                placesApplyCount
        ));
    }

    public VoucherViewHolder(VoucherItemBinding binding) {
        super(binding.root);
        Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
        this.binding = binding;
    }
}
