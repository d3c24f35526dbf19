/*
 * Holder for the empty-list row, view type 0; bind does nothing because that row shows no item
 * data.
 */
package app.base;

import android.view.View;

/**
 * ViewHolder rỗng cho view type 0.
 */
public final class EmptyViewHolder extends ItemViewHolder<ShopItem> {
    public EmptyViewHolder(View itemView) { super(itemView); }
    @Override
    public void bind(ShopItem item) {}
}
