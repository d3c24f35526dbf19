/*
 * Row holder that shows a store count as HTML text and picks the text resource from the view type
 * given at construction. The margins are worked out once from screen density, and only the promo
 * variant applies them.
 */
package app.shop;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseViewHolder;
import base.ListItem;
import counts.CountItem;
import itembinding.ItemBinding;
import kotlin.jvm.internal.Intrinsics;
import vn.syrimex.welrerix.app.R;

public final class StoreCountHolder extends BaseViewHolder {
    public final ItemBinding binding;
    public final int viewType;
    public final ConstraintLayout.LayoutParams layoutParams;

    public StoreCountHolder(ItemBinding binding, int viewType) {
        super(rootOf(binding));
        this.binding = binding;
        this.viewType = viewType;
        layoutParams = new ConstraintLayout.LayoutParams(-1);
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        // densityDpi / 160 scales dp values to pixels. At 480 dpi the factor is 3, which gives
        // margins of 36 bottom, 54 left and right, and 24 top.
        layoutParams.bottomMargin = (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0F * 12.0F);
        Context context1 = this.context;
        Intrinsics.checkNotNull(context1);
        layoutParams.leftMargin = (int) (context1.getResources().getDisplayMetrics().densityDpi / 160.0F * 18.0F);
        Context context2 = this.context;
        Intrinsics.checkNotNull(context2);
        layoutParams.rightMargin = (int) (context2.getResources().getDisplayMetrics().densityDpi / 160.0F * 18.0F);
        Context context3 = this.context;
        Intrinsics.checkNotNull(context3);
        layoutParams.topMargin = (int) (context3.getResources().getDisplayMetrics().densityDpi / 160.0F * 8.0F);
    }

    private static ConstraintLayout rootOf(ItemBinding binding) {
        ConstraintLayout root = (ConstraintLayout) binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void bind(ListItem listItem) {
        // The cast assumes only CountItem rows are bound to this holder.
        CountItem item = (CountItem) listItem;
        int viewType = this.viewType;
        int stringId;
        // Type 0 uses the shop text and type 3 the search text; any other type uses the promo text
        // and also applies the margin params.
        if (viewType != 0) {
            if (viewType != 3) {
                ((ConstraintLayout) binding.root).setLayoutParams(layoutParams);
                stringId = R.string.count_promo_value;
            } else {
                stringId = R.string.count_search_value;
            }
        } else {
            stringId = R.string.count_shop_value;
        }
        TextView txtCount = (TextView) binding.txtCount;
        Context context = this.context;
        // The count is passed as the format argument of the chosen string, and the result is
        // rendered as HTML; with no context, fromHtml receives null.
        txtCount.setText(Html.fromHtml(context != null ? context.getString(stringId, String.valueOf(item.count)) : null, 63));
    }
}
