/*
 * One selectable industry choice: a ShopItem id plus a display name and a mutable selected flag
 * that IndustryAdapter reads when styling.
 */
package app.industry;

import app.base.ShopItem;

public final class IndustryItem extends ShopItem {

    public boolean selected;
    public String name;

    public IndustryItem(String id, String name, boolean selected) {
        super(id);
        this.selected = selected;
        this.name = name;
    }
}
