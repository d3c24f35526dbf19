/*
 * Binds a search result row: the item's text goes into the name view, and the address view is
 * hidden, or shown with cleared text, depending on PhoneUtils.isBlank.
 */
package app.search2;

import android.view.View;

import app.base.ItemViewHolder;
import app.base.ShopItem;
import app.util.text.PhoneUtils;

import ui.RoadMapBinding;

public final class SearchItemViewHolder extends ItemViewHolder {
    public final RoadMapBinding binding;

    public SearchItemViewHolder(RoadMapBinding binding2) {
        super(binding2.getRoot());
        this.binding = binding2;
    }

    @Override
    public final void bind(ShopItem item) {
        // The cast relies on the adapter routing only SearchItem rows here; any other ShopItem
        // throws ClassCastException.
        this.binding.name.setText(((SearchItem) item).text);
        PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
        if (PhoneUtils.isBlank(null)) {
            this.binding.address.setVisibility(View.GONE);
        } else {
            this.binding.address.setVisibility(View.VISIBLE);
            this.binding.address.setText(null);
        }
    }
}
