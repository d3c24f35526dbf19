package app.base;

import android.view.View;

/**
 * ViewHolder for view types the adapter does not know.
 */
public final class NotSupportViewHolder extends ItemViewHolder<ShopItem> {
    public NotSupportViewHolder(View itemView) { super(itemView); }
    @Override
    public void bind(ShopItem item) {}
}
