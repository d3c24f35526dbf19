/*
 * A shop item with one text value, which SearchItemViewHolder shows in its name view.
 */
package app.search2;

import app.base.ShopItem;

public final class SearchItem extends ShopItem {
    public String text;
}
