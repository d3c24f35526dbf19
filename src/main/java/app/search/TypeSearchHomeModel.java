/*
 * A selectable search-type entry: the first argument goes to ShopItem, the label is fixed, index
 * starts at 0, and selected can change afterwards.
 */
package app.search;

import app.base.ShopItem;

public final class TypeSearchHomeModel extends ShopItem {
    public final String label;

    public int index;
    public boolean selected;

    public TypeSearchHomeModel(String str, String str2, boolean selected) {
        super(str);
        this.label = str2;
        this.selected = selected;
    }
}
