/*
 * Finds the mall, address and count text views once when the holder is made, then fills them on
 * each bind from a VoucherLocation.
 */
package vouchers;

import android.view.View;
import android.widget.TextView;

import app.base.ItemViewHolder;
import app.core.IntentLauncher;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.voucher.VoucherPlaceApplyActivity;

/**
 * The places row of the voucher detail; a tap lists every place that accepts the voucher.
 */
public final class VoucherLocationViewHolder extends ItemViewHolder<VoucherLocation> {
    public final TextView textMall;
    public final TextView textAddress;
    public final TextView textCount;

    public VoucherLocationViewHolder(View view) {
        super(view);
        textMall = view.findViewById(R.id.textMall);
        textAddress = view.findViewById(R.id.textAddress);
        textCount = view.findViewById(R.id.textCount);
    }

    @Override
    public void bind(VoucherLocation item) {
        textMall.setText(item.mall);
        textAddress.setText(item.address);
        // The count becomes text once and serves both the label and the places screen; a count of
        // 3 is passed as "3".
        String count = String.valueOf(item.count);
        textCount.setText(context.getString(R.string.voucher_location_count, count));
        // Set anew on every bind so a recycled row opens the places of the item it now shows. With
        // no launcher the tap does nothing.
        itemView.setOnClickListener(v -> {
            IntentLauncher launcher = IntentLauncher.getInstance(context);
            if (launcher != null) {
                launcher.launchClearTop(VoucherPlaceApplyActivity.class, item.voucherId, count, item.json);
            }
        });
    }
}
