/*
 * Binds the count row at the head of a result list. The count is put into a string resource chosen
 * by viewType and shown as HTML. For view types other than 0 and 3, the root also gets full-width
 * layout params, with margins computed once in the constructor.
 */
package app.shop;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.ItemViewHolder;
import app.message.CountResultMessage;
import ui.AppHolder;
import kotlin.jvm.internal.Intrinsics;
import vn.syrimex.welrerix.app.R;

public final class StoreCountHolder extends ItemViewHolder<CountResultMessage> {
    /** The item_count_result_search views: data is the root, extra the count text. */
    public final AppHolder binding;
    public final int viewType;
    public final ConstraintLayout.LayoutParams layoutParams;

    public StoreCountHolder(AppHolder binding, int viewType) {
        super(rootOf(binding));
        this.binding = binding;
        this.viewType = viewType;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams = new ConstraintLayout.LayoutParams(-1, -2);
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        // Each margin converts dp to pixels as densityDpi / 160 × dp. At 480 dpi the factor is
        // 3.0, giving 36 px at the bottom, 54 on the left and right, and 24 at the top.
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

    private static ConstraintLayout rootOf(AppHolder binding) {
        // rootOf runs before the constructor body, so it cannot use fields. It reads the root from
        // the binding passed in instead.
        ConstraintLayout root = (ConstraintLayout) binding.data;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void bind(CountResultMessage item) {
        int viewType = this.viewType;
        int stringId;
        // Type 0 uses the shop text and type 3 the search text. Any other type uses the promo text
        // and also applies the margins.
        if (viewType != 0) {
            if (viewType != 3) {
                ((ConstraintLayout) binding.data).setLayoutParams(layoutParams);
                stringId = R.string.count_promo_value;
            } else {
                stringId = R.string.count_search_value;
            }
        } else {
            stringId = R.string.count_shop_value;
        }
        TextView txtCount = (TextView) binding.extra;
        Context context = this.context;
        // The count is passed as the string's format argument, and the result is then parsed as
        // HTML.
        txtCount.setText(Html.fromHtml(context != null ? context.getString(stringId, String.valueOf(item.count)) : null, 63));
    }
}
