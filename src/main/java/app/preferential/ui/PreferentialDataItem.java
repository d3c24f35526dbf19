/*
 * Wraps a promotions map as a ShopItem so a whole group can sit in an item list;
 * PreferentialHeaderHolder unpacks it.
 */
package app.preferential.ui;

import app.contact.PromotionItem;

import app.base.ShopItem;

import java.util.HashMap;

public final class PreferentialDataItem extends ShopItem {
    public HashMap<String, PromotionItem> items;

    public PreferentialDataItem(HashMap<String, PromotionItem> items) {
        this.items = items;
    }
}
