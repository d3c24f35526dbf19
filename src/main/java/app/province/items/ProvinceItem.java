/*
 * Holds a province row's name, slug and tick flag on top of ShopItem's id; ProvinceAdapter matches
 * rows by id or by this slug.
 */
package app.province.items;

import app.base.ShopItem;

/** A province row with a tick (item_province, item_province_with_check). */
public class ProvinceItem extends ShopItem {
    public String name;
    public String slug;
    public boolean checked;

    public ProvinceItem() {
        super();
    }

    public ProvinceItem(String id, String name, String slug) {
        super(id);
        this.name = name;
        this.slug = slug;
    }
}
