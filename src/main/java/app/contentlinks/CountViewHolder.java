/*
 * Shows one count row. bind treats the item as a CountResultMessage and picks a string resource
 * from mode, with 3 selecting the search wording. It formats the count into that string and
 * renders the result as HTML in the bound TextView.
 */
package app.contentlinks;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import app.base.ItemViewHolder;
import app.base.ShopItem;
import kotlin.jvm.internal.Intrinsics;
import layouts.CountBinding;
import app.message.CountResultMessage;

import vn.syrimex.welrerix.app.R;

public final class CountViewHolder extends ItemViewHolder {

    public final CountBinding binding;
    public final int mode;

    public CountViewHolder(CountBinding binding, int mode) {
        super(root(binding));
        this.binding = binding;
        this.mode = mode;
    }

    @Override
    public final void bind(ShopItem item) {
        // The cast is unchecked, so the adapter must route only CountResultMessage items to this
        // holder.
        CountResultMessage countMessage = (CountResultMessage) item;
        int resId = mode == 3 ? R.string.count_search_value : R.string.count_value;
        TextView countText = (TextView) binding.text;
        countText.setText(Html.fromHtml(form(this.context, resId, countMessage.count), 63));
    }

    private static TextView root(CountBinding binding) {
        TextView txtCount = (TextView) binding.root;
        Intrinsics.checkNotNullExpressionValue(txtCount, "binding.root");
        return txtCount;
    }

    private static String form(Context context, int formatResId, int count) {
        // The count is the resource's single format argument. When the holder has no context, the
        // result is null.
        String str = context == null ? null : context.getString(formatResId, count);
        return str;
    }
}
