package app.voucher.ui;

import android.view.View;

import com.bumptech.glide.Glide;

import app.base.ItemViewHolder;
import app.contentlinks.ActionClickListener;
import kotlin.jvm.internal.Intrinsics;
import vn.syrimex.welrerix.app.R;

/**
 * The voucher card of the wallet lists: image, name, expiry (or date of use for a used voucher),
 * use count and "use now". A tap on the card or on "use now" opens the voucher's detail screen.
 */
public final class VoucherFragment extends ItemViewHolder<VoucherEvent> {
    public final ItemVoucherBinding binding;

    public VoucherFragment(ItemVoucherBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(VoucherEvent model) {
        Glide.with(context).load(model.imageUrl).into(binding.imageThumbnail);
        binding.textVoucherName.setText(model.name);
        boolean used = Intrinsics.areEqual(model.selected, Boolean.TRUE);
        binding.textExpiredDate.setText(used && model.formatDateOfUse != null ? model.formatDateOfUse : model.formatExpiryDate);
        binding.textUseCount.setText(context.getString(R.string.voucher_used_count,
                String.valueOf(model.amountOfUse != null ? model.amountOfUse : 0)));
        binding.textUseNow.setVisibility(used ? View.GONE : View.VISIBLE);
        ActionClickListener open = new ActionClickListener(this, model, 4);
        binding.getRoot().setOnClickListener(open);
        binding.textUseNow.setOnClickListener(open);
    }
}
