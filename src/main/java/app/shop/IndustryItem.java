/*
 * Shop row value holding a label for ShopItem, a count and a selected flag; each constructor sets
 * at most one extra field, leaving the other at 0 or false.
 */
package app.shop;

import app.base.ShopItem;

public final class IndustryItem extends ShopItem {
    public int count;
    public boolean selected;

    public IndustryItem(String label) {
        super(label);
    }

    public IndustryItem(String label, int count) {
        super(label);
        this.count = count;
    }

    public IndustryItem(String label, boolean selected) {
        super(label);
        this.selected = selected;
    }
}
