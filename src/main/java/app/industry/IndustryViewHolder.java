/*
 * Holds the chip binding so IndustryAdapter can reach its TextView; bind only casts the item, and
 * the adapter does all styling in onBindViewHolder.
 */
package app.industry;

import android.widget.TextView;

import app.base.ItemViewHolder;
import app.base.ShopItem;
import ui.Holder;

public final class IndustryViewHolder extends ItemViewHolder {

    public static final int ITEM_TYPE = 0;
    public final Holder binding;

    @Override
    public final void bind(ShopItem item) {
        IndustryItem industryItem = (IndustryItem) item;
    }

    public IndustryViewHolder(Holder binding) {
        super((TextView) binding.data);
        this.binding = binding;
    }
}
