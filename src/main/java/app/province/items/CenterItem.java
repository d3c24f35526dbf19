package app.province.items;

import app.base.ShopItem;

/** A shopping center row (item_center): the center's card data and whether it is ticked. */
public class CenterItem extends ShopItem {
    public String name;
    public String address;
    public String phone;
    public String openHours;
    public String logo;
    public String email;
    public String website;
    public String description;
    /** Slug and coordinates of the center, stored when it is chosen. */
    public String slug;
    public String latitude;
    public String longitude;
    public boolean checked;

    public CenterItem() {
        super();
    }

    public CenterItem(String id, String name) {
        super(id);
        this.name = name;
    }
}
