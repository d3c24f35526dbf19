/*
 * ShopItem wrapping a string-keyed map of NewsItem2 entries; ShopAdapter gives it the block row,
 * which ShopBlockViewHolder binds.
 */
package app.contentlinks;

import java.util.HashMap;

import app.base.ShopItem;

public final class ShopListItem
        extends ShopItem {
    public HashMap<String, NewsItem2> sections;

    public ShopListItem(
            HashMap<String, NewsItem2> map) {
        this.sections = map;
    }
}
