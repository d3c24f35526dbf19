package app.industry;

import android.widget.TextView;

import app.base.ItemViewHolder;
import app.base.ShopItem;
import ui.AppHolder;

/**
 * AppHolder for a single industry chip; styling is done in the adapter, not in bind.
 */
public final class IndustryViewHolder extends ItemViewHolder {

    public static final int ITEM_TYPE = 0;
    public final AppHolder binding;

    @Override
    public final void bind(ShopItem item) {
        IndustryItem industryItem = (IndustryItem) item;
    }

    public IndustryViewHolder(AppHolder binding) {
        // The binding's data view is the root passed to the base holder.
        super((TextView) binding.data);
        this.binding = binding;
    }
}
